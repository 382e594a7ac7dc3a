/*
 * Places an order through the mine API and reports the outcome to the ApiCallback given at
 * construction. placeOrder fills a PlaceOrderRequest, runs the call on the IO scheduler and
 * delivers its handlers on the Android main thread, tagging the reply placeOrder.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.detail.api.bean.PlaceOrderRequest;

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

public final class OrderPresenter {

    public ApiCallback callback;

    


    public OrderPresenter(ApiCallback networkCallback) {
        this.callback = networkCallback;
    }

    public final ApiCallback getCallback() {
        return callback;
    }

    /**
     * amount is sent as a string and ctg as an int, neither checked; for example,
     * placeOrder("9.90", 1) sends exactly those values. Each call sends a new order request, since
     * nothing here guards against repeats.
     */
    public final void placeOrder(String amount, int ctg) {
        PlaceOrderRequest request = new PlaceOrderRequest();

        request.setAmount(amount);
        request.setCtg(ctg);
        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.placeOrder(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("placeOrder");
                        // Code 10000 goes to onSuccess. Any other code goes to onNext with the
                        // same response, so the caller reads its code and msg to see why.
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
}
