/*
 * Handles the response to the guest login request that LoginHelper starts. If the response code is
 * 10000 and the data is not null, it saves the token and profile fields to preferences under fixed
 * keys. Then, if the flag is set, it posts a ResultCode event on the default EventBus.
 */
package app.login;

import com.tool.ellatix.detail.api.bean.UserInfoResponse;

import org.greenrobot.eventbus.EventBus;

import app.base.ApiResponse;
import app.model.holder.ResultCode;
import app.util2.PrefsUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class LoginCallback implements SingleObserver<ApiResponse> {

    /**
     * Comes from LoginHelper's showTip argument, and decides whether other code is notified after
     * a successful save.
     */
    public final boolean notifyResult;

    public LoginCallback(boolean notifyResult) {
        this.notifyResult = notifyResult;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ApiResponse result) {
        result.setResponseName("visitorLogin");
        // Any other code leaves the stored values unchanged and posts nothing.
        if (result.getCode() == 10000) {
            // The cast expects every response passed here to be a UserInfoResponse.
            UserInfoResponse.DataDTO data = ((UserInfoResponse) result).getData();
            if (data == null) {
                return;
            }
            PrefsUtil.Companion.putValue("USER_TOKEN", data.getToken());
            PrefsUtil.Companion.putValue("USER_ID", data.getUser_id());
            PrefsUtil.Companion.putValue("CREATE_TIME", data.getCreate_time());
            PrefsUtil.Companion.putValue("USER_NICKNAME", data.getNickname());
            PrefsUtil.Companion.putValue("USER_PHONE", data.getPhone());
            PrefsUtil.Companion.putValue("USER_COVER", data.getCover());
            PrefsUtil.Companion.putValue("USER_GENDER", data.getGender());
            PrefsUtil.Companion.putValue("USER_WX", data.getWechat_unionid());
            // The event is posted only after all eight preference writes have run.
            if (notifyResult) {
                EventBus.getDefault().post(new ResultCode());
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // The stack trace is printed, but nothing is stored and no event is posted.
        e.printStackTrace();
    }

}
