/*
 * Holds a title view, a CommonTabLayout, an EditText and a RecyclerView as final fields, which
 * CategoryEditBinding fills from its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;

public abstract class CategoryEditBaseBinding extends ViewDataBinding {

    @NonNull
    public final View commonTitle;

    @NonNull
    public final CommonTabLayout ctCategoryName;

    @NonNull
    public final EditText etCategory;

    @NonNull
    public final RecyclerView rvCategory;

    /**
     * The parameter order differs from the slot order. The subclass passes slot 3 as the tab
     * layout and slot 2 as the EditText, so keep both call sites in step.
     */
    public CategoryEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View commonTitle,
                                   CommonTabLayout ctCategoryName, EditText etCategory, RecyclerView rvCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTitle = commonTitle;
        this.ctCategoryName = ctCategoryName;
        this.etCategory = etCategory;
        this.rvCategory = rvCategory;
    }

}
