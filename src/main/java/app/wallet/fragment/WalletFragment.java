/*
 * Shows the user's wallet. `initView` builds the detail list, registers for EventBus events and
 * asks the presenter for wallet data, which `onSuccess` writes into the gold counts, the money
 * text and the detail list. An `EmptyHolder` event reloads the same data. `onDestroy` unregisters
 * from EventBus. `goWithdraw` records this screen as the source, then moves to the withdraw
 * screen.
 */
package app.wallet.fragment;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.api.bean.WalletResponse;
import com.tool.ellatix.welfare.ui.WalletActivity;

import app.base.ApiResponse;
import app.base.BaseViewModel;
import app.databinding.WalletBinding;
import app.adapter.WalletAdapter;
import app.util2.CommonUtils;
import app.holder.EmptyHolder;
import app.network.presenter.WalletPresenter;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class WalletFragment extends BaseViewModel<WalletBinding> {
    public final WalletPresenter presenter = new WalletPresenter(this);
    /**
     * Latest money and coin values as text; both stay empty until a response with data arrives.
     */
    public String rmb = "";
    public String coin = "";
    public WalletAdapter walletDetailAdapter;
    public NavController navController;

    @Override
    public void onSuccess(@NonNull ApiResponse apiResponse) {
        super.onSuccess(apiResponse);
        // The cast assumes that every response reaching this fragment is a `WalletResponse`;
        // wallet information is the only request made here.
        WalletResponse response = (WalletResponse) apiResponse;
        WalletResponse.WalletBean data = response.getData();
        // A response without data leaves the views and both fields as they were.
        if (data != null) {
            coin = String.valueOf(data.getCoin());
            TextView tvCurrentGoldNum = getDataBinding().tvCurrentGoldNum;
            tvCurrentGoldNum.setText(coin);

            TextView tvTodayGoldNum = getDataBinding().tvTodayGoldNum;
            tvTodayGoldNum.setText(String.valueOf(data.getToday()));

            TextView tvTotalGoldNum = getDataBinding().tvTotalGoldNum;
            tvTotalGoldNum.setText(String.valueOf(data.getTotal()));

            rmb = data.getRmb();
            TextView tvMoney = getDataBinding().tvMoney;
            tvMoney.setText(rmb + "元");

            // The detail list is copied into a mutable list and replaces the adapter's items; the
            // adapter must already exist, and `initView` creates it.
            walletDetailAdapter.setItems(CollectionsKt.toMutableList(data.getDetail()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `initView`, so a destroyed fragment gets no more
        // withdrawal events.
        CommonUtils.unregisterEventBus(this);
    }

    // Reload the wallet after a withdrawal was made
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onWithdrawalEvent(@NonNull EmptyHolder withdrawalEvent) {
        // `WithdrawFragment` posts an `EmptyHolder` after each withdrawal response, so the balance
        // here is fetched again; `ThreadMode.MAIN` lets the response update views.
        presenter.loadWalletInformation();
    }

    public final void initView() {
        presenter.loadWalletInformation();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        walletDetailAdapter = new WalletAdapter(getContext());

        RecyclerView recyclerView = getDataBinding().rvGoldDetail;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(walletDetailAdapter);
        // Registration comes last, after the adapter exists, so an event can only start a reload
        // once the view is set up.
        CommonUtils.registerEventBus(this);
    }

    public final void setNavController(NavController navController) {
        this.navController = navController;
    }

    public final void goWithdraw() {
        // The source is stored even when there is no nav controller; `WithdrawFragment` later
        // reads it as the `tu_jing` analytics value.
        WalletActivity.Companion.setSource("WalletFragment");
        if (navController != null) {
            navController.navigate(R.id.action_walletFragment_to_withdrawFragment);
        }
    }
}
