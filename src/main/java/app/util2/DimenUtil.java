/*
 * Converts dp and sp values to pixels using the system display metrics, not the app's resources.
 */
package app.util2;

import android.content.res.Resources;
import android.util.TypedValue;

public final class DimenUtil {
    public DimenUtil() {
    }

    public static final float dipToPx(float dipValue) {
        Resources system = Resources.getSystem();
        int unit = TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(unit, dipValue, system.getDisplayMetrics());
    }

    public static final float spToPx(float spValue) {
        //获取手机像素密度
        Resources system = Resources.getSystem();
        float scaledDensity = system.getDisplayMetrics().scaledDensity;
        // Adds 0.5 but still returns a float, so only a caller that truncates gets a rounded
        // value. For example, 14 sp at scale 3 gives 42.5.
        return spValue * scaledDensity + 0.5F;
    }

}
