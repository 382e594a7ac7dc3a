/*
 * Holds one public, mutable int field, also returned by getValue.
 */
package app.holder;

public final class IndexHolder {

    public int value;

    public IndexHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
