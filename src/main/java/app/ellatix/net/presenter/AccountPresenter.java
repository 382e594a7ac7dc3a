/*
 * Sends account requests for phone binding, unbinding, SMS codes and a fixed coin grant, each as
 * an RxJava Single that runs on the IO scheduler and is observed on the Android main thread. Each
 * method builds its request bean, starts the call at once and returns nothing. The outcome arrives
 * later through the ApiCallback given to the constructor, with the response tagged by a
 * responseName so one callback can tell the replies apart. Calls may overlap, because no method
 * waits for an earlier one and the presenter itself cancels nothing.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest;
import com.tool.ellatix.mine.api.bean.BindRequest;
import com.tool.ellatix.mine.api.bean.VerificationCodeRequest;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.api.ApiService;
import app.util2.ToastUtil;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Phone binding, SMS codes and the new-user coin grant. Most replies reach the callback tagged by
 * name. deleteAccount and increaseGoldCoins never pass on the Disposable, and increaseGoldCoins
 * only prints transport errors.
 */
public final class AccountPresenter {

    /**
     * The callback is read when each event fires, not when the call starts. onSubscribe uses the
     * field and the other handlers go through getCallback(), so reassigning this public field
     * while a request is in flight sends its remaining events to the new callback. Nothing checks
     * it for null.
     */
    public ApiCallback callback;


    public AccountPresenter(ApiCallback networkCallback) {
        this.callback = networkCallback;
    }

    public final void bindPhone(String phone, String code) {
        BindRequest params = new BindRequest();
        params.setPhone(phone);
        // bind_type is fixed at "2" and wechat_openid and wechat_unionid are empty strings, so
        // only the phone and SMS code vary between calls. deleteAccount builds the same bean the
        // same way.
        params.setBind_type("2");
        params.setWechat_openid("");
        params.setWechat_unionid("");
        params.setSms_code(code);

        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        // subscribeOn puts the network call on the IO pool and observeOn moves every handler below
        // onto the main thread, so the callback can update views directly.
        mineApi.bindLogin(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        // Handing over the Disposable lets the caller cancel the request; once it
                        // is disposed, none of the handlers below fire.
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("bind");
                        // Unlike every other method in these presenters, code 201 also counts as
                        // success here. A reply with code 201 goes to onSuccess, while a reply
                        // with, say, code 500 shows its msg as a short toast and then goes to
                        // onNext.
                        if (response.getCode() == 10000 || response.getCode() == 201) {
                            getCallback().onSuccess(response);
                        } else {
                            // This is the only handler here that shows a toast itself; elsewhere a
                            // non-success code reaches onNext silently.
                            ToastUtil.INSTANCE.showShortToast(response.getMsg());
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
     * Sends the same bean as bindPhone but to unbindLogin. Only code 10000 counts as success, and
     * the reply is tagged deleteAccount.
     */
    public final void deleteAccount(String phone, String code) {
        BindRequest params = new BindRequest();
        params.setPhone(phone);
        params.setBind_type("2");
        params.setWechat_openid("");
        params.setWechat_unionid("");
        params.setSms_code(code);

        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.unbindLogin(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("deleteAccount");
                        if (response.getCode() == 10000) {
                            getCallback().onSuccess(response);
                        } else {
                            getCallback().onNext(response);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        // Transport failures are passed on to the callback.
                        getCallback().onError(e);
                    }
                });
    }

    public final ApiCallback getCallback() {
        return callback;
    }

    /**
     * Only the phone is sent. Nothing here limits how often it runs, so repeated calls send
     * repeated code requests.
     */
    public final void getVerificationCode(String phone) {
        VerificationCodeRequest request = new VerificationCodeRequest();
        request.setPhone(phone);

        ApiService mineApi = ApiServices.INSTANCE.getMineApi();
        mineApi.sendSmsCode(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        Intrinsics.checkParameterIsNotNull(d, "d");
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        response.setResponseName("getVerificationCode");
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
     * Takes no arguments, so every call sends 3000 coins of type newuser with a fixed display
     * name. It uses the detail API rather than the mine API that the rest of this class uses, and
     * calling it twice sends the grant request twice.
     */
    public final void increaseGoldCoins() {
        GoldCoinsIncreaseRequest request = new GoldCoinsIncreaseRequest();

        request.setCoin(3000);
        request.setCoin_type("newuser");
        request.setName("新手户奖励");
        ApiServices.INSTANCE.getDetailApi().increaseGoldCoins(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        // As in deleteAccount, no Disposable reaches the callback. Transport
                        // errors are only printed.
                        Intrinsics.checkParameterIsNotNull(d, "d");
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        // Replies still reach the callback tagged goldCoinsIncrease. A caller
                        // waiting on this tag gets no event at all when the request fails in
                        // transport.
                        response.setResponseName("goldCoinsIncrease");
                        if (response.getCode() == 10000) {
                            getCallback().onSuccess(response);
                        } else {
                            getCallback().onNext(response);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        e.printStackTrace();
                    }
                });
    }
}
