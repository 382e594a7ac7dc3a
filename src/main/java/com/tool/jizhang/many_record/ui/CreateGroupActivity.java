/*
 * Screen for creating a group. It builds its view model and binding from CreateGroupFragment and
 * its layout, and sets the title on the shared header. Header back clicks and create-button clicks
 * go through one onClick. Pressing create hands off to the view model's submitGroupName(), and on
 * the first resume the title's top margin is adjusted once.
 */
package com.tool.jizhang.many_record.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.BaseGroupCreateBinding;
import app.group.create.CreateGroupFragment;
import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CreateGroupActivity extends BaseActivity<BaseGroupCreateBinding, CreateGroupFragment> implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        // Any id not matched here falls to default and does nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGroupCreate:
                getViewModel().submitGroupName();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before the view model and the binding are read in the lines below.
        initViewModel(CreateGroupFragment.class, R.layout.many_record_activity_create_group);
        getViewModel().onReady();
        TextView tvTitleCenter = (TextView) getDataBinding().commonTitle.findViewById(R.id.tvTitleCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvTitleCenter, "mDataBinding.commonTitle.tvTitleCenter");
        tvTitleCenter.setText(getText(R.string.many_record_create_group));
        ImageView ivBack = (ImageView) getDataBinding().commonTitle.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        getDataBinding().tvGroupCreate.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isLoaded guard limits the margin adjustment to the first resume, because
        // setLoaded(true) follows it.
        if (!isLoaded()) {
            TextView tvTitleCenter = (TextView) getDataBinding().commonTitle.findViewById(R.id.tvTitleCenter);
            Intrinsics.checkExpressionValueIsNotNull(tvTitleCenter, "mDataBinding.commonTitle.tvTitleCenter");
            CommonUtils.adjustTopMargin(tvTitleCenter);
            setLoaded(true);
        }
    }
}
