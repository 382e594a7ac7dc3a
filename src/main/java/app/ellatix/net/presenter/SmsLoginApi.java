/*
 * Drives SMS login: requesting a verification code, logging in with phone and code, and granting
 * the new-user coin reward. The reward call uses the detail API and the other two use the mine
 * API. All three run on the io scheduler and deliver on the Android main thread to the one
 * ApiCallback, with code 10000 going to onSuccess and any other code to onNext. The reward call
 * differs from the other two: it never passes its disposable to the callback, and its failures
 * only print a stack trace.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest;
import com.tool.ellatix.mine.api.bean.LoginRequest;
import com.tool.ellatix.mine.api.bean.LoginResponse;
import com.tool.ellatix.mine.api.bean.VerificationCodeRequest;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 短信登录
 */
public final class SmsLoginApi {
    public ApiCallback callback;

    public SmsLoginApi(ApiCallback networkCallback) {
        this.callback = networkCallback;
    }

    public final ApiCallback getCallback() {
        return this.callback;
    }

    /**
     * 获取短信验证码
     */
    public final void getVerificationCode(String phone) {
        // The phone number is sent unchanged. Success means the server accepted the send request,
        // tagged getVerificationCode.
        VerificationCodeRequest request = new VerificationCodeRequest();
        request.setPhone(phone);
        ApiServices.getMineApi().sendSmsCode(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);

            }

            @Override
            public void onSuccess(ApiResponse response) {

                response.setResponseName("getVerificationCode");

                if (response.getCode() == 10000) {
                    callback.onSuccess(response);
                } else {
                    callback.onNext(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 奖励新用户金币
     */
    public final void grantNewUserCoins() {
        GoldCoinsIncreaseRequest request = new GoldCoinsIncreaseRequest();
        // Fixed values: 3000 coins, coin type newuser and a fixed display name. The caller passes
        // nothing, so every call requests the same grant.
        request.setCoin(3000);
        request.setCoin_type("newuser");
        request.setName("新手户奖励");

        // The result is tagged goldCoinsIncrease, a name that differs from the method name, so
        // callbacks must match that string.
        ApiServices.getDetailApi().increaseGoldCoins(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ApiResponse response) {
                response.setResponseName("goldCoinsIncrease");

                if (response.getCode() == 10000) {
                    callback.onSuccess(response);
                } else {
                    callback.onNext(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors stop at the stack trace. The callback's onError is not called, so a
                // failed grant produces no callback at all.
                e.printStackTrace();
            }
        });
    }

    /**
     * 手机号验证码登录
     */
    public final void loginWithSms(String phone, String sms_code) {

        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        // Login type is fixed to "2", matching the phone-plus-code login noted in LoginApi, and
        // both WeChat fields are sent as empty strings.
        request.setLogin_type("2");
        request.setWechat_openid("");
        request.setWechat_unionid("");
        request.setSms_code(sms_code);

        ApiServices.getMineApi().login(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<LoginResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }

            @Override
            public void onSuccess(LoginResponse response) {
                // The tag is login, the same one LoginApi uses, so handlers written for LoginApi's
                // result also accept this one.
                response.setResponseName("login");
                if (response.getCode() == 10000) {
                    callback.onSuccess(response);
                } else {
                    callback.onNext(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }
}
