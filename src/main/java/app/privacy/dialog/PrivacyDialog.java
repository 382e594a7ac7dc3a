/*
 * Shows a consent dialog whose description text links to a user agreement page and a privacy
 * agreement page. initView wires the agree and exit buttons to a DialogCallback and builds the
 * spanned description. onStart then disables closing by outside taps and installs BackKeyListener,
 * which consumes the back key. Each link reads its URL from PrefsUtil when tapped and opens it in
 * WebViewActivity. Instances come from Companion.newInstance; if setListener was never called,
 * both buttons skip their callback.
 */
package app.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.ui.WebViewActivity;

import app.util2.BaseDialog;
import app.util2.PrefsUtil;

import java.util.HashMap;

/**
 * 隐私协议弹框
 */
public final class PrivacyDialog extends BaseDialog {

    public static final Companion companion = new Companion();

    /**
     * Emptied in onDestroyView through clearCachedViews.
     */
    public HashMap cachedViews;
    public TextView descView;
    public DialogCallback listener;

    /**
     * Static accessors let the anonymous listeners below reach the dialog's dismiss method, its
     * context and its listener.
     */
    public static final void dismissSelf(PrivacyDialog dialog) {
        dialog.dismissDialog();
    }

    public static final Context contextOf(PrivacyDialog dialog) {
        return dialog.context;
    }

    public static final DialogCallback listenerOf(PrivacyDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void initView(View dialogView) {
        // Agree does not dismiss the dialog itself; it only calls onDismiss on the listener, if
        // one is set.
        dialogView.findViewById(R.id.btn_app_private_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (PrivacyDialog.listenerOf(PrivacyDialog.this) != null) {
                    DialogCallback callback = PrivacyDialog.listenerOf(PrivacyDialog.this);
                    callback.onDismiss();
                }

            }
        });
        dialogView.findViewById(R.id.btn_app_private_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Exit dismisses first and then notifies, so onExit runs with the dialog already
                // closing.
                PrivacyDialog.dismissSelf(PrivacyDialog.this);
                if (PrivacyDialog.listenerOf(PrivacyDialog.this) != null) {
                    DialogCallback callback = PrivacyDialog.listenerOf(PrivacyDialog.this);
                    callback.onExit();
                }

            }
        });
        // descView must be assigned before setupAgreementText runs, because that method does
        // nothing while it is null.
        this.descView = (TextView)dialogView.findViewById(R.id.tv_app_private_desc);
        this.setupAgreementText();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With outside taps disabled and the back key consumed, the user cannot close the dialog
        // by either of those routes.
        Dialog dialog = this.getDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog = this.getDialog();
        dialog.setOnKeyListener(BackKeyListener.INSTANCE);
    }

    /**
     * Builds the description as a SpannableString with two colored, clickable ranges and puts it
     * into descView.
     */
    public final void setupAgreementText() {
        if (this.descView != null) {
            CharSequence text = "欢迎使用记账多多App，为了更好的保护您的隐私和个人信息安全，我们根据国家法律规定，拟定了相关协议，请你在使用前仔细阅读【用户协议】和【隐私协议】并同意。\n我们的产品集成友盟+SDK，友盟+SDK采集设备标识符(IMEI/Mac/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息)，用于唯一标识设备，以便提供设备应用性能监控服务；通过采集位置信息提供反作弊服务，剔除作弊设备，排查应用性能崩溃原因。\n当你注册记账多多服务时，我们会收集你的昵称、头像、手机号码或第三方快捷注册账号（微信），收集这些信息是为了帮助你完成注册，保护你帐号的安全。";
            // The span offsets 60–66 and 67–73 are fixed character indices into text, so any edit
            // before or inside the bracketed titles moves the spans off them. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            SpannableString spannableString = new SpannableString(text);
            // highlight and link 【用户协议】 and 【隐私协议】
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5296FD")), 60, 66, 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5296FD")), 67, 73, 33);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    PrefsUtil.Companion companion = PrefsUtil.Companion;
                    String key = "USER_AGREEMENT_URL";
                    // The URL is read from preferences on each tap; when it is null or empty, the
                    // tap does nothing.
                    String url = companion.getString(key);
                    if (url == null || url.length() == 0) {
                        return;
                    }
                    // Opens WebViewActivity with the page title in the AGREEMENT extra and the
                    // address in AGREEMENT_URL.
                    Intent intent = new Intent(PrivacyDialog.contextOf(PrivacyDialog.this), WebViewActivity.class);
                    intent.putExtra("AGREEMENT", "用户协议");
                    intent.putExtra("AGREEMENT_URL", url);
                    PrivacyDialog.contextOf(PrivacyDialog.this).startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    // Not calling super skips ClickableSpan's default link color and underline, so
                    // the ForegroundColorSpan color shows and no underline is drawn.
                    paint.setUnderlineText(false);
                }
            }, 60, 66, 33);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    PrefsUtil.Companion companion = PrefsUtil.Companion;
                    String key = "PRIVACY_AGREEMENT_URL";
                    // Same flow as the user agreement link, but with the PRIVACY_AGREEMENT_URL key
                    // and the privacy title.
                    String url = companion.getString(key);
                    if (url == null || url.length() == 0) {
                        return;
                    }
                    Intent intent = new Intent(PrivacyDialog.contextOf(PrivacyDialog.this), WebViewActivity.class);
                    intent.putExtra("AGREEMENT", "隐私协议");
                    intent.putExtra("AGREEMENT_URL", url);
                    PrivacyDialog.contextOf(PrivacyDialog.this).startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setUnderlineText(false);
                }
            }, 67, 73, 33);

            TextView textView = this.descView;
            // LinkMovementMethod routes taps on the text to the ClickableSpan handlers; without it
            // the links would not respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView = this.descView;
            textView.setText(spannableString);
        }

    }

    public final void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public String getDialogTag() {
        return "AppPrivateDialog";
    }

    @Override
    public int getLayoutId() {
        return R.layout.welfare_dialog_app_private;
    }

    @Override
    public void initData(View dialogView) {
    }

    @Override
    public void initListeners(View dialogView) {
    }

    public PrivacyDialog() {
    }

    /**
     * Does nothing when the cache map was never created.
     */
    public void clearCachedViews() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so the cached view references are dropped once the views
        // are gone.
        this.clearCachedViews();
    }

    public static final class Companion {
        /**
         * Creates the dialog and attaches an empty argument Bundle through setArguments.
         */
        public final PrivacyDialog newInstance() {
            Bundle args = new Bundle();
            PrivacyDialog dialog = new PrivacyDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public Companion() {
        }
    }

    /**
     * onDismiss is called by the agree button and onExit by the exit button.
     */
    public interface DialogCallback {
        void onExit();

        void onDismiss();
    }
}
