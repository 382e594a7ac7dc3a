/*
 * Shows the ad banner screen: it refreshes AdViewModel, shows the coin count from the COIN extra
 * followed by the 金币 label, and finishes when the close image is tapped.
 */
package com.tool.ellatix.detail.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.AdBannerBinding;
import app.detail.main.AdViewModel;

public final class AdActivity extends BaseActivity<AdBannerBinding, AdViewModel> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(AdViewModel.class, R.layout.detail_activity_ad);

        AdViewModel mModel = getViewModel();
        mModel.refresh();

        // Falls back to 0 when no COIN extra is sent, so the text reads 0金币.
        int mGold = getIntent().getIntExtra("COIN", 0);

        TextView mTvGetGold = getDataBinding().tvGetGold2;
        mTvGetGold.setText(mGold + "金币");

        // 点击监听
        getDataBinding().closeImage.setOnClickListener((v) -> {
            finish();
        });
    }
}
