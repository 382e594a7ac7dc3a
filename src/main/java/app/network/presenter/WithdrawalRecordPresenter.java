/*
 * Loads the withdrawal record from the welfare API and passes the result to the ApiCallback given
 * at construction. The call subscribes on the RxJava io scheduler and observes on the Android main
 * thread.
 */
package app.network.presenter;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class WithdrawalRecordPresenter {

    public ApiCallback callback;

    public WithdrawalRecordPresenter(ApiCallback networkCallback) {
        callback = networkCallback;
    }

    public final ApiCallback getCallback() {
        return callback;
    }

    /*
        1. 获取提现记录
     */
    public final void loadWithdrawalRecord() {
        ApiServices.getWelfareApi().getWithdrawRecord()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The "getWithdrawalRecord" name is set on every response, then code 10000
                        // goes to onSuccess and any other code to onNext.
                        response.setResponseName("getWithdrawalRecord");

                        if (response.getCode() == 10000) getCallback().onSuccess(response);
                        else getCallback().onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the stream reach onError without a response or name.
                        getCallback().onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing over the Disposable lets the caller cancel the request.
                        getCallback().onSubscribe(d);
                    }
                });
    }
}
