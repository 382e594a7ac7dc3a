package bill.presenter;

import app.base.ApiCallback;

import app.base.ApiResponse;

import app.network.api.ApiServices;

import e.a.v;
import e.a.y.b_2;

/**
 * Every outcome goes to one callback, and the "getAccountBalance" tag tells a shared callback
 * which request answered.
 */
public final class AccountBalancePresenter {
    public AccountBalancePresenter(ApiCallback networkCallback) {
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
                        // Only code 10000 reaches onSuccess; any other code goes to onFail.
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
     * Public and reassignable, and read when results arrive, so a replacement receives results
     * already in flight.
     */
    public ApiCallback networkCallback;
}
