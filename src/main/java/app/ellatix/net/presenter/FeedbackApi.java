/*
 * Reads and sends user feedback through the mine API, using one shared ApiCallback for both calls.
 * Each request runs on the io scheduler and reports on the Android main thread. Results are typed
 * FeedbackResponse or SendFeedbackResponse but dispatch the same way: tagged getFeedbackMsg or
 * sendFeedbackMsg, then sent to onSuccess on code 10000, to onNext on any other code, or to
 * onError if the Single fails.
 */
package app.ellatix.net.presenter;

import com.tool.ellatix.mine.api.bean.FeedbackResponse;
import com.tool.ellatix.mine.api.bean.SendFeedbackMsgRequest;
import com.tool.ellatix.mine.api.bean.SendFeedbackResponse;

import app.base.ApiCallback;
import app.network.api.ApiServices;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈api
 */
public final class FeedbackApi {
    public ApiCallback callback;

    public FeedbackApi(ApiCallback networkCallback) {
        this.callback = networkCallback;
    }

    /**
     * 获取反馈信息
     */
    public final void loadFeedbackMsg(int aid) {
        // The aid argument goes straight into the getFeedback call rather than into a request
        // object, unlike sendFeedbackMsg.
        ApiServices.getMineApi().getFeedback(aid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<FeedbackResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }

            @Override
            public void onSuccess(FeedbackResponse response) {
                // The tag getFeedbackMsg is what lets the shared callback separate this result
                // from a sendFeedbackMsg result that arrives through the same methods.
                response.setResponseName("getFeedbackMsg");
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

    /**
     * @param msg 反馈信息
     */
    public final void sendFeedbackMsg(String msg) {
        // The message text is wrapped as given, so an empty or null message is left for the server
        // to accept or reject through the response code.
        SendFeedbackMsgRequest request = new SendFeedbackMsgRequest();
        request.setMsg(msg);
        ApiServices.getMineApi().sendFeedback(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<SendFeedbackResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);

            }

            @Override
            public void onSuccess(SendFeedbackResponse response) {

                response.setResponseName("sendFeedbackMsg");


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
