/*
 * Welfare hub activity whose buttons route to the sign-in, wallet, GuaGua, invitation and
 * withdrawal screens. onCreate creates the WelfareViewModel with the layout, lets it initialise
 * its views and registers this activity as the click listener for six views. Every button except
 * back first reads USER_TOKEN through PrefsUtil and opens LoginActivity instead when the token is
 * null or empty. The withdraw button opens WalletActivity with extras that make it start at the
 * withdraw screen.
 */
package com.tool.ellatix.welfare.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.SignInActivity;
import com.tool.ellatix.mine.ui.InviteFriendsActivity;
import com.tool.ellatix.mine.ui.LoginActivity;

import app.base.BaseActivity;
import app.databinding.WelfareBinding;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;
import app.wallet.fragment.WelfareViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class WelfareActivity extends BaseActivity<WelfareBinding, WelfareViewModel> implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewModel receives the layout id and runs before the getDataBinding calls below,
        // which read the binding's fields.
        initViewModel(WelfareViewModel.class, R.layout.welfare_activity_welfare);
        getViewModel().initViews();
        ((WelfareBinding) getDataBinding()).ivSignIn.setOnClickListener(this);
        ((WelfareBinding) getDataBinding()).ivWalletBtn.setOnClickListener(this);
        ((WelfareBinding) getDataBinding()).ivGuaGuaBtn.setOnClickListener(this);
        ((WelfareBinding) getDataBinding()).ivInvitationBtn.setOnClickListener(this);
        ((WelfareBinding) getDataBinding()).ivBack.setOnClickListener(this);
        ((WelfareBinding) getDataBinding()).tvWithdraw.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoaded starts false and is set true here, so the back button's top margin is adjusted
        // only on the first resume.
        if (!isLoaded()) {
            ImageView imageView = ((WelfareBinding) getDataBinding()).ivBack;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "mDataBinding.ivBack");
            CommonUtils.adjustTopMargin(imageView);
            setLoaded(true);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                return;
            case R.id.ivGuaGuaBtn:
                // Token check: a null or zero-length value counts as logged out; any other value,
                // even whitespace, counts as logged in.
                CharSequence userToken = PrefsUtil.Companion.getString2("USER_TOKEN");
                if (!(userToken == null || userToken.length() == 0)) {
                    startActivity(new Intent(this, GuaGuaActivity.class));
                    return;
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
            case R.id.ivInvitationBtn:
                CharSequence userToken2 = PrefsUtil.Companion.getString2("USER_TOKEN");
                if (!(userToken2 == null || userToken2.length() == 0)) {
                    startActivity(new Intent(this, InviteFriendsActivity.class));
                    return;
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
            case R.id.ivSignIn:
                CharSequence userToken3 = PrefsUtil.Companion.getString2("USER_TOKEN");
                if (!(userToken3 == null || userToken3.length() == 0)) {
                    startActivity(new Intent(this, SignInActivity.class));
                    return;
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
            case R.id.ivWalletBtn:
                CharSequence userToken4 = PrefsUtil.Companion.getString2("USER_TOKEN");
                if (!(userToken4 == null || userToken4.length() == 0)) {
                    // Opened without extras, so WalletActivity keeps its current graph and sets
                    // source to an empty string.
                    startActivity(new Intent(this, WalletActivity.class));
                    return;
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
            case R.id.tvWithdraw:
                CharSequence userToken5 = PrefsUtil.Companion.getString2("USER_TOKEN");
                if (!(userToken5 == null || userToken5.length() == 0)) {
                    // IS_WITHDRAWAL true makes WalletActivity start its graph at withdrawFragment,
                    // and SOURCE is stored in its static source field; on back, WithdrawFragment
                    // sees the same flag and finishes the activity.
                    Intent intent = new Intent(this, WalletActivity.class);
                    intent.putExtra("IS_WITHDRAWAL", true);
                    intent.putExtra("SOURCE", "WelfareLoginActivity");
                    startActivity(intent);
                    return;
                }
                startActivity(new Intent(this, LoginActivity.class));
                return;
            // Any other id, including views not registered here, is ignored.
            default:
                return;
        }
    }
}
