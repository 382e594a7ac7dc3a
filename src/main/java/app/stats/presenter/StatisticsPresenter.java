/*
 * Sends three requests through the shared detail API and passes each result to the one ApiCallback
 * given at construction. Each loader subscribes on the RxJava io scheduler and observes on the
 * Android main thread, so every callback method runs on the UI thread. A response whose code
 * equals 10000 goes to onSuccess, any other code goes to onNext, and a thrown failure goes to
 * onError. The response name set before delivery lets one callback tell the requests apart.
 */
package app.stats.presenter;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public final class StatisticsPresenter {
    /**
     * Public and reassignable. The observers read this field when each event arrives, so replacing
     * it while a request is running sends that result to the new callback.
     */
    public ApiCallback callback;

    public StatisticsPresenter(ApiCallback networkCallback){
        this.callback = networkCallback;
    }

    public final void loadStatistic(String start_date, String end_date,String year,String month,String week,String day,int pageSize,int pageNum) {
        // All arguments go straight into the API call with no checks, so null or empty strings
        // reach it as given.
        ApiServices.getDetailApi().getStatistics(start_date,end_date,year,month,week,day,pageNum,pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        // Passes the Disposable to the callback so the callback side can cancel
                        // the request. This presenter keeps no reference to it.
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        if (response.getCode() == 10000)
                        {
                            // Here the name is set only on the 10000 branch, so a response passed
                            // to onNext from this request is not tagged by this method.
                            response.setResponseName("getStatistic");
                            callback.onSuccess(response);
                        }else {
                            callback.onNext(response);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    public final void loadBooks() {
        ApiServices.getDetailApi().getBooks()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        // The name is set before the code check, so both onSuccess and onNext
                        // receive it.
                        response.setResponseName("getBooks");
                        if (response.getCode() == 10000)
                        {
                            callback.onSuccess(response);
                        }else {
                            callback.onNext(response);
                        }

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    public final void loadManyPeopleBooks() {
        ApiServices.getDetailApi().getGroupBooks()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(@NotNull ApiResponse response) {
                        // The name is set on both branches, as in loadBooks.
                        response.setResponseName("getManyPeopleBooks");
                        if (response.getCode() == 10000)
                        {
                            callback.onSuccess(response);
                        }else {
                            callback.onNext(response);
                        }

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    public final ApiCallback getCallback() {
        return callback;
    }

}
