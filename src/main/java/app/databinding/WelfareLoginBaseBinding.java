/*
 * Holds thirteen views of a login layout as final fields, which WelfareLoginBinding fills: a
 * CheckBox, two ConstraintLayouts, a constraint Group, three ImageViews and six TextViews. The
 * constructor receives twenty views in alphabetical order and keeps the ones that have a field. No
 * state beyond the view references is held.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class WelfareLoginBaseBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final ConstraintLayout clLogin;

    @NonNull
    public final ConstraintLayout clSuccess;

    /**
     * This is a ConstraintLayout Group. Setting its visibility changes the visibility of every
     * view it references in the layout.
     */
    @NonNull
    public final Group groupMoney;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivPhoneLogin;

    @NonNull
    public final ImageView ivWxLogin;

    @NonNull
    public final TextView tvInstructions;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvProtocol2;

    @NonNull
    public final TextView tvProtocol4;

    @NonNull
    public final TextView tvSuccessContent;

    @NonNull
    public final TextView tvWithdrawal;

    /**
     * Parameters are alphabetical, not in slot order. Four ImageViews and twelve TextViews are
     * told apart only by position, so a shifted argument compiles and binds the wrong view.
     */
    public WelfareLoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAgree,
                                   ConstraintLayout clLogin, ConstraintLayout clSuccess, Group groupMoney,
                                   ImageView ivBg, ImageView ivClose, ImageView ivPhoneLogin, ImageView ivWxLogin,
                                   TextView tvInstructions, TextView tvLogin, TextView tvMoneyNum,
                                   TextView tvMoneyUnit, TextView tvOtherLogin, TextView tvProtocol1,
                                   TextView tvProtocol2, TextView tvProtocol3, TextView tvProtocol4,
                                   TextView tvSuccessContent, TextView tvWelfareContent, TextView tvWithdrawal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgree = cbAgree;
        this.clLogin = clLogin;
        this.clSuccess = clSuccess;
        this.groupMoney = groupMoney;
        this.ivClose = ivClose;
        this.ivPhoneLogin = ivPhoneLogin;
        this.ivWxLogin = ivWxLogin;
        this.tvInstructions = tvInstructions;
        this.tvLogin = tvLogin;
        this.tvProtocol2 = tvProtocol2;
        this.tvProtocol4 = tvProtocol4;
        this.tvSuccessContent = tvSuccessContent;
        this.tvWithdrawal = tvWithdrawal;
    }

}
