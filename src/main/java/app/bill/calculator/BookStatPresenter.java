/*
 * Issues three read requests, one for statistics over a period with paging, one for the user's
 * books and one for group books, and forwards each result to the ApiCallback given at
 * construction. All three use the same pipeline: they subscribe on the io scheduler, observe on
 * the Android main thread and pass the Disposable to callback.onSubscribe. A response with code
 * 10000 goes to onSuccess, any other code goes to onNext, and errors go to onError. Because the
 * methods share one callback, the response name set in onSuccess is what lets the receiver tell
 * them apart.
 */
package app.bill.calculator;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class BookStatPresenter {
    public ApiCallback callback;

    public BookStatPresenter(ApiCallback networkCallback) {
        callback = networkCallback;
    }

    public final ApiCallback getCallback() {
        return callback;
    }


    /**
     * year, month, week and day are forwarded unchanged; note that the call passes pageNum before
     * pageNo in its argument list.
     */
    public final void loadStatistic(String year, String month, String week, String day, int pageNo, int pageNum) {
        ApiServices.INSTANCE.getDetailApi().getStatistics("", "", year, month, week, day, pageNum, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Unlike the other two requests here, "getStatistic" is set only inside
                        // the 10000 branch, so a response passed to onNext is not tagged by this
                        // method.
                        if (response.getCode() == 10000) {
                            response.setResponseName("getStatistic");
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


    public final void loadBooks() {
        ApiServices.INSTANCE.getDetailApi().getBooks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Tagged before the code check, so onNext also receives "getBooks".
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


    /**
     * Same pipeline as loadBooks, but it calls getGroupBooks and tags both outcomes
     * "getManyPeopleBooks".
     */
    public final void loadManyPeopleBooks() {
        ApiServices.INSTANCE.getDetailApi().getGroupBooks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        response.setResponseName("getManyPeopleBooks");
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
