/*
 * Fetches the account-book list from the mine API on the io scheduler and hands the result to the
 * ApiCallback on the Android main thread. The response is tagged getBooks before dispatch. Code
 * 10000 goes to onSuccess, any other code to onNext, and a failed Single to onError. The callback
 * field is read when each event fires, so replacing it mid-request redirects that request's
 * results.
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
 * 记账本接口请求
 */
public final class BookListApi {
    public ApiCallback callback;

    public BookListApi(ApiCallback networkCallback) {

        this.callback = networkCallback;

    }

    /**
     * 获取记账本列表
     */
    public final void loadBooks() {
        ApiServices.getMineApi().getBooks().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);

            }

            @Override
            public void onSuccess(ApiResponse response) {
                // The name is set before the code check, so both onSuccess and onNext receive a
                // tagged response.
                response.setResponseName("getBooks");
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
