/*
 * Immutable pair of pixel dimensions; ImageLoader fills it from a bounds-only decode, so it holds
 * the source size, not the decoded bitmap's size.
 */
package app.gallery.model;

/**
 * Size in pixels of the original image, before it was scaled down for display.
 */
public class ImageInfo {
    public final int width;
    public final int height;

    public ImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
