package app.gallery;

import com.tool.ellatix.R;

/**
 * The views of one gallery cell (layout gallery_item).
 */
public final class IdRes {
    public final static int ivPhoto = R.id.ivPhoto;
    public final static int ivPlaceholder = R.id.ivPlaceholder;
    public final static int ivCheck = R.id.ivCheck;
    public final static int tvBadge = R.id.tvBadge;
}
