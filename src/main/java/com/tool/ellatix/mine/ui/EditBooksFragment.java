/*
 * Edits one book. onActivityCreated copies three navigation arguments into the view model: the
 * book JSON, the book id and the group flag. It then has the view model load the book and wires
 * the title bar, cover label and name label to onClick. Depending on the clicked id, onClick pops
 * back, saves the name, opens cover selection or asks for delete confirmation. Base-class flags
 * limit setup and title positioning to one run each per fragment instance, and onDestroyView
 * clears the view cache.
 */
package com.tool.ellatix.mine.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;

import com.tool.ellatix.R;

import app.base.BaseFragment;
import app.databinding.BookEditBaseBinding;
import app.util2.CommonUtils;

import java.util.HashMap;

public final class EditBooksFragment extends BaseFragment<BookEditBaseBinding, app.mine.viewmodel.EditBooksFragment> implements View.OnClickListener {
    // View cache, cleared when the view is destroyed.
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Set up the views only once.
        if (isUserVisible()) {
            return;
        }
        setUserVisible(true);
        app.mine.viewmodel.EditBooksFragment viewModel = getViewModel();
        Bundle arguments = getArguments();
        // With no arguments bundle the JSON is null, and Bundle.getString also gives null when the
        // key is absent.
        viewModel.setBooksJson(arguments == null ? null : arguments.getString("BOOKS_RESPONSE"));
        app.mine.viewmodel.EditBooksFragment viewModel2 = getViewModel();
        Bundle arguments2 = getArguments();
        // The book id has three outcomes: null when there is no arguments bundle, -1 when the
        // bundle lacks BOOK_ID, and otherwise the stored int, boxed for the setter.
        viewModel2.setBookId(arguments2 == null ? null : Integer.valueOf(arguments2.getInt("BOOK_ID", -1)));
        app.mine.viewmodel.EditBooksFragment viewModel3 = getViewModel();
        Bundle arguments3 = getArguments();
        // A missing bundle and a missing key both give false, so the book is not treated as
        // many-people unless the flag is passed.
        viewModel3.setManyPeople(arguments3 != null ? arguments3.getBoolean("IS_MANY_PEOPLE", false) : false);
        // Loading comes after all three setters, so it sees the passed-in values.
        getViewModel().loadBookData();
        getViewModel().setNavController(FragmentKt.findNavController(this));
        getBinding().coverLabel.setOnClickListener(this);
        BookEditBaseBinding bookEditBaseBinding = getBinding();
        View view = bookEditBaseBinding.commonTitleView;
        ImageView imageView = (ImageView) view.findViewById(R.id.ivBack);
        imageView.setOnClickListener(this);
        BookEditBaseBinding bookEditBaseBinding2 = getBinding();
        View view2 = bookEditBaseBinding2.commonTitleView;
        TextView textView = (TextView) view2.findViewById(R.id.tvTitleEndGray);
        // The gray end text of the title serves as the delete action, which the tvTitleEndGray
        // branch handles.
        textView.setText(getString(R.string.statistical_edit_delete));
        BookEditBaseBinding bookEditBaseBinding3 = getBinding();
        View view3 = bookEditBaseBinding3.commonTitleView;
        TextView textView2 = (TextView) view3.findViewById(R.id.tvTitleCenter);
        textView2.setText(getString(R.string.mine_my_books));
        BookEditBaseBinding bookEditBaseBinding4 = getBinding();
        View view4 = bookEditBaseBinding4.commonTitleView;
        ((TextView) view4.findViewById(R.id.tvTitleEndGray)).setOnClickListener(this);
        getBinding().bookNameLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            // Back pops the navigation stack and returns to the previous page within the same
            // activity.
            FragmentKt.findNavController(this).popBackStack();
        } else if (id == R.id.tvSave) {
            getViewModel().saveBookName();
        } else if (id == R.id.tvCover) {
            getViewModel().navigateToSelectCover();
        } else if (id != R.id.tvTitleEndGray) {
        } else {
            getViewModel().showDeleteDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        inflateBinding(R.layout.mine_fragment_edit_books, layoutInflater, viewGroup);
        initViewModel(app.mine.viewmodel.EditBooksFragment.class);
        // The view model class shares this screen's simple name, hence the fully qualified
        // reference.
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjust the title only on the first resume.
        if (isPaused()) {
            return;
        }
        BookEditBaseBinding bookEditBaseBinding = getBinding();
        View view = bookEditBaseBinding.commonTitleView;
        TextView textView = (TextView) view.findViewById(R.id.tvTitleCenter);
        CommonUtils.adjustTopMargin(textView);
        setPaused(true);
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap == null) {
            return;
        }
        hashMap.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
