package app.gallery;

import com.tool.ellatix.R;

public final class ItemLayoutRes {
    public final static int galleryItem = R.layout.gallery_item;
}
