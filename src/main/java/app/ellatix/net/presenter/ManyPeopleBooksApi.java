/*
 * Loads the list of multi-person account books from the mine API, subscribing on the io scheduler
 * and observing on the Android main thread. The one ApiCallback first receives the disposable, so
 * the caller can cancel. The response is tagged getManyPeopleBooks, then goes to onSuccess on code
 * 10000, to onNext on any other code, or to onError if the Single fails.
 */
package app.ellatix.net.presenter;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class ManyPeopleBooksApi {
    public ApiCallback callback;

    public ManyPeopleBooksApi(ApiCallback networkCallback) {

        this.callback = networkCallback;

    }

    /**
     * 获取多人账本列表
     */
    public final void loadManyPeopleBooks() {
        ApiServices.getMineApi().getManyPeopleBooks().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);


            }

            @Override
            public void onSuccess(ApiResponse response) {
                response.setResponseName("getManyPeopleBooks");
                // A non-success code is forwarded to onNext without a toast, so any user-facing
                // message is left to the callback.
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
