/*
 * Activity for the group bill list. It sets up BillListFragment as its view model with its layout,
 * wires five views to one click handler, and hooks the voice record button to the voice panel.
 * Every click first checks for a saved user token and opens LoginActivity when the token is
 * missing, so no header action runs while logged out. Starting a voice recording depends on the
 * VIP state, and stopping one ends recognition through VoiceManager.
 */
package com.tool.jizhang.many_record.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.RecordingActivity;
import com.tool.jizhang.detail.widget.RecordAudioButton;
import com.tool.ellatix.mine.ui.LoginActivity;

import app.base.BaseActivity;
import app.databinding.BaseMainBinding;
import app.group.create.BillListFragment;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;
import app.analytics.AnalyticsTracker;
import app.state.VoiceManager;

import kotlin.jvm.internal.Intrinsics;

public final class ManyPeopleRecordActivity extends BaseActivity<BaseMainBinding, BillListFragment> implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        // Checked on every click before the id dispatch: a null or empty token (length 0) sends
        // even a back press to login instead of finishing.
        CharSequence string = PrefsUtil.Companion.getString("USER_TOKEN");
        if (string == null || string.length() == 0) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            int id = v.getId();
            if (id == R.id.ivBack) {
                finish();
            } else if (id == R.id.ivCalendar) {
                // The popup may be null, so it is shown only when present; the tvCalendarContent
                // branch does the same.
                TimePickerView datePopup = getViewModel().getDatePopup();
                if (datePopup != null) {
                    datePopup.show();
                }
            } else if (id == R.id.ivManual) {
                startActivity(new Intent(this, RecordingActivity.class));
            } else if (id == R.id.ivStatisticalBtn) {
                getViewModel().openStatistical();
            } else if (id == R.id.tvCalendarContent) {
                TimePickerView datePopup2 = getViewModel().getDatePopup();
                if (datePopup2 != null) {
                    datePopup2.show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViewModel(BillListFragment.class, R.layout.many_record_fragment_many_people_record);
        getViewModel().initViews();
        getDataBinding().tvCalendarContent.setOnClickListener(this);
        getDataBinding().ivBack.setOnClickListener(this);
        getDataBinding().ivCalendar.setOnClickListener(this);
        getDataBinding().ivStatisticalBtn.setOnClickListener(this);
        getDataBinding().ivManual.setOnClickListener(this);
        // Unlike onClick, these callbacks do not check the user token.
        getDataBinding().recordAudioVoice.setOnVoiceButtonCallBack(new RecordAudioButton.OnVoiceButtonCallBack() {
            @Override
            public void onStartRecord() {
                int vipState = CommonUtils.getVipState();
                // States 0 and 2 open the VIP page instead of recording; any other value, such as
                // 1, shows the voice panel.
                if (vipState == 0 || vipState == 2) {
                    AnalyticsTracker.INSTANCE.openVipPage(ManyPeopleRecordActivity.this, "5");
                } else {
                    VoiceManager voiceManager = VoiceManager.INSTANCE;
                    TextView textView = getDataBinding().tvCalendarContent;
                    Intrinsics.checkExpressionValueIsNotNull(textView, "mDataBinding.tvCalendarContent");
                    // The panel is anchored to the root view, reached through the calendar text
                    // view.
                    View rootView = textView.getRootView();
                    Intrinsics.checkExpressionValueIsNotNull(rootView, "mDataBinding.tvCalendarContent.rootView");
                    voiceManager.showAtAnchor(rootView, 1);
                }
            }
            // Cancel and continue are empty, so only start and stop have any effect.
            @Override
            public void onCancelRecord() {}
            @Override
            public void onStopRecord() {
                VoiceManager.INSTANCE.stopRecognition();
            }
            @Override
            public void onContinueRecord() {}
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the top-margin adjustment on the first resume only, because setLoaded(true) stops
        // repeats.
        if (!isLoaded()) {
            TextView textView = getDataBinding().tvCalendarContent;
            Intrinsics.checkExpressionValueIsNotNull(textView, "mDataBinding.tvCalendarContent");
            CommonUtils.adjustTopMargin(textView);
            setLoaded(true);
        }
    }
}
