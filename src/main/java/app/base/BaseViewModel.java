package app.base;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import app.ui.drawable.LoadProgressPopupWindow;

/**
 * Base view model that keeps its context, binding and latest subscription. It dismisses the
 * loading popup on every result.
 */
public class BaseViewModel<T extends ViewDataBinding> extends ViewModel implements ApiCallback {
    public Context context;
    public T dataBinding;
    /**
     * Only the latest onSubscribe value is kept. An earlier one is replaced without being
     * disposed.
     */
    public e.a.y.b_2 disposable;

    public final Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public final T getDataBinding() {
        return this.dataBinding;
    }

    public void setDataBinding(T dataBinding) {
        this.dataBinding = dataBinding;
    }

    @Override
    public void onError(Throwable e) {
        // The popup may be absent, and null is skipped.
        PopupWindow popupWindow = LoadProgressPopupWindow.Companion.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        e.printStackTrace();
    }

    @Override
    public void onSuccess(ApiResponse json) {
        PopupWindow popupWindow = LoadProgressPopupWindow.Companion.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    @Override
    public void onSubscribe(e.a.y.b_2 disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onNext(ApiResponse json) {
        PopupWindow popupWindow = LoadProgressPopupWindow.Companion.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    @Override
    public void j() {
        super.j();
        // After the superclass step, disposes the subscription kept by onSubscribe, if there is
        // one.
        e.a.y.b_2 currentDisposable = this.disposable;
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }

    }
}
