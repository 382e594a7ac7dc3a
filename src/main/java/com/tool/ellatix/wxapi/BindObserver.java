/*
 * Handles the server reply to a WeChat bind request made by WXEntryActivity.bindWechat. Code 201
 * opens a confirmation dialog: its confirm callback retries the bind through the activity, and its
 * cancel callback finishes the activity. Code 10000 stores the unionid and closes the activity.
 * Any other code shows the server message as a toast. Request failures are only printed, so the
 * activity stays open.
 */
package com.tool.ellatix.wxapi;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ApiResponse;
import app.model.HintModel;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;
import com.tool.ellatix.R;
import wechat.auth.WeChatHelper;
import app.widget.ConfirmDialog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import kotlin.KotlinNullPointerException;

import org.greenrobot.eventbus.EventBus;

public final class BindObserver implements SingleObserver<ApiResponse> {
    
    /**
     * Read directly by RetryBindCallback and FinishCallback; together with openid and unionid it
     * is all the state those callbacks use.
     */
    public final WXEntryActivity activity;

    public final String unionid;

    public final String openid;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ApiResponse response) {
        String msg = null;
        switch (response.getCode()) {
            case 201:
                WXEntryActivity hostActivity = activity;
                msg = response.getMsg();
                // A null message throws before any dialog is shown.
                if (msg == null) {
                    throw new KotlinNullPointerException();
                }

                RetryBindCallback confirm = new RetryBindCallback(this);
                FinishCallback cancel = new FinishCallback(this);
                ConfirmDialog dialog = (new ConfirmDialog(hostActivity, "绑定提示", msg, true, confirm));
                dialog.setCancelListener(cancel);
                // The dialog is anchored to the activity's rootLayout, found through its view
                // cache.
                dialog.showAsDropDown((ConstraintLayout) hostActivity.findViewCached(R.id.rootLayout));
                break;
            case 10000:
                // When logging in, the coin grant is fired and the activity finishes at once; the
                // grant's result arrives later through GoldCoinsObserver. Otherwise a HintModel
                // event announces the bind.
                if (WeChatHelper.INSTANCE.isLoggingIn()) {
                    PrefsUtil.Companion.putValue("USER_WX", unionid);
                    activity.grantNewUserCoins();
                    activity.finish();
                } else {
                    PrefsUtil.Companion.putValue("USER_WX", unionid);
                    EventBus.getDefault().post(new HintModel());
                    activity.finish();
                }
                break;
            default:
                msg = response.getMsg();

                ToastUtil.INSTANCE.showShortToast(msg);
                break;
        }

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public BindObserver(WXEntryActivity activity, String unionid, String openid) {
        this.activity = activity;
        this.unionid = unionid;
        this.openid = openid;
    }
}
