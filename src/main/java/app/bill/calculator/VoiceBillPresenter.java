/*
 * Sends a text string as a voice bill request and reports the outcome to the ApiCallback given at
 * construction. The request subscribes on the io scheduler and is observed on the Android main
 * thread, and the Disposable goes to callback.onSubscribe. A response with code 10000 is tagged
 * "voiceBill" and passed to onSuccess, any other code goes to onNext untagged, and failures go to
 * onError.
 */
package app.bill.calculator;

import com.tool.ellatix.detail.api.bean.VoiceBillRequest;
import com.tool.ellatix.detail.api.bean.VoiceBillResponse;

import app.base.ApiCallback;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class VoiceBillPresenter {
    public ApiCallback callback;

    public VoiceBillPresenter(ApiCallback networkCallback) {
        callback = networkCallback;
    }

    public final ApiCallback getCallback() {
        return callback;
    }


    public final void sendVoiceBill(String words) {
        VoiceBillRequest request = new VoiceBillRequest();
        // words is placed into the request as given; no null or empty check happens before the
        // upload.
        request.setWords(words);
        ApiServices.INSTANCE.getDetailApi().uploadVoiceBill(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<VoiceBillResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(VoiceBillResponse response) {
                        if (response.getCode() == 10000) {
                            response.setResponseName("voiceBill");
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
