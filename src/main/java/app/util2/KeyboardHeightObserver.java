/*
 * Reports the keyboard showing and hiding by checking the height of the window's visible frame on
 * every global layout of the decor view. The first layout sets a baseline. A later change of more
 * than 200 pixels calls the listener with the size of the change and becomes the new baseline.
 * attach creates an observer and sets its listener in one call.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Description:监听键盘高度
 */
public class KeyboardHeightObserver {
    public interface KeyboardListener {
        void onKeyboardShown(int expandHeight);

        void onKeyboardHidden(int hideHeight);
    }

    public View rootView;

    /**
     * Holds the visible frame height from the last accepted change; 0 means no baseline has been
     * taken yet.
     */
    public int keyboardHeight = 0;

    public KeyboardListener listener;

    public KeyboardHeightObserver(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();

        ViewTreeObserver observer = this.rootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取屏幕的可见区域 的高度，当一个Activity的Windows没有编辑焦点的时候，
                // 界面的可用区域和手机屏幕尺寸一样。如果Activity Windows编辑区域获取焦点，
                // 那么可用界面尺寸将被缩小来确保Windows获取焦点的区域可见，比如有输入法键盘。
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int heightDiff = rect.height();
                System.out.println(heightDiff + "");

                if (keyboardHeight == 0) {
                    keyboardHeight = heightDiff;
                    return;
                }

                if (keyboardHeight == heightDiff) {
                    return;
                }

                // For example, with a baseline of 2000 and a new height of 1200,
                // onKeyboardShown(800) is called and 1200 becomes the baseline; going back to 2000
                // then calls onKeyboardHidden(800). Changes of 200 or less leave the baseline as
                // it is, so small shifts build up until the total passes 200.
                if (keyboardHeight - heightDiff > 200) { //如果之前屏幕高度 与 现在高度 的差值大于200，则判断为键盘弹起状态
                    if (listener != null) {
                        listener.onKeyboardShown(keyboardHeight - heightDiff);
                    }
                    keyboardHeight = heightDiff;
                    return;
                }

                if (heightDiff - keyboardHeight > 200) {  //如果之前屏幕高度 与 现在高度 的差值大于200，则判断为键盘隐藏状态
                    if (listener != null) {
                        listener.onKeyboardHidden(heightDiff - keyboardHeight);
                    }
                    keyboardHeight = heightDiff;
                }
            }
        });
    }


    public static void attach(Activity activity, KeyboardListener listener) {
        KeyboardHeightObserver observer = new KeyboardHeightObserver(activity);
        observer.setListener(listener);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
