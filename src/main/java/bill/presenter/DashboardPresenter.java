/*
 * Loads three independent pieces of data: the account balance, the monthly budget and the
 * statistics. Each one comes from its own request, reported to one shared ApiCallback. Every
 * request runs on the io scheduler and delivers on the Android main thread, and the callback tells
 * the answers apart by the name tagged onto each response. Nothing orders the three calls, so
 * their results can arrive in any order.
 */
package bill.presenter;

import app.base.ApiCallback;

import app.base.ApiResponse;

import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class DashboardPresenter {
    public DashboardPresenter(ApiCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    public final void loadAccountBalance() {
        ApiServices.getAssetsApi().getAccountBalance()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override public void onSubscribe(Disposable d) {
                        // Each request hands its own Disposable to the callback, so the callback
                        // receives one per call.
                        getNetworkCallback().onSubscribe(d);
                    }

                    @Override public void onError(Throwable e) {
                        getNetworkCallback().onError(e);
                    }

                    @Override public void onSuccess(ApiResponse response) {
                        // This is the same tag AccountBalancePresenter uses, so one callback can
                        // handle both the same way.
                        response.setResponseName("getAccountBalance");
                        if (response.getCode() == 10000) {
                            getNetworkCallback().onSuccess(response);
                        } else {
                            getNetworkCallback().onNext(response);
                        }
                    }
                });
    }

    /**
     * Year and month are ints here, unlike loadStatistic, which takes strings.
     */
    public final void loadBudget(int year, int month) {
        ApiServices.getAssetsApi().getBudget(year, month)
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
                        // The tag is getBudget; only code 10000 reaches onSuccess, and any other
                        // code goes to onNext.
                        response.setResponseName("getBudget");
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

    public final void loadStatistic(String year, String month) {
        // Only year and month are supplied. The other string arguments are empty and the last two
        // are fixed at 1.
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
                        // The tag is getStatistic, the same name StatisticPresenter uses for this
                        // request.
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
     * Shared by all three requests and read at each event, so reassigning it redirects events from
     * requests already in flight.
     */
    public ApiCallback networkCallback;
}
