package bill.presenter;

import app.base.ApiCallback;

import app.base.ApiResponse;

import app.network.api.ApiServices;

import e.a.v;
import e.a.y.b_2;

/**
 * Several requests share one callback, so the response names "getAccountBalance", "getBudget" and
 * "getStatistic" are how the callback tells their results apart.
 */
public final class DashboardPresenter {
    public DashboardPresenter(ApiCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    public final void loadAccountBalance() {
        ApiServices.getAssetsApi().getAccountBalance()
                .g(e.a.f0.a.b())
                .e(e.a.x.b.a.a())
                .b(new v<ApiResponse>() {
                    @Override public void onSubscribe(b_2 d) {
                        getNetworkCallback().onSubscribe(d);
                    }

                    @Override public void onError(Throwable e) {
                        getNetworkCallback().onError(e);
                    }

                    @Override public void onSuccess(ApiResponse response) {
                        response.setResponseName("getAccountBalance");
                        // Code 10000 is the only success code, and anything else is handed to
                        // onFail.
                        if (response.getCode() == 10000) {
                            getNetworkCallback().onSuccess(response);
                        } else {
                            getNetworkCallback().onFail(response);
                        }
                    }
                });
    }

    /**
     * Year and month go as query parameters without range checks.
     */
    public final void loadBudget(int year, int month) {
        ApiServices.getAssetsApi().getBudget(year, month)
                .g(e.a.f0.a.b())
                .e(e.a.x.b.a.a())
                .b(new v<ApiResponse>() {
                    @Override public void onSubscribe(b_2 d) {
                        getNetworkCallback().onSubscribe(d);
                    }

                    @Override public void onError(Throwable e) {
                        getNetworkCallback().onError(e);
                    }

                    @Override public void onSuccess(ApiResponse response) {
                        response.setResponseName("getBudget");
                        if (response.getCode() == 10000) {
                            getNetworkCallback().onSuccess(response);
                        } else {
                            getNetworkCallback().onFail(response);
                        }
                    }
                });
    }

    public final ApiCallback getNetworkCallback() {
        return this.networkCallback;
    }

    /**
     * Only year and month vary, and the other six arguments are fixed on every call. The tag
     * matches StatisticPresenter's, so a callback shared by both cannot tell the two apart.
     */
    public final void loadStatistic(String year, String month) {
        ApiServices.getDetailApi().getStatistic("","",year,month,"","",1,1)
                .g(e.a.f0.a.b())
                .e(e.a.x.b.a.a())
                .b(new v<ApiResponse>() {
                    @Override public void onSubscribe(b_2 d) {
                        getNetworkCallback().onSubscribe(d);
                    }

                    @Override public void onError(Throwable e) {
                        getNetworkCallback().onError(e);
                    }

                    @Override public void onSuccess(ApiResponse response) {
                        response.setResponseName("getStatistic");
                        if (response.getCode() == 10000) {
                            getNetworkCallback().onSuccess(response);
                        } else {
                            getNetworkCallback().onFail(response);
                        }
                    }
                });
    }

    /**
     * Public and reassignable, and read when each result arrives.
     */
    public ApiCallback networkCallback;
}
