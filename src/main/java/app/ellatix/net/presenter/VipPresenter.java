/*
 * Loads VIP pricing and starts a wxPay order through the mine API, reporting both to the
 * ApiCallback given at construction. Each call runs on the IO scheduler, delivers its handlers on
 * the Android main thread and passes the Disposable to the callback. Replies are tagged vipInfo or
 * wxPay.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.detail.api.bean.WxPayRequest;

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

public final class VipPresenter {
    /**
     * Both methods share this field; each reply goes to whatever callback it holds when that reply
     * arrives.
     */
    public ApiCallback callback;

    public final ApiCallback getCallback() {
        return callback;
    }

    /**
     * The service method is getVipPricing but the tag is vipInfo, so callbacks must match on
     * vipInfo.
     */
    public final void getVipInfo() {
        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.getVipPricing().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("vipInfo");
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

    /**
     * Only pricing_id is set, with no check on its value; for example, wxPay(3) sends pricing_id 3
     * and nothing else.
     */
    public final void wxPay(int pricingId) {
        WxPayRequest request = new WxPayRequest();

        request.setPricing_id(pricingId);

        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.wxPay(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("wxPay");
                        // A reply with code 10000 goes to onSuccess unchanged apart from its tag.
                        // Reading any fields beyond code and msg is left to the callback.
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

    public VipPresenter(ApiCallback networkCallback) {
        this.callback = networkCallback;
    }
}
