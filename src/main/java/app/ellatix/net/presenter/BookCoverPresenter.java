/*
 * Fetches book cover data from the mine API with no request body and hands the reply to the
 * ApiCallback given at construction. The call runs on the IO scheduler and its handlers run on the
 * Android main thread. Replies are tagged getBookCover; code 10000 goes to onSuccess, any other
 * code to onNext, and failures to onError.
 */
package app.ellatix.net.presenter;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.api.ApiService;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BookCoverPresenter {
    public ApiCallback callback;


    public final void getBookCover() {
        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.getBookCover().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("getBookCover");
                        // A reply with, for example, code 10001 is not an error to RxJava, so it
                        // arrives here and goes to onNext rather than onError.
                        if (response.getCode() == 10000) {
                            getCallback().onSuccess(response);
                        } else {
                            getCallback().onNext(response);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        getCallback().onError(e);
                    }
                });
        
    }

    public final ApiCallback getCallback() {
        return callback;
    }

    public BookCoverPresenter(ApiCallback networkCallback) {
        this.callback = networkCallback;
    }
}
