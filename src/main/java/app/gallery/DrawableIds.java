/*
 * Holds four drawable id constants assigned in a static initializer; GalleryAdapter uses
 * drawableSelected for checked items and drawableError for non-image placeholders.
 */
package app.gallery;

public final class DrawableIds {
    public final static int drawablePlaceholder;
    public final static int drawableError;
    public final static int drawableClose;
    public final static int drawableSelected;

    static {
        drawablePlaceholder = 2131165681;
        drawableError = 2131165682;
        drawableClose = 2131165683;
        drawableSelected = 2131165690;
    }
}
