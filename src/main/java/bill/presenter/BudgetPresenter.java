/*
 * Saves a monthly budget by sending budget, year and month to the server. The network call runs on
 * the io scheduler, and the result is reported to an ApiCallback on the Android main thread.
 */
package bill.presenter;

import com.tool.ellatix.assets.api.bean.SetBudgetBean;

import app.base.ApiCallback;

import app.base.ApiResponse;

import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class BudgetPresenter {
    public BudgetPresenter(ApiCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    public final ApiCallback getNetworkCallback() {
        return this.networkCallback;
    }

    public final void setBudget(int budget, int year, int month) {
        // The bean is filled through setters before the request is built, so all three values are
        // set here first.
        var setBudgetBean = new SetBudgetBean() ;
        setBudgetBean.setBudget(budget);
        setBudgetBean.setYear(year);
        setBudgetBean.setMonth(month);
        ApiServices.getAssetsApi().setBudget(setBudgetBean)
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
                        // The tag is setBudget; only code 10000 reaches onSuccess, other codes go
                        // to onNext and thrown errors go to onError.
                        response.setResponseName("setBudget");
                        if (response.getCode() == 10000) {
                            getNetworkCallback().onSuccess(response);
                        } else {
                            getNetworkCallback().onNext(response);
                        }
                    }
                });

    }

    /**
     * Read on each event through getNetworkCallback; a null value would throw on the first event.
     */
    public ApiCallback networkCallback;
}
