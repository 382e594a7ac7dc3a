/*
 * Base view model that is also the request callback: each response or error closes the shared
 * loading popup, and the subscription handle is kept so that clearing the view model cancels it.
 * BaseActivity fills in the context and binding after creating it.
 */
package app.base;

import android.content.Context;
import android.widget.PopupWindow;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import app.ui.drawable.LoadProgressPopupWindow;

public class BaseViewModel<T extends ViewDataBinding> extends ViewModel implements ApiCallback {
    public Context mContext;
    public T mDataBinding;
    public io.reactivex.disposables.Disposable disposable;

    public final Context getContext() {
        return this.mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public final T getDataBinding() {
        return this.mDataBinding;
    }

    public void setDataBinding(T dataBinding) {
        this.mDataBinding = dataBinding;
    }

    @Override
    public void onError(Throwable e) {
        // The popup may be absent when no loading window is showing, hence the null check; the
        // same dismissal runs in onSuccess and onNext.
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
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // Only the latest handle is kept; a new subscription replaces the earlier one, so
        // onCleared disposes just the last.
        this.disposable = disposable;
    }

    @Override
    public void onNext(ApiResponse json) {
        PopupWindow popupWindow = LoadProgressPopupWindow.Companion.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    /**
     * Subclasses release their own listeners here; it runs when the view model is cleared.
     */
    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Subclass cleanup runs before the subscription is disposed.
        onDestroy();
        io.reactivex.disposables.Disposable currentDisposable = this.disposable;
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }

    }
}
