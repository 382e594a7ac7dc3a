/*
 * Holds one gallery entry as immutable values set once in the constructor; nothing here checks
 * them, so a null path or MIME type passes through unchanged, and StringUtils.isNotImage counts a
 * null MIME type as not an image.
 */
package app.gallery.model;

/**
 * One entry of the gallery: a file path or content URI, its MIME type, where an edited copy goes
 * (may be null) and whether it is selected.
 */
public class GalleryItem {
    private final String path;
    private final String mimeType;
    private final String output;
    private final boolean selected;

    public GalleryItem(String path, String mimeType, String output, boolean selected) {
        this.path = path;
        this.mimeType = mimeType;
        this.output = output;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOutput() {
        return output;
    }

    public boolean isSelected() {
        return selected;
    }
}
