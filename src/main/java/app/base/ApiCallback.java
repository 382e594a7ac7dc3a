/*
 * Callbacks for a request's life: the subscription handle, each emitted response, final success,
 * or an error.
 */
package app.base;

public interface ApiCallback {
    void onError(Throwable e);

    void onSuccess(ApiResponse json);

    void onSubscribe(io.reactivex.disposables.Disposable disposable);

    void onNext(ApiResponse json);
}
