/*
 * Requests the card list from the welfare API and hands the outcome to the ApiCallback supplied at
 * construction. The request runs on the RxJava io scheduler, and every callback is delivered on
 * the Android main thread.
 */
package app.network.presenter;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*
    1. 领取卡的列表
 */
public final class CardListPresenter {

    public ApiCallback callback;

    public CardListPresenter(ApiCallback networkCallback) {
        callback = networkCallback;
    }

    public final void loadCardList() {
        ApiServices.getWelfareApi().getCardList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Only code 10000 gets the "cardList" name and goes to onSuccess; any
                        // other code reaches onNext without a name being set here.
                        if (response.getCode() == 10000) {
                            response.setResponseName("cardList");
                            getCallback().onSuccess(response);
                        } else getCallback().onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCallback().onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the Disposable on so the callback's owner can cancel the request.
                        getCallback().onSubscribe(d);
                    }
                });
    }

    public final ApiCallback getCallback() {
        return callback;
    }
}
