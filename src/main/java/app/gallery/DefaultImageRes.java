package app.gallery;

import com.tool.ellatix.R;

public final class DefaultImageRes {
    /** Shown when a thumbnail cannot be decoded. */
    public final static int loadError = R.drawable.picture_icon_data_error;
}
