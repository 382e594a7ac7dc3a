// Stand-in for the Tencent GDT SDK (not served by any registry): shows no ad; the requested ad size (-2 = wrap content).
package com.qq.e.ads.nativ;

public final class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
