/*
 * Shows the VIP purchase screen. The VIP_TIME extra is given to the view model as its expiry time
 * before initView runs, and the buy button calls the view model's createOrder. The agreement link
 * reads a saved URL from PrefsUtil and opens it in WebViewActivity. The shared title bar gets its
 * text, a back button that finishes the activity, and a gray background.
 */
package com.tool.ellatix.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.VipPayBaseBinding;
import app.mine.viewmodel.VipViewModel;
import app.util2.PrefsUtil;

public final class VipActivity extends BaseActivity<VipPayBaseBinding, VipViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewModel(VipViewModel.class, R.layout.mine_activity_vip);
        // A missing extra becomes an empty string, so the view model never receives null here.
        getViewModel().setExpireTime(getIntent().getStringExtra("VIP_TIME")==null?"":
                getIntent().getStringExtra("VIP_TIME"));
        getViewModel().initView();

        ((VipPayBaseBinding) getDataBinding()).tvBuyNow.setOnClickListener(v -> VipActivity.this
                .getViewModel().createOrder());

        ((VipPayBaseBinding) getDataBinding()).tvAgreement2.setOnClickListener(view -> {
            String s = PrefsUtil.Companion.getString("MEMBERSHIP_AGREEMENT_URL");
            // With no agreement URL saved, the click does nothing.
            if (s == null || s.length() == 0) {
                return;
            }

            // The extra keys match what WebViewActivity reads for its title and URL.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("AGREEMENT", "会员协议");
            intent.putExtra("AGREEMENT_URL", s);
            startActivity(intent);
        });

        TextView textView = ((VipPayBaseBinding) getDataBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
        textView.setText("VIP权益");

        ((VipPayBaseBinding) getDataBinding()).commonTitle.findViewById(
                R.id.ivBack).setOnClickListener(view-> finish());

        ((VipPayBaseBinding) getDataBinding()).commonTitle.findViewById(
                R.id.clCommonTitle).setBackgroundResource(R.color.app_gray_f5);
    }
}
