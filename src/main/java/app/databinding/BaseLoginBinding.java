/*
 * Holds final references to the views of a login form: a phone number input, a code input, a
 * get-code text, a code-login text, a back image and a clear image. A subclass resolves all the
 * views and passes them to the constructor once.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLoginBinding extends ViewDataBinding {

    @NonNull
    public final EditText etCode;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClearText;

    @NonNull
    public final TextView tvCodeLogin;

    @NonNull
    public final TextView tvGetCode;

    /**
     * Of the nine views received, the title text and the two plain views are not stored; the other
     * six go into the fields with the same names.
     */
    public BaseLoginBinding(Object bindingComponent, View view, int localFieldCount, EditText etCode, EditText etPhoneNumber, ImageView ivBack, ImageView ivClearText, TextView tvCodeLogin, TextView tvGetCode, TextView tvLoginTitle, View view1, View view2) {
        super(bindingComponent, view, localFieldCount);
        this.etCode = etCode;
        this.etPhoneNumber = etPhoneNumber;
        this.ivBack = ivBack;
        this.ivClearText = ivClearText;
        this.tvCodeLogin = tvCodeLogin;
        this.tvGetCode = tvGetCode;
    }
}
