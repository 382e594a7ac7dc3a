/*
 * Singleton callback passed to JVerificationInterface.init from MyApp.Companion.initSdks. onResult
 * only writes the code and result string to the debug log.
 */
package com.tool.ellatix;

import cn.jiguang.verifysdk.api.RequestCallback;

import app.util2.Logger;

/**
 * Logs the result of the JVerification initialization
 */
public final class VerifyResultCallback<T> implements RequestCallback<String> {

    public static final VerifyResultCallback INSTANCE = new VerifyResultCallback<>();

    @Override
    public final void onResult(int code, String result) {
        Logger.INSTANCE.debug("JVerificationInterface", "code -> " + code + " result -> " + result);
    }

}
