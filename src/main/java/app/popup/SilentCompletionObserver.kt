/*
 * Observer for the watched-ad report: it discards the response and the Disposable and only prints
 * errors.
 */
package app.popup

import app.base.ApiResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

internal class SilentCompletionObserver : SingleObserver<ApiResponse> {
    override fun onError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    override fun onSuccess(t: ApiResponse) {
    }

    override fun onSubscribe(d: Disposable) {
    }
}
