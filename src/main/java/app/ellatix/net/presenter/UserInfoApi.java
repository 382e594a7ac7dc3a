/*
 * Reads the user's profile from the mine API and updates its reward switch. Both requests
 * subscribe on the io scheduler and report on the Android main thread to the one ApiCallback.
 * Responses are tagged getUserInfo or modifyInformation. Code 10000 goes to onSuccess, any other
 * code to onNext, and a failed Single to onError. The two calls are independent, so to see a
 * change after modifyInformation, the caller must call loadUserInfo again once the change reports
 * success.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.mine.api.bean.ModifyInformationRequest;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户信息请求
 */
public final class UserInfoApi {
    public ApiCallback callback;

    public UserInfoApi(ApiCallback networkCallback) {

        this.callback = networkCallback;

    }

    public final ApiCallback getCallback() {
        return this.callback;
    }

    /**
     * 读取用户数据
     */
    public final void loadUserInfo() {

        // No parameters are sent, so the server decides which user's data comes back.
        ApiServices.getMineApi().getUserInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);


            }

            @Override
            public void onSuccess(ApiResponse response) {
                response.setResponseName("getUserInfo");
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
     * @param reward_switch 奖励开关
     */
    public final void modifyInformation(String reward_switch) {

        // Only the reward switch is set on the request. Other fields of ModifyInformationRequest
        // stay at whatever defaults the request object has.
        ModifyInformationRequest request = new ModifyInformationRequest();

        request.setReward_switch(reward_switch);
        ApiServices.getMineApi().modifyUserInfo(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);


            }

            @Override
            public void onSuccess(ApiResponse response) {
                // The tag modifyInformation matches this method's name rather than the endpoint
                // modifyUserInfo.
                response.setResponseName("modifyInformation");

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
