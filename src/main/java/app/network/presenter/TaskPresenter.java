/*
 * Bundles five welfare-related requests that all report to the single ApiCallback from the
 * constructor: claiming a mission's coins, loading the task list, loading wallet data, adding gold
 * coins and signing up. Every call subscribes on the RxJava io scheduler, delivers to the main
 * thread, and tags its response with a name before routing it. Code 10000 goes to onSuccess and
 * any other code goes to onNext, while stream errors and the Disposable are forwarded as they
 * arrive. Several calls can be in flight at once against the same callback, so the names are what
 * distinguish their results.
 */
package app.network.presenter;

import com.tool.ellatix.detail.api.bean.GetTaskCoinRequest;
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*
    1. 获取任务列表
    2. 获取任务金币
    3. 钱包信息
    4. 领取金币
    5. 用户签到任务
 */
public final class TaskPresenter {
    public ApiCallback callback;
    public TaskPresenter(ApiCallback networkCallback) {
        callback = networkCallback;
    }
    public final ApiCallback getCallback() {
        return callback;
    }
    /**
     * Sends the given mission id to receiveTaskCoin; the id is not validated here.
     */
    public final void fetchTaskCoin(int id) {
        GetTaskCoinRequest request = new GetTaskCoinRequest();
        request.setMission_id(id);
        ApiServices.getWelfareApi().receiveTaskCoin(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Naming happens before the code check, so onNext also receives
                        // "getTaskCoin".
                        response.setResponseName("getTaskCoin");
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
    // 获取任务列表
    public final void loadTaskList() {
        // Takes no parameters, so the request carries nothing from the caller.
        ApiServices.getWelfareApi().getTaskList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        response.setResponseName("getTaskList");

                        if (response.getCode() == 10000) getCallback().onSuccess(response);
                        else getCallback().onNext(response);
                    }

                    @Override
                    public void onError(Throwable error) {
                        getCallback().onError(error);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getCallback().onSubscribe(d);
                    }
                });
    }
    /*
        获取钱包信息
     */
    public final void loadWalletSummary() {
        // Uses the mine API's getWallet, the same call WalletPresenter makes, but names the
        // response under a different rule.
        ApiServices.getMineApi().getWallet()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Unlike the other methods in this class, the name is set only for code
                        // 10000, so a wallet response with any other code reaches onNext without
                        // "getWalletInformation".
                        if (response.getCode() == 10000) {
                            response.setResponseName("getWalletInformation");
                            getCallback().onSuccess(response);
                        } else getCallback().onNext(response);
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

    /**
     * Builds a coin grant from the caller's amount, type and id, derives a display name from the
     * type, and posts it to the welfare API's increaseGoldCoins.
     */
    public final void claimCoins(int coin, String coin_type, int coin_id) {
        GoldCoinsIncreaseRequest request = new GoldCoinsIncreaseRequest();
        request.setCoin(coin);
        request.setCoin_type(coin_type);
        request.setCoin_id(coin_id);

        // 根据金币类型设置奖励名称
        switch (coin_type) {
            // Switching on a null coin_type throws NullPointerException. An unlisted type, for
            // example "share", leaves the name unset, and the request is still sent.
            case "video": request.setName("视频奖励"); break;
            case "bill_up" : request.setName("记账奖励"); break;
            case "signup_pro" : request.setName("签到奖励"); break;
            // Both sign-up types map to the same reward name.
            case "signup" : request.setName("签到奖励"); break;
        }

        // This goes through the welfare API, while CoinPresenter's new-user grant uses the detail
        // API's increaseGoldCoins.
        ApiServices.getWelfareApi().increaseGoldCoins(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Every response is named "goldCoinsIncrease" whatever its code, the same
                        // name CoinPresenter uses, so a callback shared by both cannot tell the
                        // two grants apart by name.
                        response.setResponseName("goldCoinsIncrease");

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

    /**
     * Takes no input; the "signUp" name is set on every response before it is routed by code.
     */
    public final void signUp() {
        ApiServices.getWelfareApi().signUp()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        response.setResponseName("signUp");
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
