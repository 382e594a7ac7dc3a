/*
 * Category settings screen inside a navigation graph, driven by
 * app.detail.main.CategorySettingFragment as its view model. On the first onActivityCreated it
 * registers the tab listener and appends the PAY_LIST and INCOME_LIST arguments as expense and
 * income categories. It then registers click listeners and loads the tab data from the view model.
 * Tab selection calls switchTab, the add row navigates to category adding, and back pops the
 * navigation back stack.
 */
package com.tool.ellatix.detail.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.FragmentKt;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tool.ellatix.R;

import app.base.BaseFragment;
import app.databinding.CategorySettingBaseBinding;
import app.util2.CommonUtils;

import java.util.HashMap;

public final class CategorySettingFragment extends BaseFragment<CategorySettingBaseBinding, app.detail.main.CategorySettingFragment> implements View.OnClickListener, OnTabSelectListener {

    /**
     * The selected tab position is forwarded to the view model; onTabReselect does nothing.
     */
    @Override
    public void onTabSelect(int position) {
        getViewModel().switchTab(position);
    }

    @Override
    public void onTabReselect(int i) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The user-visible flag is set at the end of this block, so setup runs once per fragment
        // instance.
        if (isUserVisible() == false) {
            getBinding().ctCategorySetting.setOnTabSelectListener(this);
            // Without arguments both append calls receive null; with arguments, a missing key also
            // yields null from getParcelableArrayList.
            getViewModel().appendExpenseCategories(getArguments() != null ?
                    getArguments().getParcelableArrayList("PAY_LIST") : null);
            getViewModel().appendIncomeCategories(getArguments() != null ?
                    getArguments().getParcelableArrayList("INCOME_LIST") : null);
            getBinding().ivBack.setOnClickListener(this);
            getBinding().clAddCategorySetting.setOnClickListener(this);
            // Tab data is set only after both lists are appended, from the items the view model
            // returns.
            getBinding().ctCategorySetting.setTabData(getViewModel().getTabItems());

            setUserVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The add row opens the add-category destination through the NavController, back pops the
        // back stack, and other ids are ignored.
        if (viewId != R.id.clAddCategorySetting) {
            if (viewId == R.id.ivBack) {
                FragmentKt.findNavController(this).popBackStack();
            }
        } else {
            getViewModel().navigateToAddCategory(FragmentKt.findNavController(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inflateBinding(R.layout.detail_fragment_category_setting, inflater, container);
        initViewModel(app.detail.main.CategorySettingFragment.class);

        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume only, the top margin is adjusted on the tab layout, which sits at
        // the top of this screen in place of a title text.
        if (!isPaused()) {
            CommonTabLayout mCtCategorySetting = getBinding().ctCategorySetting;
            CommonUtils.adjustTopMargin(mCtCategorySetting);
            setPaused(true);
        }
    }

    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearCache empties viewCache once the view is gone and does nothing while the map is
        // null.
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
