/*
 * Exposes the views of a login-choice layout as final fields: an agreement checkbox, three image
 * views, a login text and two of the four protocol texts. A subclass supplies every view through
 * the single constructor. The back image can be reached under two field names.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tool.jizhang.mine.widget.CircleImageView;

public abstract class BaseLoginChooseBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPhoneLogin;

    @NonNull
    public final ImageView ivWxLogin;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvProtocol2;

    @NonNull
    public final TextView tvProtocol4;

    /**
     * Set from the same ivBack argument, so a listener or visibility change made through either
     * field affects the same view.
     */
    @NonNull
    public final ImageView backImage;

    /**
     * Accepts twelve views, including a CircleImageView avatar, the other-login text and all four
     * protocol texts, but stores only those that have fields here.
     */
    public BaseLoginChooseBinding(Object bindingComponent, View view, int localFieldCount, CheckBox cbAgree, CircleImageView ivAvatar, ImageView ivBack, ImageView ivPhoneLogin, ImageView ivWxLogin, TextView tvLogin, TextView tvOtherLogin, TextView tvProtocol1, TextView tvProtocol2, TextView tvProtocol3, TextView tvProtocol4, TextView tvUserAccount) {
        super(bindingComponent, view, localFieldCount);
        this.cbAgree = cbAgree;
        this.ivBack = ivBack;
        this.ivPhoneLogin = ivPhoneLogin;
        this.ivWxLogin = ivWxLogin;
        this.tvLogin = tvLogin;
        this.tvProtocol2 = tvProtocol2;
        this.tvProtocol4 = tvProtocol4;
        // The names of the view ids, for the same views as the fields above.
        this.backImage = ivBack;
    }
}
