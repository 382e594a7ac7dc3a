/*
 * Runs the withdraw screen. `initView` asks for withdrawal info and sets up a three-column amount
 * grid and a pay-type list. The info response fills both lists, the needed-gold and balance texts,
 * and the selected product fields (`productId`, `rmb`, `selectedCoin`); taps in the grid update
 * the same fields. `submit` checks for a stored phone and a stored WX value before it requests a
 * withdrawal. The withdrawal response opens the success screen, lowers the shown balance and posts
 * an `EmptyHolder` so the wallet screen reloads.
 */
package app.wallet.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.ui.PhoneBindActivity;
import com.tool.ellatix.welfare.api.bean.WithdrawalInfoResponse;
import com.tool.ellatix.welfare.api.bean.WithdrawalSuccessResponse;
import com.tool.ellatix.welfare.ui.WalletActivity;

import app.base.ApiResponse;
import app.base.BaseAdapter;
import app.base.BaseViewModel;
import app.databinding.ActivityWithdrawBindingBase;
import app.util2.PrefsUtil;
import app.util2.CommonUtils;
import app.util2.ToastUtil;
import app.analytics.AnalyticsTracker;
import wechat.auth.WeChatHelper;
import app.welfare.adapter.PayTypeAdapter;
import app.welfare.adapter.WithdrawalAmountAdapter;
import app.holder.EmptyHolder;
import app.network.presenter.WithdrawalPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WithdrawFragment extends BaseViewModel<ActivityWithdrawBindingBase> {
    public final WithdrawalPresenter presenter = new WithdrawalPresenter(this);
    public NavController navController;
    /**
     * -1 means no amount is selected; `submit` refuses to send while it holds that value.
     */
    public int productId = -1;
    /**
     * Coin cost of the selected amount; it is taken off the displayed balance after a withdrawal
     * response.
     */
    public int selectedCoin;
    /**
     * Money text for the selected amount, passed to the success screen as `WITHDRAWAL_MONEY`.
     */
    public String rmb = "";
    public String payType = "";
    public WithdrawalAmountAdapter withdrawAdapter;
    public PayTypeAdapter payAdapter;

    @Override
    public void onSuccess(@NonNull ApiResponse apiResponse) {
        super.onSuccess(apiResponse);
        // Responses are told apart by name; any name other than the two handled here is ignored.
        switch (apiResponse.getResponseName()) {
            case "getWithdrawalInfo": {
                WithdrawalInfoResponse response = (WithdrawalInfoResponse) apiResponse;
                WithdrawalInfoResponse.WithdrawalInfoDTO data = response.getData();

                List<WithdrawalInfoResponse.WithdrawalInfoDTO.ProductsDTO> productList =
                        data != null ? data.getProducts() : null;
                boolean isEmpty = productList == null || productList.isEmpty();
                if (!isEmpty) {
                    // The loop does not stop at the first match, so if several products carry
                    // `is_select() == 1`, the last one's values stay; if none does, the fields
                    // keep their previous values.
                    for (WithdrawalInfoResponse.WithdrawalInfoDTO.ProductsDTO product : productList) {
                        if (product.is_select() == 1) {
                            TextView tvNeedGoldNum = getDataBinding().tvNeedGoldNum;
                            tvNeedGoldNum.setText(String.valueOf(product.getCoin()));

                            productId = product.getProduct_id();
                            rmb = product.getRmb();
                            selectedCoin = product.getCoin();
                        }
                    }
                    withdrawAdapter.setItems(productList);
                }

                List<WithdrawalInfoResponse.WithdrawalInfoDTO.PTypesDTO> payList =
                        data != null ? data.getP_types() : null;
                boolean isEmpty1 = payList == null || payList.isEmpty();
                if (!isEmpty1) {
                    payAdapter.setItems(payList);
                    // The pay type is always the first entry's name, and nothing in this class
                    // changes it afterward.
                    payType = payList.get(0).getType_name();
                }

                // Instructions that are null or empty leave the existing text in place.
                CharSequence instructions = data != null ? data.getIntro() : null;
                if (!(instructions == null || instructions.length() == 0)) {
                    TextView tvInstructions = getDataBinding().tvInstructions;
                    tvInstructions.setText(instructions);
                }

                WithdrawalInfoResponse.WithdrawalInfoDTO.WalletDTO wallet =
                        data != null ? data.getWallet() : null;
                if (wallet != null) {
                    float goldNum = wallet.getCoin();
                    TextView tvGoldNum = getDataBinding().tvGoldNum;
                    // `String.valueOf` on a float gives text such as "12500.0", which passes
                    // through `CommonUtils.stripSingleZero` before it is shown.
                    tvGoldNum.setText(CommonUtils.stripSingleZero(String.valueOf(goldNum)));

                    TextView tvCash = getDataBinding().tvCash;
                    // 10000 gold coins are shown as one yuan
                    String strCash = String.format("%.2f", Float.valueOf(goldNum / 10_000));
                    tvCash.setText("≈" + strCash + "元");
                }
                break;
            }
            case "withdrawal": {
                WithdrawalSuccessResponse response = (WithdrawalSuccessResponse) apiResponse;
                WithdrawalSuccessResponse.WithdrawSuccessDTO data = response.getData();
                // Without a status there is no navigation and no deduction, but the event below is
                // still posted.
                Integer status = data != null ? data.getStatus() : null;
                if (status != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("WITHDRAWAL_STATUS", status);
                    bundle.putString("WITHDRAWAL_MONEY", rmb);

                    if (navController != null) {
                        navController.navigate(R.id.action_withdrawFragment_to_withdrawalSuccessFragment, bundle);
                    }

                    // Deduct the withdrawn coins from the displayed balance
                    TextView tvCurrentGoldNum = getDataBinding().tvGoldNum;
                    // The balance is re-read from the displayed text: "12500" minus a
                    // `selectedCoin` of 3000 gives 9500.0, which is shown after `stripSingleZero`.
                    // `Float.parseFloat` throws if the text is not numeric.
                    float currentGoldNum = Float.parseFloat(tvCurrentGoldNum.getText().toString());
                    float subNum = currentGoldNum - selectedCoin;
                    TextView tvGoldNum = getDataBinding().tvGoldNum;
                    tvGoldNum.setText(CommonUtils.stripSingleZero(String.valueOf(subNum)));
                }

                // Posted for every withdrawal response, whether it carried a status or not, so the
                // wallet screen fetches its balance again.
                EventBus.getDefault().post(new EmptyHolder());
                break;
            }
        }
    }

    @Override
    public void onNext(@NonNull ApiResponse apiResponse) {
        super.onNext(apiResponse);
        String responseName = apiResponse.getResponseName();
        // Only withdrawal responses show the server message as a toast; other responses pass
        // through the base handling alone.
        if (responseName.equals("withdrawal")) {
            ToastUtil.INSTANCE.showShortToast(apiResponse.getMsg());
        }
    }

    public final void setNavController(NavController navController) {
        this.navController = navController;
    }

    public final void initView() {
        presenter.loadWithdrawalInfo();

        // The amount options are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        withdrawAdapter = new WithdrawalAmountAdapter(getContext());
        withdrawAdapter.setListener(new BaseAdapter.OnItemClickListener<WithdrawalInfoResponse.WithdrawalInfoDTO.ProductsDTO>() {
            @Override
            public void onItemClick(@NonNull WithdrawalInfoResponse.WithdrawalInfoDTO.ProductsDTO item, int position) {
                // Tapping the amount that is already selected changes nothing.
                if (item.is_select() == 1) {
                    return;
                }

                // Every item's flag is cleared before the tapped one is set, so exactly one amount
                // is marked; `notifyDataSetChanged` then redraws the whole grid.
                for (WithdrawalInfoResponse.WithdrawalInfoDTO.ProductsDTO product : withdrawAdapter.getItems()) {
                    product.set_select(0);
                }

                item.set_select(1);
                withdrawAdapter.notifyDataSetChanged();

                // Keeps the selection fields in step with the grid, in the same way the info
                // response sets them.
                productId = item.getProduct_id();
                rmb = item.getRmb();
                selectedCoin = item.getCoin();

                TextView tvNeedGoldNum = getDataBinding().tvNeedGoldNum;
                tvNeedGoldNum.setText(String.valueOf(item.getCoin()));
            }
        });
        RecyclerView withdrawRecyclerView = getDataBinding().rvWithdrawalAmount;
        withdrawRecyclerView.setLayoutManager(layoutManager);
        withdrawRecyclerView.setAdapter(withdrawAdapter);

        payAdapter = new PayTypeAdapter(getContext());

        RecyclerView payRecyclerView = getDataBinding().rvPayWay;
        payRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        payRecyclerView.setAdapter(payAdapter);
    }

    public final void submit() {
        if (productId == -1) {
            ToastUtil.INSTANCE.showShortToast("请选择提现金额");
            return;
        }

        // The phone check comes first. With no phone stored, the bind screen opens and a `tixian`
        // event is logged with amount "0", and no request is sent.
        CharSequence userPhone = PrefsUtil.Companion.getString2("USER_PHONE");
        boolean isEmpty = userPhone == null || userPhone.length() == 0;
        if (isEmpty) {
            Context context = getContext();
            Intent intent = new Intent(context, PhoneBindActivity.class);
            context.startActivity(intent);

            Map<String, String> parameter = new HashMap<>();
            parameter.put("tu_jing", WalletActivity.Companion.getSource());
            parameter.put("ti_shi", "wei_bang_shou_ji");
            parameter.put("ti_xian_e_du", "0");
            AnalyticsTracker.INSTANCE.onEventWithParams("tixian", parameter);
            return;
        }

        CharSequence userWx = PrefsUtil.Companion.getString2("USER_WX");
        // A withdrawal is requested only when both a phone and a WX value are stored; `payType`
        // may still be empty if no pay types were loaded.
        if (!(userWx == null || userWx.length() == 0)) {
            presenter.requestWithdrawal(productId, payType);
        } else {
            ToastUtil.INSTANCE.showShortToast("未绑定微信");

            WeChatHelper helper = WeChatHelper.INSTANCE;
            // These flags are set on the shared `WeChatHelper` before `sendAuthRequest` is called.
            helper.setRegistered(true);
            helper.setLoggingIn(false);
            helper.sendAuthRequest();

            Map<String, String> parameter = new HashMap<>();
            parameter.put("tu_jing", WalletActivity.Companion.getSource());
            parameter.put("ti_shi", "wei_bang_wx");
            parameter.put("ti_xian_e_du", "0");
            // Logs the same event as the missing-phone case, with a different `ti_shi` value.
            AnalyticsTracker.INSTANCE.onEventWithParams("tixian", parameter);
        }
    }
}
