/*
 * Runs the invite-friends screen. onCreate builds the binding and view model, has the view model
 * set up its views and request coin data, then labels the title bar and points five clickable
 * views at this activity. onClick dispatches on view id to finish, share the invite code, copy the
 * displayed code, open the fill-code popup or show the rules popup. onResume repositions the title
 * once through the base class's loaded flag.
 */
package com.tool.ellatix.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.InviteBinding;
import app.mine.viewmodel.InviteFragment;
import app.util2.CommonUtils;
import app.util2.ToastUtil;

public final class InviteFriendsActivity extends BaseActivity<InviteBinding, InviteFragment> implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Ids without a case fall to default and do nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                return;
            case R.id.ivInvitation:
                getViewModel().shareInviteCode();
                return;
            case R.id.tvCopy:
                // The toast appears before the copy. The copied text is whatever code2Text shows
                // at click time, not a stored value.
                ToastUtil.INSTANCE.showShortToast("复制成功");
                InviteBinding dataBinding = getDataBinding();
                TextView textView = dataBinding.code2Text;
                CommonUtils.copyToClipboard(this, textView.getText().toString());
                return;
            case R.id.tvFillCode:
                getViewModel().showInvitationPopup();
                return;
            case R.id.tvTitleEndGray:
                getViewModel().showRulePopup();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModel(InviteFragment.class, R.layout.mine_activity_invite_friends);
        getViewModel().initViews();
        // View setup and the coin request both start from onCreate, so they run once per activity
        // instance rather than on each resume.
        getViewModel().requestTaskCoin();
        InviteBinding dataBinding = getDataBinding();
        View view = dataBinding.titleBar;
        ImageView imageView = (ImageView) view.findViewById(R.id.ivBack);
        imageView.setOnClickListener(this);
        InviteBinding dataBinding2 = getDataBinding();
        View view2 = dataBinding2.titleBar;
        TextView textView = (TextView) view2.findViewById(R.id.tvTitleCenter);
        textView.setText(getString(R.string.mine_invite_friends));
        InviteBinding dataBinding3 = getDataBinding();
        View view3 = dataBinding3.titleBar;
        TextView textView2 = (TextView) view3.findViewById(R.id.tvTitleEndGray);
        // The gray end text is labelled as the rules entry here and made clickable further down,
        // feeding the showRulePopup case.
        textView2.setText(getString(R.string.mine_invite_rules));
        InviteBinding dataBinding4 = getDataBinding();
        ImageView imageView2 = dataBinding4.invitationImage;
        imageView2.setOnClickListener(this);
        InviteBinding dataBinding5 = getDataBinding();
        View view4 = dataBinding5.titleBar;
        ((TextView) view4.findViewById(R.id.tvTitleEndGray)).setOnClickListener(this);
        InviteBinding dataBinding6 = getDataBinding();
        TextView textView3 = dataBinding6.fillCodeText;
        textView3.setOnClickListener(this);
        InviteBinding dataBinding7 = getDataBinding();
        TextView textView4 = dataBinding7.copyText;
        textView4.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjust the title only on the first resume.
        if (isLoaded()) {
            return;
        }
        InviteBinding dataBinding = getDataBinding();
        View view = dataBinding.titleBar;
        TextView textView = (TextView) view.findViewById(R.id.tvTitleCenter);
        CommonUtils.adjustTopMargin(textView);
        // The flag is set after the adjustment, so repeat resumes leave the title margin alone.
        setLoaded(true);
    }
}
