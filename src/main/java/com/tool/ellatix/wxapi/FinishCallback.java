/*
 * Adapts the bind dialog's cancel action into a Kotlin no-argument function that finishes the
 * observer's activity.
 */
package com.tool.ellatix.wxapi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final public class FinishCallback extends Lambda implements Function0 {
    
    private final BindObserver observer;

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        observer.activity.finish();
    }

    public FinishCallback(BindObserver bindObserver) {
        // Arity 0 matches Function0.
        super(0);
        this.observer = bindObserver;
    }
}
