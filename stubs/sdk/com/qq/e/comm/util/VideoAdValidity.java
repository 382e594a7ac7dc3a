// Stand-in for the Tencent GDT SDK (not served by any registry): shows no ad; whether a loaded video ad can be shown.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID("ad is ready to show"),
    NONE_CACHE("ad is not cached yet"),
    SHOWED("ad has already been shown"),
    OVERDUE("ad has expired");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
