/*
 * Shows the result of a withdrawal: the money text with a "¥" prefix, and a status message chosen
 * by `status`. Both values come through the setters, which must run before `updateView`, which
 * reads them.
 */
package app.wallet.fragment;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BaseViewModel;
import app.databinding.BaseWithdrawalSuccessBinding;

public final class WithdrawalSuccessFragment extends BaseViewModel<BaseWithdrawalSuccessBinding> {
    public String money = "";
    /**
     * Defaults to 0, which `updateView` treats like any status other than 1.
     */
    public int status;

    public final void updateView() {
        TextView tvMoney = getDataBinding().tvMoney;
        tvMoney.setText("¥" + money);

        // Status 1 means the withdrawal is still under review
        if (status == 1) {
            TextView tvMoneyContent = getDataBinding().tvMoneyContent;
            tvMoneyContent.setText("审核中，需要1-3个工作日");
        } else {
            // Every status other than 1 falls through to the completed message, including the
            // default 0.
            TextView tvMoneyContent = getDataBinding().tvMoneyContent;
            tvMoneyContent.setText("提现成功，打开微信APP进入钱包查看");
        }
    }

    public final void setMoney(@NonNull String money) {
        this.money = money;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
