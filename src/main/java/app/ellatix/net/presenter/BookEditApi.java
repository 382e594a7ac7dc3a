/*
 * Sends delete and modify requests for an account book to the mine API. Each call runs on the
 * RxJava io scheduler and delivers its result on the Android main thread. Both methods report to
 * the one ApiCallback given at construction: onSubscribe receives the disposable first, then the
 * callback gets exactly one of three calls. Code 10000 goes to onSuccess, any other code to
 * onNext, and a failed Single to onError. Each response is tagged deleteBooks or modifyBooks
 * before dispatch, so a callback shared by both calls can tell the results apart.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.mine.api.bean.DeleteBooksRequest;
import com.tool.ellatix.mine.api.bean.ModifyBooksRequest;

import app.base.ApiCallback;
import app.base.ApiResponse;
import app.network.api.ApiServices;
import app.util2.ToastUtil;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class BookEditApi {
    /**
     * The observers read this public field when each event fires, not when the request starts, so
     * replacing it while a request is in flight sends that request's results to the new callback.
     */
    public ApiCallback callback;

    public BookEditApi(ApiCallback networkCallback) {

        this.callback = networkCallback;

    }

    /**
     * 删除记账本
     */
    public final void deleteBook(int accountBookId) {
        // The request carries only the book id. No local state changes here, so the caller learns
        // the outcome only through the callback.
        DeleteBooksRequest request = new DeleteBooksRequest();
        request.setAccount_book_id(accountBookId);
        ApiServices.getMineApi().deleteBooks(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);

            }

            @Override
            public void onSuccess(ApiResponse response) {
                response.setResponseName("deleteBooks");
                // Only 10000 counts as success. Any other code still arrived as a normal response,
                // so it goes to onNext rather than onError.
                if (response.getCode() == 10000) {
                    callback.onSuccess(response);
                } else {
                    // Of the two methods, only deleteBook shows the server message as a short
                    // toast before forwarding a non-success response.
                    ToastUtil.showShortToast(response.getMsg());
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
     * 编辑账本
     */
    public final void modifyBook(int accountBookId, String account_book_name, String account_book_cover, int one) {

        // The four arguments are copied into the request as given, with no checks for null or
        // empty values.
        ModifyBooksRequest request = new ModifyBooksRequest();
        request.setAccount_book_id(accountBookId);
        request.setAccount_book_name(account_book_name);
        request.setAccount_book_cover(account_book_cover);
        request.set_one(one);


        ApiServices.getMineApi().modifyBooks(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);

            }

            @Override
            public void onSuccess(ApiResponse response) {
                response.setResponseName("modifyBooks");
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
