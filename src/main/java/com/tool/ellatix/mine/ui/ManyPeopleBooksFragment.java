/*
 * Manages a group's books. onActivityCreated gives the view model its NavController and the
 * GROUP_ID from the host activity's intent, has it build its views, then wires the group-name row,
 * the back icon and the members count to onClick. onClick shows the books popup, finishes the
 * activity or navigates to member management. onResume repositions the title once, and
 * onDestroyView clears the view cache.
 */
package com.tool.ellatix.mine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;

import com.tool.ellatix.R;

import app.base.BaseFragment;
import app.databinding.GroupSettingBinding;
import app.util2.CommonUtils;

import java.util.HashMap;

public final class ManyPeopleBooksFragment extends BaseFragment<GroupSettingBinding, app.mine.viewmodel.ManyPeopleBooksFragment> implements View.OnClickListener {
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
        // The NavController and the group id are both set before initViews, so view setup can
        // already use them.
        getViewModel().setNavController(FragmentKt.findNavController(this));
        app.mine.viewmodel.ManyPeopleBooksFragment viewModel = getViewModel();
        Activity requireActivity = requireActivity();
        // The id is read from the activity's intent rather than from fragment arguments, because
        // BooksManagementActivity makes this the start page via setGraph without passing
        // arguments. A missing extra yields -1.
        viewModel.setGroupId(requireActivity.getIntent().getIntExtra("GROUP_ID", -1));
        getViewModel().initViews();
        getBinding().groupNameLayout.setOnClickListener(this);
        GroupSettingBinding groupSettingBinding = getBinding();
        View view = groupSettingBinding.titleBar;
        ImageView imageView = (ImageView) view.findViewById(R.id.ivBack);
        imageView.setOnClickListener(this);
        GroupSettingBinding groupSettingBinding2 = getBinding();
        View view2 = groupSettingBinding2.titleBar;
        TextView textView = (TextView) view2.findViewById(R.id.tvTitleCenter);
        textView.setText(getString(R.string.mine_group_management));
        getBinding().membersCountText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clGroupName) {
            getViewModel().showBooksPopup();
        } else if (id == R.id.ivBack) {
            // Back finishes the activity, since this page is the start destination when the
            // activity opens with IS_MANY_PEOPLE.
            requireActivity().finish();
        } else if (id != R.id.tvMembersManagementNum) {
        } else {
            // Ids other than the three handled fall through without action.
            getViewModel().navigateToMembersManagement();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        inflateBinding(R.layout.mine_fragment_many_people_books, layoutInflater, viewGroup);
        // The view model class shares this screen's simple name, hence the fully qualified
        // reference; it must exist before onActivityCreated runs.
        initViewModel(app.mine.viewmodel.ManyPeopleBooksFragment.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjust the title only on the first resume.
        if (isPaused()) {
            return;
        }
        GroupSettingBinding groupSettingBinding = getBinding();
        View view = groupSettingBinding.titleBar;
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
