/*
 * Holds final references to the title view and the three text views of a withdrawal success
 * layout. A subclass resolves them and passes them in once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseWithdrawalSuccessBinding extends ViewDataBinding {

    @NonNull
    public final View commonTitle;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvMoneyContent;

    /**
     * Receives five views; the success image is accepted but not kept, and the others are stored
     * under matching names.
     */
    public BaseWithdrawalSuccessBinding(Object bindingComponent, View view, int localFieldCount, View commonTitle, ImageView ivWithdrawalSuccess, TextView tvFinish, TextView tvMoney, TextView tvMoneyContent) {
        super(bindingComponent, view, localFieldCount);
        this.commonTitle = commonTitle;
        this.tvFinish = tvFinish;
        this.tvMoney = tvMoney;
        this.tvMoneyContent = tvMoneyContent;
    }
}
