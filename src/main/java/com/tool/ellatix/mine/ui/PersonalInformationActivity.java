/*
 * Personal information screen: each row of the layout routes through onClick to the view model or
 * another screen, such as the avatar picker, the nickname and gender pop-ups, WeChat binding,
 * phone binding, logout and account removal. onCreate binds the layout, initialises the view model
 * and registers this activity as the click listener on every row and button. onActivityResult
 * passes a successful pick back to the view model. onResume refreshes the phone on every resume.
 */
package com.tool.ellatix.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.ellatix.R;
import com.umeng.analytics.MobclickAgent;

import app.base.BaseActivity;
import app.databinding.PersonalInfoBaseBinding;
import app.mine.viewmodel.PersonalInformationViewModel;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;
import wechat.auth.WeChatHelper;

/**
 * 个人信息界面
 */
public final class PersonalInformationActivity extends BaseActivity<PersonalInfoBaseBinding, PersonalInformationViewModel> implements View.OnClickListener {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only a successful result with request code 188 reaches
        // handleMediaResult, and all other results are ignored.
        if (resultCode == -1 && requestCode == 188) {
            getViewModel().handleMediaResult(data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clPersonalInformation:
                getViewModel().openImagePicker();
                return;
            case R.id.clPersonalInformation2:
                getViewModel().showNicknamePopup();
                return;
            case R.id.clPersonalInformation3:
                getViewModel().showGenderPopup();
                return;
            case R.id.clPersonalInformation4: {
                // WeChat binding starts only when no "USER_WX" value is stored (null or empty). If
                // one is stored, the click does nothing.
                CharSequence userWx = PrefsUtil.Companion.getString2("USER_WX");
                if (userWx == null || userWx.length() == 0) {
                    WeChatHelper weChatHelper = WeChatHelper.INSTANCE;
                    // The helper's registered and logging-in flags are set before the auth request
                    // is sent, so they are in place when the request goes out.
                    weChatHelper.setRegistered(true);
                    weChatHelper.setLoggingIn(false);
                    // Records an analytics event for the binding attempt before the request is
                    // sent.
                    MobclickAgent.onEvent(this, "Um_Event_Registerweixin");
                    weChatHelper.sendAuthRequest();
                    return;
                }
                return;
            }
            case R.id.clPersonalInformation5: {
                // The phone-binding screen opens only when the view model holds no phone; a bound
                // phone makes the row inert.
                CharSequence phone = getViewModel().getPhone();
                if (phone == null || phone.length() == 0) {
                    Intent intent = new Intent(this, PhoneBindActivity.class);
                    startActivity(intent);
                }
                return;
            }
            case R.id.ivBack:
                finish();
                return;
            case R.id.tvLogout:
                getViewModel().showExitLoginDialog();
                return;
            case R.id.tvLogoutUser:
                getViewModel().showLogoutUserDialog();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(PersonalInformationViewModel.class, R.layout.mine_activity_personal_information);
        // The view model is set up before the listeners are attached, so clicks reach an
        // initialised view model.
        getViewModel().initView();
        ((ImageView) ((PersonalInfoBaseBinding) getDataBinding()).commonTitle.findViewById(R.id.ivBack)).setOnClickListener(this);
        TextView tvTitleCenter = (TextView) ((PersonalInfoBaseBinding) getDataBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
        tvTitleCenter.setText(getString(R.string.mine_personal_information));
        ((PersonalInfoBaseBinding) getDataBinding()).clInfoRow2.setOnClickListener(this);
        ((PersonalInfoBaseBinding) getDataBinding()).clInfoRow3.setOnClickListener(this);
        ((PersonalInfoBaseBinding) getDataBinding()).clInfoRow4.setOnClickListener(this);
        ((PersonalInfoBaseBinding) getDataBinding()).clInfoRow5.setOnClickListener(this);
        ((PersonalInfoBaseBinding) getDataBinding()).logoutButton.setOnClickListener(this);
        ((PersonalInfoBaseBinding) getDataBinding()).logoutUserButton.setOnClickListener(this);
        ((PersonalInfoBaseBinding) getDataBinding()).clInfoRow1.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title margin is adjusted once, guarded by the loaded flag.
        if (!isLoaded()) {
            TextView tvTitleCenter = (TextView) ((PersonalInfoBaseBinding) getDataBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
            CommonUtils.adjustTopMargin(tvTitleCenter);
            setLoaded(true);
        }
        // Runs on every resume, not just the first, so the phone is read again after returning
        // from another screen such as PhoneBindActivity.
        getViewModel().refreshPhone();
    }
}
