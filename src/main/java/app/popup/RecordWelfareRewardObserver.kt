/*
 * Handles the coin increase response: any success, whatever its code, posts a new NoticeModel on
 * EventBus; errors are only printed, and the Disposable is not kept.
 */
package app.popup

import app.base.ApiResponse
import app.model.NoticeModel
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

internal class RecordWelfareRewardObserver : SingleObserver<ApiResponse> {
    override fun onSuccess(apiResponse: ApiResponse) {
        EventBus.getDefault().post(NoticeModel())
    }

    override fun onError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    override fun onSubscribe(d: Disposable) {
    }
}
