/*
 * Requests exchange-rate data from the mine API, subscribing on the io scheduler and observing on
 * the Android main thread. The one ApiCallback gets the disposable in onSubscribe and then exactly
 * one outcome. A response with code 10000 goes to onSuccess, any other code to onNext, and a
 * failed Single to onError. The name getExchangeRate is attached first so a callback shared with
 * other requests can route the result.
 */
package app.ellatix.net.presenter;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 汇率更新
 */
public final class ExchangeRateApi {
    public ApiCallback callback;

    public ExchangeRateApi(ApiCallback networkCallback) {
        this.callback = networkCallback;
    }

    /**
     * 读取汇率更新
     */
    public final void loadExchangeRate() {
        ApiServices.getMineApi().getExchangeRate().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);


            }

            @Override
            public void onSuccess(ApiResponse response) {

                response.setResponseName("getExchangeRate");
                // A non-10000 response does not reach onError, so a callback that only handles
                // onSuccess and onError will ignore server-side rejections.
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

    public final ApiCallback getCallback() {
        return this.callback;
    }
}
