/*
 * Holds the views of an assets screen for a subclass that maps them from a layout; the constructor
 * receives them in a fixed positional order and keeps them in final fields. Some views are stored
 * twice, once under a positional name and once under a name matching the view id, and the two
 * names often differ in meaning. For example, when AssetsBinding builds it, netAssetText holds the
 * R.id.tvLiabilitiesAssetsNum view. Code reading these fields should rely on the id-named fields,
 * or on the slot traced through AssetsBinding, rather than on the positional names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class AssetsBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final View commonTitleView;
    @NonNull
    public final ImageView answerImage;
    @NonNull
    public final ImageView openIconImage;
    @NonNull
    public final ImageView openIconImage2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView moneyCardRecycler;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView creditCardRecycler;
    @NonNull
    public final TextView netAssetText;
    @NonNull
    public final TextView netAssetNumText;
    @NonNull
    public final TextView totalAssetsText;
    @NonNull
    public final TextView totalAssetsNumText;
    @NonNull
    public final TextView liabilitiesText;
    @NonNull
    public final TextView liabilitiesNumText;
    @NonNull
    public final TextView addAccountText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMoneyCard;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCreditCard;
    @NonNull
    public final TextView tvMoneyTotal;
    @NonNull
    public final TextView tvMoneyTotal2;
    @NonNull
    public final TextView tvTotalAssetsNum;
    @NonNull
    public final TextView tvLiabilitiesAssetsNum;
    @NonNull
    public final TextView tvNetAssetNum;

    public AssetsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout assetsLayout
        , androidx.constraintlayout.widget.ConstraintLayout moneyCardLayout
        , androidx.constraintlayout.widget.ConstraintLayout creditCardLayout
        , View commonTitleView
        , ImageView addAccountIcon
        , ImageView answerImage
        , ImageView openIconImage
        , ImageView openIconImage2
        , androidx.recyclerview.widget.RecyclerView moneyCardRecycler
        , androidx.recyclerview.widget.RecyclerView creditCardRecycler
        , TextView moneyCardTotalText
        , TextView moneyCardTitleText
        , TextView netAssetText
        , TextView netAssetNumText
        , TextView totalAssetsText
        , TextView totalAssetsNumText
        , TextView liabilitiesText
        , TextView liabilitiesTitleText
        , TextView liabilitiesNumText
        , TextView creditCardText
        , TextView addAccountText
    ) {
        // Forwards the binding component, root and local field count to ViewDataBinding before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // When AssetsBinding builds this, it is the R.id.clAdd view from slot 20, not the layout
        // root, which that subclass keeps in rootLayout4.
        this.rootLayout = rootLayout;
        this.commonTitleView = commonTitleView;
        this.answerImage = answerImage;
        this.openIconImage = openIconImage;
        this.openIconImage2 = openIconImage2;
        this.moneyCardRecycler = moneyCardRecycler;
        this.creditCardRecycler = creditCardRecycler;
        this.netAssetText = netAssetText;
        this.netAssetNumText = netAssetNumText;
        this.totalAssetsText = totalAssetsText;
        this.totalAssetsNumText = totalAssetsNumText;
        this.liabilitiesText = liabilitiesText;
        this.liabilitiesNumText = liabilitiesNumText;
        this.addAccountText = addAccountText;
        // The names of the view ids, for the same views as the positional fields above.
        this.rvMoneyCard = creditCardRecycler;
        this.rvCreditCard = moneyCardRecycler;
        this.tvMoneyTotal = totalAssetsNumText;
        this.tvMoneyTotal2 = liabilitiesText;
        this.tvTotalAssetsNum = addAccountText;
        this.tvLiabilitiesAssetsNum = netAssetText;
        this.tvNetAssetNum = liabilitiesNumText;
    }
}
