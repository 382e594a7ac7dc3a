/*
 * Carries a single int; the public field can change after construction.
 */
package app.holder;

public final class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
