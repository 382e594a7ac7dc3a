// Stand-in for Android-PickerView's wheel (com.contrarywind, not served by any registry): a NumberPicker, so picker layouts inflate and can be turned.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
