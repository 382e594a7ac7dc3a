/*
 * Wraps a single int index; any value is accepted, including negatives and zero.
 */
package app.model.holder;

public final class IndexHolder {

    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
