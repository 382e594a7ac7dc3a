/*
 * Holds a single layout id constant, assigned in the static initializer.
 */
package app.gallery;

public final class LayoutIds {
    public final static int layoutGallery;

    static {
        layoutGallery = 2131492864;
    }
}
