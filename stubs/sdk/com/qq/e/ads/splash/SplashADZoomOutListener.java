// Stand-in for the Tencent GDT SDK (not served by any registry): shows no ad; zoom-out callbacks (never zooms out).
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
