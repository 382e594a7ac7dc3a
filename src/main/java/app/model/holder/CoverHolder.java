/*
 * Wraps one cover string. The constructor rejects null, and getCover returns the field, which
 * stays public and can be reassigned later.
 */
package app.model.holder;

import kotlin.jvm.internal.Intrinsics;

public final class CoverHolder {
    public String cover;

    public CoverHolder(String cover) {
        Intrinsics.checkParameterIsNotNull(cover, "cover");
        this.cover = cover;
    }

    /**
     * Fetches the cover property.
     */
    public final String getCover() {
        return cover;
    }
}
