/*
 * Fetches the account balance and hands the result to an ApiCallback. The request runs on the io
 * scheduler and its events arrive on the Android main thread. Each event goes to whatever callback
 * the public field holds at that moment.
 */
package bill.presenter;

import app.base.ApiCallback;

import app.base.ApiResponse;

import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class AccountBalancePresenter {
    public AccountBalancePresenter(ApiCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    public final void loadAccountBalance() {
        ApiServices.getAssetsApi().getAccountBalance()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override public void onSubscribe(Disposable d) {
                        // Passing the Disposable on lets the callback cancel the request.
                        getNetworkCallback().onSubscribe(d);
                    }

                    @Override public void onError(Throwable e) {
                        getNetworkCallback().onError(e);
                    }

                    @Override public void onSuccess(ApiResponse response) {
                        // Tags the response so that a callback shared by several requests can tell
                        // which call answered.
                        response.setResponseName("getAccountBalance");
                        // Only code 10000 reaches onSuccess; any other server code goes to onNext.
                        if (response.getCode() == 10000) {
                            getNetworkCallback().onSuccess(response);
                        } else {
                            getNetworkCallback().onNext(response);
                        }
                    }
                });
    }

    public final ApiCallback getNetworkCallback() {
        return this.networkCallback;
    }

    public ApiCallback networkCallback;
}
