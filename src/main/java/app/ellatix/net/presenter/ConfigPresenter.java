/*
 * Loads three kinds of app configuration from the mine API: ad data, the app configuration and the
 * protocol URL. Each method subscribes to its own Single on the IO scheduler, observes on the main
 * thread and hands the Disposable to the shared ApiCallback. Each reply is tagged with its
 * method's name, so a callback receiving several of these must switch on responseName. The three
 * calls are independent, may be issued in any order or together, and their replies arrive in
 * whatever order they complete.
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

public final class ConfigPresenter {

    /**
     * All three methods share this field; each reply goes to whatever callback it holds when that
     * reply arrives.
     */
    public ApiCallback callback;


    /**
     * The service method is getAd but the reply is tagged getAdId, and the tag is what the
     * callback sees.
     */
    public final void getAdId() {
        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.getAd().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("getAdId");
                        // Only code 10000 counts as success. Any other code, for example 201,
                        // which bindPhone accepts, goes to onNext here.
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

    public final void getAppConfiguration() {

        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.getAppConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        // The tag follows this method's name, not the service method getAppConfig.
                        response.setResponseName("getAppConfiguration");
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

    /**
     * ProtocolPresenter.getProtocolUrl calls the same service method and uses the same
     * getProtocolUrl tag, so the tag alone does not tell the callback which presenter sent the
     * reply.
     */
    public final void getProtocolUrl() {
        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.getProtocolUrl().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("getProtocolUrl");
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

    public ConfigPresenter(ApiCallback networkCallback) {
        this.callback = networkCallback;
    }
}
