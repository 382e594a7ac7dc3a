package bill.presenter;

import app.base.ApiCallback;

import app.base.ApiResponse;

import app.network.api.ApiServices;

import e.a.v;
import e.a.y.b_2;

/**
 * Sends the same request with the same "getStatistic" tag as DashboardPresenter.loadStatistic.
 */
public final class StatisticPresenter {
    public StatisticPresenter(ApiCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    public final ApiCallback getNetworkCallback() {
        return this.networkCallback;
    }

    public final void loadStatistic(String year, String month) {
        // Year and month are strings passed unchanged, while the remaining arguments are fixed
        // constants on every call.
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
                        // Only 10000 is success, and other codes go to onFail.
                        if (response.getCode() == 10000) {
                            getNetworkCallback().onSuccess(response);
                        } else {
                            getNetworkCallback().onFail(response);
                        }
                    }
                });
    }

    public ApiCallback networkCallback;
}
