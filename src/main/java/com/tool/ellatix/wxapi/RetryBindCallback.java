/*
 * Adapts the bind dialog's confirm action into a Kotlin no-argument function that sends the bind
 * again with the observer's stored ids.
 */
package com.tool.ellatix.wxapi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final public class RetryBindCallback extends Lambda implements Function0 {
    
    private final BindObserver observer;

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        // The ids are passed in openid, unionid order to match bindWechatAccount.
        observer.activity.bindWechatAccount(observer.openid, observer.unionid);
    }

    public RetryBindCallback(BindObserver bindObserver) {
        super(0);
        this.observer = bindObserver;
    }
}
