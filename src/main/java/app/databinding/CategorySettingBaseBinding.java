/*
 * Holds the views of a category-setting layout as final fields, which CategorySettingBinding
 * fills. The constructor takes eight views and keeps five of them. It stores the view passed in
 * the clTitle slot in both the clTitle and clCategorySetting fields, so those two names always
 * refer to one object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;

public abstract class CategorySettingBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clAddCategorySetting;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final CommonTabLayout ctCategorySetting;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvCategorySetting;

    @NonNull
    public final ConstraintLayout clCategorySetting;

    /**
     * The subclass fills the clTitle parameter with slot 0, which is the root, and fills the
     * rootLayout parameter with slot 1, which is the view whose id is clTitle. The two ImageView
     * parameters are told apart only by position.
     */
    public CategorySettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout clAddCategorySetting, ConstraintLayout clTitle,
                                      ConstraintLayout rootLayout, CommonTabLayout ctCategorySetting,
                                      ImageView ivAdd, ImageView ivBack, RecyclerView rvCategorySetting,
                                      TextView tvAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAddCategorySetting = clAddCategorySetting;
        this.clTitle = clTitle;
        this.ctCategorySetting = ctCategorySetting;
        this.ivBack = ivBack;
        this.rvCategorySetting = rvCategorySetting;
        // The root (the subclass passes it as clTitle), which the callers name clCategorySetting.
        this.clCategorySetting = clTitle;
    }

}
