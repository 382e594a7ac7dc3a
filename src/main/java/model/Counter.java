/*
 * Wraps one int set by the constructor and returned by getValue.
 */
package model;

public final class Counter {

    public Counter(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public int value;
}
