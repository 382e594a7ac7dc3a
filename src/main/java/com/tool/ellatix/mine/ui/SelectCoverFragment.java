/*
 * Cover selection screen in a navigation graph. onActivityCreated passes the "BOOKS_RESPONSE"
 * string and the "IS_MANY_PEOPLE" flag from the arguments to the view model, loads the covers, and
 * sets up a title bar with a back arrow and a gray finish label. Finishing saves the chosen cover
 * and pops back; the back arrow pops without saving. onResume shifts the title's top margin the
 * first time the screen resumes.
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
import app.databinding.BookCoverBaseBinding;
import app.mine.viewmodel.BookCoverFragment;
import app.util2.CommonUtils;

import java.util.HashMap;

/**
 * 设置封面界面
 */
public final class SelectCoverFragment extends BaseFragment<BookCoverBaseBinding, BookCoverFragment> implements View.OnClickListener {

    /**
     * Map emptied by clearCache on view destruction; it is not filled here and may be null.
     */
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Argument handling and cover loading run only while the base-class visibility flag is
        // false. Here the flag is set after loadCovers, not before.
        if (isUserVisible()) {
            return;
        }
        // Without an arguments bundle the view model gets null here and false in the next call.
        getViewModel().onTitleChanged(getArguments() != null ? getArguments().getString("BOOKS_RESPONSE") : null);
        getViewModel().onVisibilityChanged(getArguments() != null ? getArguments().getBoolean("IS_MANY_PEOPLE", false) : false);
        getViewModel().loadCovers();
        setUserVisible(true);
        ((ImageView) ((BookCoverBaseBinding) getBinding()).commonTitle.findViewById(R.id.ivBack)).setOnClickListener(this);
        // The same end-of-title view gets its text here and its click listener below; both lookups
        // use tvTitleEndGray.
        TextView textView = (((BookCoverBaseBinding) getBinding()).commonTitle.findViewById(R.id.tvTitleEndGray));
        textView.setText(getString(R.string.detail_finish));
        TextView tvTitleCenter = (TextView) ((BookCoverBaseBinding) getBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
        tvTitleCenter.setText(getString(R.string.detail_select_cover));
        ((TextView) ((BookCoverBaseBinding) getBinding()).commonTitle.findViewById(R.id.tvTitleEndGray)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.ivBack) {
            // Finishing calls saveCover before popping the back stack, so the save is requested
            // while the fragment is still on the stack.
            if (id == R.id.tvTitleEndGray) {
                getViewModel().saveCover();
                FragmentKt.findNavController(this).popBackStack();
                return;
            }
            return;
        }
        FragmentKt.findNavController(this).popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated before the view model is created and before any getBinding
        // lookups.
        inflateBinding(R.layout.mine_fragment_select_cover, inflater, container);
        initViewModel(BookCoverFragment.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The paused flag marks that the margin has been adjusted, so only the first resume does
        // it.
        if (isPaused()) {
            return;
        }
        TextView tvTitleCenter = (TextView) ((BookCoverBaseBinding) getBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
        CommonUtils.adjustTopMargin(tvTitleCenter);
        setPaused(true);
    }

    @Override
    public void clearCache() {
        // Guards against a viewCache that was never assigned.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
