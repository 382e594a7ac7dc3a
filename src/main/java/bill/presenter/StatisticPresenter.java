/*
 * Requests statistics for a given year and month and reports the result to an ApiCallback. The
 * call runs on the io scheduler and the result is delivered on the Android main thread.
 */
package bill.presenter;

import app.base.ApiCallback;

import app.base.ApiResponse;

import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class StatisticPresenter {
    public StatisticPresenter(ApiCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    public final ApiCallback getNetworkCallback() {
        return this.networkCallback;
    }

    public final void loadStatistic(String year, String month) {
        // Year and month pass through as strings unchanged. Every other string argument is empty
        // and the last two are fixed at 1.
        ApiServices.getDetailApi().getStatistics("","",year,month,"","",1,1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override public void onSubscribe(Disposable d) {
                        getNetworkCallback().onSubscribe(d);
                    }

                    @Override public void onError(Throwable e) {
                        getNetworkCallback().onError(e);
                    }

                    @Override public void onSuccess(ApiResponse response) {
                        // The tag is getStatistic; code 10000 goes to onSuccess, any other code to
                        // onNext, and thrown errors to onError.
                        response.setResponseName("getStatistic");
                        if (response.getCode() == 10000) {
                            getNetworkCallback().onSuccess(response);
                        } else {
                            getNetworkCallback().onNext(response);
                        }
                    }
                });
    }

    /**
     * Public, so replacing it redirects later events.
     */
    public ApiCallback networkCallback;
}
