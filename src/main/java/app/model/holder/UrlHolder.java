/*
 * Wraps one URL string. The constructor rejects null, though the public url field can be
 * reassigned afterwards.
 */
package app.model.holder;

import kotlin.jvm.internal.Intrinsics;

public final class UrlHolder {
    public String url;

    public UrlHolder(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.url = url;
    }

    /**
     * Fetches the url property.
     */
    public final String getUrl() {
        return url;
    }
}
