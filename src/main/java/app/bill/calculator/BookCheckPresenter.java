/*
 * Wraps two network requests, a sign-in detail fetch and a sign-up call on the welfare API, and
 * relays their outcome to one ApiCallback supplied at construction. Each method subscribes on the
 * io scheduler and delivers on the Android main thread. Each also tags the response with a name so
 * the shared callback can tell the requests apart. A response with code 10000 goes to onSuccess,
 * any other code goes to onNext, and failures go to onError. The Disposable is handed to the
 * callback in onSubscribe, so cancelling a request is left to whoever owns that callback.
 */
package app.bill.calculator;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class BookCheckPresenter {
    /**
     * Shared by both requests; the constructor stores it without a null check, so a null callback
     * throws NullPointerException as soon as a request subscribes.
     */
    public ApiCallback callback;

    public BookCheckPresenter(ApiCallback networkCallback) {
        callback = networkCallback;
    }

    public final ApiCallback getCallback() {
        return callback;
    }


    public final void loadSignInDetail() {
        ApiServices.INSTANCE.getDetailApi().getSignInDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The name is set before the code check, so onSuccess and onNext both
                        // receive a response tagged "signInDetail".
                        response.setResponseName("signInDetail");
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


    public final void checkDoubleCheck() {
        ApiServices.INSTANCE.getWelfareApi().signUpPro()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Tagged before branching, as above, so both outcomes carry "doubleCheck".
                        response.setResponseName("doubleCheck");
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
}
