// Stand-in for the Pangle (bytedance openadsdk) SDK (not served by any registry): shows no ad; constants.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
