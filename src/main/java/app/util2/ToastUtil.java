/*
 * Shows messages in one shared Toast whose custom TextView is styled by configureToast.
 * configureToast must run before either show method, because both read the toast's view. Each show
 * method sets the text and duration, registers a detach listener, and calls show only when its
 * ready flag is true. The flag then stays false until the listener sets it back once the view
 * leaves the window.
 */
package app.util2;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;

public final class ToastUtil {
    public ToastUtil() {
    }

    /**
     * Created when the class is first used, so MyApp's app must exist by then. Both show methods
     * write to this one view.
     */
    public static final TextView textView= new TextView(MyApp.Companion.getApp());
    public static final Toast toast = new Toast(MyApp.Companion.getApp());
    public static boolean shortToastReady = true;
    public static boolean longToastReady = true;

    public static final void setLongToastReady(ToastUtil toastUtil, boolean ready) {
        longToastReady = ready;
    }

    public static final void setShortToastReady(ToastUtil toastUtil, boolean ready) {
        shortToastReady = ready;
    }

    public static void configureToast() {
        //这里设置Toast显示的位置，居中显示
        toast.setGravity(Gravity.CENTER, 0, 0);
        //设置Toast显示的背景
        textView.setBackgroundResource(R.drawable.util_toast_bg);
        //设置背景内容的对齐方式
        textView.setGravity(Gravity.CENTER);
        //设置Toast透明度
        textView.setAlpha(0.5F);
        //设置文字距离背景边框的距离
        Resources leftResources = Resources.getSystem();
        // The casts truncate, so 15 dp at density 2.75 gives 41 pixels.
        int paddingLeft = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, leftResources.getDisplayMetrics());
        Resources topResources = Resources.getSystem();
        int paddingTop = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, topResources.getDisplayMetrics());
        Resources rightResources = Resources.getSystem();
        int paddingRight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, rightResources.getDisplayMetrics());
        Resources bottomResources = Resources.getSystem();
        int paddingBottom = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, bottomResources.getDisplayMetrics());
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        //设置文字大小
        textView.setTextSize(DimenUtil.spToPx(5.0F));
        //设置文字颜色
        textView.setTextColor(-1);
        //让自定义的View和Toast关联
        toast.setView(textView);
    }

    public static void showLongToast(String msg) {
        // A null message is ignored. Otherwise the text changes at once, even on a toast that is
        // already on screen while the flag is false.
        if (msg != null) {
            //将文本框中内容置为需要显示的内容
            ToastUtil.textView.setText(msg);
            //设置toast显示时间较长
            toast.setDuration(1);
            //为文本框关联上拔出监听器，Toast消失后才能再次显示
            toast.getView().addOnAttachStateChangeListener(new LongToastDetachListener());
            //如果前一个toast还没有消失，那么就不用再次调用show，否则会造成重复显示
            if (longToastReady) {
                toast.show();
                // Cleared after show, so repeated calls while the toast is visible only update its
                // text.
                longToastReady = false;
            }
        }
    }

    public static void showShortToast(String msg) {
        if (msg != null) {
            //将文本框中内容置为需要显示的内容
            ToastUtil.textView.setText(msg);
            //设置toast显示时间较短
            toast.setDuration(0);
            //为文本框关联上拔出监听器，Toast消失后才能再次显示
            toast.getView().addOnAttachStateChangeListener(new ShortToastDetachListener());
            //如果前一个toast还没有消失，那么就不用再次调用show，否则会造成重复显示
            if (shortToastReady) {
                toast.show();
                // The same gate as the long toast but with its own flag. Both flags guard the same
                // Toast.
                shortToastReady = false;
            }
        }
    }



public static final ToastUtil INSTANCE= new ToastUtil();
}
