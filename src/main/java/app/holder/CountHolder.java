/*
 * Wraps one mutable public int, readable directly or via getValue.
 */
package app.holder;

public final class CountHolder {

    public int value;

    public CountHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
