/*
 * Handles two withdrawal requests on the welfare API: loading the basic withdrawal information and
 * submitting a withdrawal for a product. Both run on the RxJava io scheduler, deliver on the
 * Android main thread, and report to the ApiCallback given in the constructor. Results are sorted
 * by response code, with 10000 going to onSuccess and other codes to onNext. The two methods
 * differ in when they attach a response name.
 */
package app.network.presenter;

import com.tool.ellatix.welfare.api.bean.WithdrawalRequest;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class WithdrawalPresenter {

    public ApiCallback callback;

    public WithdrawalPresenter(ApiCallback networkCallback) {
        callback = networkCallback;
    }

    public final ApiCallback getCallback() {
        return callback;
    }

    /*
        1. 提现的基础信息
     */
    public final void loadWithdrawalInfo() {
        ApiServices.getWelfareApi().getWithdrawalInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Only code 10000 is named "getWithdrawalInfo"; other codes reach onNext
                        // without that name.
                        if (response.getCode() == 10000) {
                            response.setResponseName("getWithdrawalInfo");
                            getCallback().onSuccess(response);
                        } else getCallback().onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCallback().onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable goes to the callback, which can use it to cancel the
                        // request.
                        getCallback().onSubscribe(d);
                    }
                });
    }


    /*
        1. 提现功能
     */
    public final void requestWithdrawal(int id, String name) {
        // Puts the product id and type name into the request as given; neither value is checked
        // here.
        WithdrawalRequest request = new WithdrawalRequest();
        request.setProduct_id(id);
        request.setType_name(name);
        ApiServices.getWelfareApi().withdraw(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The name is set before the code check, so onSuccess and onNext both
                        // receive "withdrawal".
                        response.setResponseName("withdrawal");

                        if (response.getCode() == 10000) getCallback().onSuccess(response);
                        else getCallback().onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors are forwarded unchanged, and a withdrawal that fails this
                        // way is not retried here.
                        getCallback().onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getCallback().onSubscribe(d);
                    }
                });
    }

}
