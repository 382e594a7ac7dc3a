/*
 * Shows a group's member list inside a navigation graph and gives its title bar a back button and
 * a management entry. onCreateView inflates the binding and creates the view model.
 * onActivityCreated then passes the navigation controller, the group JSON and the group id from
 * the fragment arguments to the view model, and asks it to build the member list. Clicks on the
 * back arrow and on the management label go through onClick. onResume shifts the title's top
 * margin the first time the screen resumes.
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
import app.databinding.GroupMembersBinding;
import app.mine.viewmodel.GroupMembersFragment;
import app.util2.CommonUtils;

import java.util.HashMap;

/**
 * 成员管理界面
 */
public final class MembersManagementFragment extends BaseFragment<GroupMembersBinding, GroupMembersFragment> implements View.OnClickListener {

    /**
     * Map emptied by clearCache when the view is destroyed; nothing in this class fills it, and it
     * may be null.
     */
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The base-class visibility flag makes this setup run only while the flag is false, so the
        // view model is not configured twice for the same fragment instance.
        if (isUserVisible()) {
            return;
        }
        setUserVisible(true);
        getViewModel().setNavController(FragmentKt.findNavController(this));
        // Arguments may be absent, in which case the view model gets a null JSON string.
        getViewModel().setGroupJson(getArguments() != null ? getArguments().getString("BOOKS_RESPONSE") : null);
        // A missing arguments bundle or a missing "GROUP_ID" key both give -1.
        getViewModel().setGroupId(getArguments() != null ? getArguments().getInt("GROUP_ID", -1) : -1);
        // Runs after the JSON and id setters above, so setupMembers works on values from this
        // fragment's arguments.
        getViewModel().setupMembers();
        ((GroupMembersBinding) getBinding()).tvGroupManagement.setOnClickListener(this);
        ((ImageView) ((GroupMembersBinding) getBinding()).commonTitle.findViewById(R.id.ivBack)).setOnClickListener(this);
        TextView tvTitleCenter = (TextView) ((GroupMembersBinding) getBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
        tvTitleCenter.setText(getString(R.string.mine_group_ledger_members));
    }

    /**
     * The back arrow pops this fragment off the navigation stack; the management label hands off
     * to the view model; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.ivBack) {
            if (id == R.id.tvGroupManagement) {
                getViewModel().onManageClick();
                return;
            }
            return;
        }
        FragmentKt.findNavController(this).popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be inflated before initViewModel and getBinding are used, and before
        // onActivityCreated reads views from it.
        inflateBinding(R.layout.mine_fragment_members_management, inflater, container);
        initViewModel(GroupMembersFragment.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base-class paused flag serves here as a one-time marker: the margin is adjusted on
        // the first resume only, and later resumes return early.
        if (isPaused()) {
            return;
        }
        TextView tvTitleCenter = (TextView) ((GroupMembersBinding) getBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
        CommonUtils.adjustTopMargin(tvTitleCenter);
        setPaused(true);
    }

    @Override
    public void clearCache() {
        // viewCache is never assigned in this class, so the null check keeps clearing from
        // failing.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Empties the cache after the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
