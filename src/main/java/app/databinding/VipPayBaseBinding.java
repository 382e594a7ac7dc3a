/*
 * Holds eight views of a layout as final fields, which VipPayBinding fills: a title view, three
 * RecyclerViews and four TextViews. The constructor takes sixteen views in alphabetical parameter
 * order, which differs from the slot order the subclass reads them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VipPayBaseBinding extends ViewDataBinding {

    @NonNull
    public final View commonTitle;

    @NonNull
    public final RecyclerView rvExclusiveRight;

    @NonNull
    public final RecyclerView rvPay;

    @NonNull
    public final RecyclerView rvPrice;

    @NonNull
    public final TextView tvAgreement2;

    @NonNull
    public final TextView tvBuyNow;

    @NonNull
    public final TextView tvMoney2;

    @NonNull
    public final TextView tvVipTime;

    /**
     * Seven TextViews sit side by side here, and position alone decides which one lands in
     * tvMoney2 or tvBuyNow. Keep this order in step with the subclass call.
     */
    public VipPayBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ConstraintLayout clBuyInfo, View commonTitle, ImageView ivVipBg, ImageView ivVipIcon,
                             RecyclerView rvExclusiveRight, RecyclerView rvPay, RecyclerView rvPrice,
                             TextView tvAgreement1, TextView tvAgreement2, TextView tvBuyNow,
                             TextView tvExclusiveRights, TextView tvMoney1, TextView tvMoney2, TextView tvPay,
                             TextView tvTotalTitle, TextView tvVipTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonTitle = commonTitle;
        this.rvExclusiveRight = rvExclusiveRight;
        this.rvPay = rvPay;
        this.rvPrice = rvPrice;
        this.tvAgreement2 = tvAgreement2;
        this.tvBuyNow = tvBuyNow;
        this.tvMoney2 = tvMoney2;
        this.tvVipTime = tvVipTime;
    }

}
