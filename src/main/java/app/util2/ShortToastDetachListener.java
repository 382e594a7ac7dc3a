package app.util2;

import android.view.View;

import org.jetbrains.annotations.NotNull;

// Allows the short toast to be shown again once its view has left the window
public final class ShortToastDetachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewDetachedFromWindow(@NotNull View v) {
        // The view leaving the window is treated as the toast being gone, which lets
        // showShortToast call show again.
        ToastUtil.setShortToastReady(ToastUtil.INSTANCE,true);
    }

    @Override
    public void onViewAttachedToWindow(@NotNull View v) {
    }
}
