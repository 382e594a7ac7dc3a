/*
 * Sends two requests and routes their results to one shared ApiCallback: a fixed new-user coin
 * grant through the detail API, and a login through the mine API. Both subscribe on the RxJava io
 * scheduler and observe on the Android main thread. Each response is named before routing, so a
 * callback that receives both kinds of result can tell them apart by name.
 */
package app.network.presenter;

import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest;
import com.tool.ellatix.mine.api.bean.LoginRequest;
import com.tool.ellatix.mine.api.bean.LoginResponse;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class CoinPresenter {

    public ApiCallback callback;

    public CoinPresenter(ApiCallback networkCallback) {
        callback = networkCallback;
    }

    public final ApiCallback getCallback() {
        return callback;
    }

    /**
     * Grants 3000 coins with type "newuser"; the amount and type are fixed here and are not taken
     * from the caller.
     */
    public final void claimNewUserReward() {
        GoldCoinsIncreaseRequest request = new GoldCoinsIncreaseRequest();
        request.setCoin(3000);
        request.setCoin_type("newuser");
        request.setName("新手户奖励");
        ApiServices.getDetailApi().increaseGoldCoins(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    // The Disposable is not passed on, so the callback's onSubscribe is never
                    // called for this request and the callback cannot cancel it.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onSuccess(ApiResponse response) {
                        response.setResponseName("goldCoinsIncrease");

                        if (response.getCode() == 10000) getCallback().onSuccess(response);
                        else getCallback().onNext(response);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; the callback's onError is not called for this
                        // request.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * All four values go to the request setters as given; the method does not check them for null
     * or empty strings.
     */
    public final void login(String phone, String login_type, String wechat_openid, String wechat_unionid) {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setLogin_type(login_type);
        request.setWechat_openid(wechat_openid);
        request.setWechat_unionid(wechat_unionid);
        ApiServices.getMineApi().login(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        response.setResponseName("login");

                        // The "login" name is set before the code check, so both onSuccess and
                        // onNext receive a named response.
                        if (response.getCode() == 10000) getCallback().onSuccess(response);
                        else getCallback().onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCallback().onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getCallback().onSubscribe(d);
                    }
                });
    }
}
