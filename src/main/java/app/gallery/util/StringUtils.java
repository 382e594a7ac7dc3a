/*
 * Checks MIME types and path strings by fixed prefixes and exact matches; every check returns
 * false for null except isNotImage, which returns true.
 */
package app.gallery.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** A missing MIME type counts as not an image. */
    public static boolean isNotImage(String mimeType) {
        return mimeType == null || !mimeType.startsWith("image/");
    }

    /**
     * A plain file path with no scheme gives false.
     */
    public static boolean isUriPath(String path) {
        return path != null && (path.startsWith("content://") || path.startsWith("file://"));
    }

    /** GIFs carry a badge on their thumbnail. */
    public static boolean needsBadge(String mimeType) {
        return "image/gif".equals(mimeType);
    }
}
