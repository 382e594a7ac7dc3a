/*
 * Fragment for adding a category inside a navigation graph. onCreateView inflates the binding and
 * creates AddCategoryViewModel. onActivityCreated then passes the NavController and the
 * ADD_CATEGORY extra to init, loads categories, sets the category type from the IS_PAY argument,
 * fills the title texts and registers listeners. Tab selections go to selectTab, and both title
 * buttons hide or show the keyboard before calling goBack or saveCategory. onDestroyView empties
 * viewCache.
 */
package com.tool.ellatix.detail.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;

import com.tool.ellatix.R;

import com.flyco.tablayout.listener.OnTabSelectListener;


import app.base.BaseFragment;
import app.databinding.CategoryEditBaseBinding;
import app.detail.main.AddCategoryViewModel;
import app.util2.CommonUtils;

import java.util.HashMap;

public final class AddCategoryFragment extends BaseFragment<CategoryEditBaseBinding, AddCategoryViewModel> implements View.OnClickListener, OnTabSelectListener {

    /**
     * The selected tab position is forwarded to the view model; onTabReselect does nothing.
     */
    @Override
    public void onTabSelect(int position) {
        getViewModel().selectTab(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The user-visible flag is set true further down, so a later onActivityCreated on the same
        // instance skips all of this setup.
        if (!isUserVisible()) {
            Activity activity = requireActivity();
            boolean addCategory = activity.getIntent().getBooleanExtra("ADD_CATEGORY", false);
            // init receives the NavController before loadCategories and setCategoryType are
            // called.
            getViewModel().init(FragmentKt.findNavController(this), addCategory);
            getViewModel().loadCategories();
            AddCategoryViewModel viewModel = getViewModel();
            Bundle arguments = getArguments();
            // isPay stays true only when there are no arguments at all; when a Bundle exists but
            // lacks IS_PAY, getBoolean returns false and the type becomes income.
            boolean isPay = true;
            if (arguments != null) {
                isPay = arguments.getBoolean("IS_PAY");
            }
            viewModel.setCategoryType(isPay);

            setUserVisible(true);

            // 添加分类完成
            TextView mTvSave = getBinding().commonTitle.findViewById(R.id.tvTitleEndGray);
            mTvSave.setText(getString(R.string.detail_finish));

            // 添加分类标题
            TextView mTvTitle = getBinding().commonTitle.findViewById(R.id.tvTitleCenter);
            mTvTitle.setText(getString(R.string.mine_category_setting));

            // 初始化 标题栏点击事件
            ImageView mImageViewBack = getBinding().commonTitle.findViewById(R.id.ivBack);
            mImageViewBack.setOnClickListener(this);
            getBinding().commonTitle.findViewById(R.id.tvTitleEndGray).setOnClickListener(this);

            // 切换标签监听
            getBinding().ctCategoryName.setOnTabSelectListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Both title actions call toggleKeyboard first; back then calls goBack, the finish text
        // calls saveCategory, and other ids are ignored.
        if (viewId != R.id.ivBack) {
            if (viewId == R.id.tvTitleEndGray) {
                Context context = requireContext();
                CommonUtils.toggleKeyboard(context);
                getViewModel().saveCategory();
            }
        } else {
            Context context = requireContext();
            CommonUtils.toggleKeyboard(context);
            getViewModel().goBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must be inflated before getBinding is used, and the view model is created
        // before the root view is returned.
        inflateBinding(R.layout.detail_fragment_add_category, inflater, container);
        initViewModel(AddCategoryViewModel.class);

        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPaused works as a once-only flag here: the title's top margin is adjusted on the first
        // resume only.
        if (!isPaused()) {
            TextView mTvTitleCenter = getBinding().commonTitle.findViewById(R.id.tvTitleCenter);
            CommonUtils.adjustTopMargin(mTvTitleCenter);
            setPaused(true);
        }
    }

    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying viewCache when the view is destroyed drops references to views that no longer
        // exist; clearCache does nothing while the map is null.
        clearCache();
    }

    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
