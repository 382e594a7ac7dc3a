/*
 * Handles the invite and reward calls of the mine API: submitting a share code, claiming coins for
 * a mission and listing invited friends. Each call subscribes on the io scheduler and delivers on
 * the Android main thread to the one ApiCallback. Responses are tagged fillInviteCode, getTaskCoin
 * or inviteList before dispatch. Code 10000 goes to onSuccess, any other code to onNext, and a
 * failed Single to onError. fillInviteCode is the exception: it also sends code 102 to onSuccess.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.detail.api.bean.GetTaskCoinRequest;
import com.tool.ellatix.mine.api.bean.FillInviteCodeRequest;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 邀请注册接口
 */
public final class InviteApi {

    /**
     * The field is public and read when each event fires, so swapping it affects requests already
     * started.
     */
    public ApiCallback callback;
    public InviteApi(ApiCallback networkCallback) {

        this.callback = networkCallback;

    }

    /**
     * 填写分享码
     * @param code 分享码
     */
    public final void fillInviteCode(String code) {
        // The share code is passed through unchanged, with no trimming or format check.
        FillInviteCodeRequest request = new FillInviteCodeRequest();
        request.setCode(code);

        ApiServices.getMineApi().fillInviteCode(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);


            }

            @Override
            public void onSuccess(ApiResponse response) {

                response.setResponseName("fillInviteCode");

                // Two codes take the success path here. For example, a response with code 102
                // reaches onSuccess, while 101 would reach onNext, so success handlers must check
                // getCode when the two cases need different handling.
                if (response.getCode() == 10000 || response.getCode() == 102) {
                    callback.onSuccess(response);
                } else {

                    callback.onNext(response)
                    ;
                }
            }

            @Override
            public void onError(Throwable e) {

                callback.onError(e);
            }
        });
    }

    public final ApiCallback getCallback() {
        return this.callback;
    }

    /**
     * 奖励金币
     */
    public final void getTaskCoin(int missionId) {
        // Only the mission id is sent. The coin amount is not set here, unlike the fixed amount in
        // SmsLoginApi's new-user reward.
        GetTaskCoinRequest request = new GetTaskCoinRequest();
        request.setMission_id(missionId);

        ApiServices.getMineApi().receiveMissionCoin(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }

            @Override
            public void onSuccess(ApiResponse response) {

                // The tag is getTaskCoin even though the endpoint is receiveMissionCoin, so the
                // shared callback must match on this string.
                response.setResponseName("getTaskCoin");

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
     * 获取邀请列表
     */
    public final void loadInviteList() {
        ApiServices.getMineApi().getInviteFriends().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);


            }

            @Override
            public void onSuccess(ApiResponse response) {

                // The tag inviteList differs from the method and endpoint names, so callbacks must
                // compare against inviteList.
                response.setResponseName("inviteList");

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
