package app.model.currency;

/**
 * Until set, position is 0 and checked is false, the field defaults.
 */
public final class ItemSelectionState {
    public int position;
    public boolean checked;

    /**
     * Fetches the position property.
     */
    public final int getPosition() {
        return position;
    }

    /**
     * Fetches the checked property.
     */
    public final boolean getChecked() {
        return checked;
    }

    /**
     * Assigns the position property.
     */
    public final void setPosition(int n) {
        this.position = n;
    }

    /**
     * Assigns the checked property.
     */
    public final void setChecked(boolean z) {
        this.checked = z;
    }
}
