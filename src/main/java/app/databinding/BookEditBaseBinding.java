/*
 * Keeps the views of a book edit form in final fields; a subclass hands them in a fixed order. The
 * name entry is exposed twice, as bookNameEdit and etBookName. The positional names follow
 * argument order rather than content: when BookEditBinding builds it, bookNameLabel holds
 * R.id.tvCover and coverLabel holds R.id.tvSave.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class BookEditBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final View commonTitleView;
    @NonNull
    public final EditText bookNameEdit;
    @NonNull
    public final ImageView bookCoverImage;
    @NonNull
    public final TextView bookNameLabel;
    @NonNull
    public final TextView coverLabel;
    @NonNull
    public final EditText etBookName;

    public BookEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout modifyContentLayout
        , View commonTitleView
        , EditText bookNameEdit
        , ImageView bookCoverImage
        , ImageView bookNameSelectImage
        , ImageView selectCoverImage
        , TextView bookNameInputTitleText
        , TextView bookNameLabel
        , TextView coverLabel
        , View bookNameLineView
        , View coverLineView
    ) {
        // BookEditBinding passes 0 as the local field count, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTitleView = commonTitleView;
        this.bookNameEdit = bookNameEdit;
        this.bookCoverImage = bookCoverImage;
        this.bookNameLabel = bookNameLabel;
        this.coverLabel = coverLabel;
        // The names of the view ids, for the same views as the fields above.
        this.etBookName = bookNameEdit;
    }
}
