/*
 * Shows the personal-books screen inside a navigation host. onCreateView inflates the binding and
 * creates the view model, then onActivityCreated wires the shared title bar and gives the view
 * model its NavController. The back icon and the title's end text both go to onClick, which either
 * closes the host activity or asks the view model to navigate to adding a book. Base-class flags
 * limit setup and title positioning to one run each, and onDestroyView empties the view cache.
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
import app.databinding.BooksBaseBinding;
import app.util2.CommonUtils;

import java.util.HashMap;

public final class BooksFragment extends BaseFragment<BooksBaseBinding, app.mine.viewmodel.BooksFragment> implements View.OnClickListener {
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
        getViewModel().initView();
        getViewModel().setNavController(FragmentKt.findNavController(this));
        // The title bar is an included layout, so its children are reached by id lookup on
        // commonTitle rather than through binding fields.
        ImageView imageView = (ImageView) getBinding().commonTitle.findViewById(R.id.ivBack);
        imageView.setOnClickListener(this);
        BooksBaseBinding booksBaseBinding = getBinding();
        View view = booksBaseBinding.commonTitle;
        TextView textView = (TextView) view.findViewById(R.id.tvTitleEndGray);
        textView.setText(getString(R.string.mine_new));
        BooksBaseBinding booksBaseBinding2 = getBinding();
        View view2 = booksBaseBinding2.commonTitle;
        TextView textView2 = (TextView) view2.findViewById(R.id.tvTitleCenter);
        textView2.setText(getString(R.string.mine_individual_books));
        BooksBaseBinding booksBaseBinding3 = getBinding();
        View view3 = booksBaseBinding3.commonTitle;
        ((TextView) view3.findViewById(R.id.tvTitleEndGray)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            // Back closes the whole host activity instead of popping the navigation stack.
            requireActivity().finish();
        } else if (id != R.id.tvTitleEndGray) {
        } else {
            getViewModel().navigateToAddBook();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        inflateBinding(R.layout.mine_fragment_books, layoutInflater, viewGroup);
        // The view model class shares this screen's simple name, so it is written fully qualified.
        // Both the binding and the view model must exist here, before onActivityCreated calls
        // getBinding and getViewModel.
        initViewModel(app.mine.viewmodel.BooksFragment.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjust the title only on the first resume.
        if (isPaused()) {
            return;
        }
        BooksBaseBinding booksBaseBinding = getBinding();
        View view = booksBaseBinding.commonTitle;
        TextView textView = (TextView) view.findViewById(R.id.tvTitleCenter);
        CommonUtils.adjustTopMargin(textView);
        // The flag is set after the adjustment, so later resumes skip it.
        setPaused(true);
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        // Only a map that has been assigned is cleared; a null field is left as it is.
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
