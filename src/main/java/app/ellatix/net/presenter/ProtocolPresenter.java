/*
 * Fetches the protocol URL from the mine API and passes the typed ProtocolUrlResponse to the
 * ApiCallback given at construction. The call runs on the IO scheduler and its handlers run on the
 * main thread. The reply is tagged getProtocolUrl, the same tag ConfigPresenter.getProtocolUrl
 * uses.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.mine.api.bean.ProtocolUrlResponse;

import app.base.ApiCallback;
import app.api.ApiService;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProtocolPresenter {
    public ApiCallback callback;

    public final ApiCallback getCallback() {
        return callback;
    }

    public final void getProtocolUrl() {

        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.getProtocolUrl().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ProtocolUrlResponse>() {
            @Override
            public void onSubscribe(@NotNull Disposable d) {
                Intrinsics.checkParameterIsNotNull(d, "d");
                callback.onSubscribe(d);
            }

            @Override
            public void onSuccess(@NotNull ProtocolUrlResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                response.setResponseName("getProtocolUrl");
                // Only code 10000 reaches onSuccess. For any other code the same object goes to
                // onNext, so the caller gets the code and message either way.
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

    public ProtocolPresenter(ApiCallback networkCallback) {
        this.callback = networkCallback;
    }
}
