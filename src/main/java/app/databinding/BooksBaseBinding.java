/*
 * Holds a layout's title view and book list as final fields, which the BooksBinding subclass fills
 * from its mapped views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BooksBaseBinding extends ViewDataBinding {

    @NonNull
    public final View commonTitle;

    @NonNull
    public final RecyclerView rvBooks;

    public BooksBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View commonTitle,
                            RecyclerView rvBooks) {
        // The local field count goes to ViewDataBinding, and BooksBinding passes 0 because it
        // watches no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTitle = commonTitle;
        this.rvBooks = rvBooks;
    }

}
