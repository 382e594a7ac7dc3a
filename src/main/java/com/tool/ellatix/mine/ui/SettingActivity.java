/*
 * Settings screen with seven menu rows and a back arrow, all handled by onClick. onCreate binds
 * the layout, loads settings through the view model, registers the rows and the back icon, and
 * sets the title. The feedback row starts FeedbackActivity directly; the other rows call
 * view-model actions. onResume adjusts the title margin once.
 */
package com.tool.ellatix.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.SettingsBinding2;
import app.mine.viewmodel.SettingsFragment;
import app.util2.CommonUtils;

/**
 * 设置界面
 */
public final class SettingActivity extends BaseActivity<SettingsBinding2, SettingsFragment> implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Menus 4, 5 and 7 share openAgreement and differ only in the argument passed (1, 0 and
        // 2). The back arrow is handled in the default branch, and any other id is ignored.
        switch (id) {
            case R.id.clMenu1:
                Intent intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                return;
            case R.id.clMenu2:
                getViewModel().openAddCategory();
                return;
            case R.id.clMenu3:
                // The cache row calls confirmClearCache instead of clearing directly.
                getViewModel().confirmClearCache();
                return;
            case R.id.clMenu4:
                getViewModel().openAgreement(1);
                return;
            case R.id.clMenu5:
                getViewModel().openAgreement(0);
                return;
            case R.id.clMenu6:
                getViewModel().openAboutUs();
                return;
            case R.id.clMenu7:
                getViewModel().openAgreement(2);
                return;
            default:
                if (id == R.id.ivBack) {
                    finish();
                    return;
                }
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(SettingsFragment.class, R.layout.mine_activity_setting);
        // Settings load before the menu listeners are attached.
        getViewModel().loadSettings();
        ((SettingsBinding2) getDataBinding()).clMenu1.setOnClickListener(this);
        ((SettingsBinding2) getDataBinding()).clMenu2.setOnClickListener(this);
        ((SettingsBinding2) getDataBinding()).clMenu3.setOnClickListener(this);
        ((SettingsBinding2) getDataBinding()).clMenu4.setOnClickListener(this);
        ((SettingsBinding2) getDataBinding()).clMenu5.setOnClickListener(this);
        ((SettingsBinding2) getDataBinding()).clMenu6.setOnClickListener(this);
        ((SettingsBinding2) getDataBinding()).clMenu7.setOnClickListener(this);
        TextView tvTitleCenter = (TextView) ((SettingsBinding2) getDataBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
        tvTitleCenter.setText(getString(R.string.mine_setting));
        ((ImageView) ((SettingsBinding2) getDataBinding()).commonTitle.findViewById(R.id.ivBack)).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loaded flag restricts the margin adjustment to the first resume.
        if (!isLoaded()) {
            TextView tvTitleCenter = (TextView) ((SettingsBinding2) getDataBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
            CommonUtils.adjustTopMargin(tvTitleCenter);
            setLoaded(true);
        }
    }
}
