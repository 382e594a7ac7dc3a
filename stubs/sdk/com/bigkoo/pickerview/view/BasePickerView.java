// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): shows the picker's view in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public abstract class BasePickerView {
    protected final Context context;
    protected View contentView;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the picker's view; called once, on the first show. */
    protected abstract View createContentView();

    /**
     * A Dialog is always used, even when the builder was told isDialog(false). Android-PickerView
     * in that case adds the picker to the activity's decor view instead.
     */
    public void show() {
        if (dialog == null) {
            contentView = createContentView();
            dialog = new Dialog(context);
            dialog.setContentView(contentView);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
