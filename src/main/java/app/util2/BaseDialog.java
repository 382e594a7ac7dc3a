/*
 * Base for dialog fragments whose content comes from a subclass layout. onCreateDialog inflates
 * getLayoutId and wraps the view in the dialog from buildDialog. It then calls initView, initData
 * and initListeners in that order on the same view, so listener setup can rely on views already
 * prepared. show adds the fragment only when it is not already added, visible or being removed,
 * and onStart moves the window to the bottom when isFullScreen returns true.
 */
package app.util2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tool.ellatix.R;

public abstract class BaseDialog extends DialogFragment {

    public Dialog dialog;
    public Context context;
    public String tag = "BaseDialogFragment";

    public BaseDialog() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        View dialogView = LayoutInflater.from(context).inflate(getLayoutId(), null);

        // The dialog is built before the init hooks, so they can already read the dialog field.
        dialog = buildDialog(context, dialogView);

        initView(dialogView);
        initData(dialogView);
        initListeners(dialogView);

        return dialog;
    }

    public abstract int getLayoutId();

    public boolean isFullScreen() {
        return false;
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A second show while the fragment is still attached is refused and only logged. this.tag
        // is the log tag, separate from the tag parameter used for the transaction.
        if (this.isAdded() || this.isVisible() || this.isRemoving()) {
            Logger.INSTANCE.error(this.tag,"\u5bf9\u8bdd\u6846\u8fd8\u6ca1\u9500\u6bc1");
        } else {
            try {
                // Removes any leftover instance first. A failure here is logged, and the add below
                // still runs.
                manager.beginTransaction().remove(this).commit();
            }catch (Exception e){
                e.printStackTrace();
                Logger.INSTANCE.error(this.tag,"\u79fb\u9664\u51fa\u73b0\u95ee\u9898\uff1a"+e.toString());
            }
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // Allowing state loss keeps a show after the activity has saved its state from
            // throwing.
            transaction.commitAllowingStateLoss();
        }
    }

    public abstract void initView(View dialogView);

    public abstract void initData(View dialogView);

    public abstract void initListeners(View dialogView);

    /**
     * Override to supply another dialog. The default centres the window, sets the shared
     * background and clears the decor padding so the layout fills the background.
     */
    public AlertDialog buildDialog(Context context, View dialogView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            //适配弹窗大小
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_norma_bg);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }
        return dialog;
    }


    public void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public void showDialog(FragmentManager manager) {
        this.show(manager, this.getDialogTag());
    }

    public abstract String getDialogTag();

    @Override
    public void onStart() {
        super.onStart();
        // When isFullScreen is true, the window spans the screen width, sits at the bottom and is
        // only as tall as its content.
        if (isFullScreen()) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.dialog_norma_bg);
                WindowManager.LayoutParams params = window.getAttributes(); //获取对话框当前的参数值
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }


}
