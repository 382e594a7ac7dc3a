/*
 * Receives the reply to the new-user coin grant and rebroadcasts its code as an IntHolder event on
 * the default EventBus, but only for codes 10000, 202, 102, 100 and 204. Other codes post nothing,
 * and errors are only printed.
 */
package com.tool.ellatix.wxapi;

import app.base.ApiResponse;
import app.holder.IntHolder;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

final public class GoldCoinsObserver implements SingleObserver<ApiResponse> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (response.getCode() == 10000 || response.getCode() == 202 || response.getCode() == 102 || response.getCode() == 100 || response.getCode() == 204) {
            EventBus.getDefault().post(new IntHolder(response.getCode()));
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
