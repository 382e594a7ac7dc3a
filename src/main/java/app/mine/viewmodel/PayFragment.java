/*
 * Lets the user pick one of three fixed payment amounts and pay it through the WeChat SDK.
 * setupView builds the selectable grid and keeps selectedAmount in step with the checked cell.
 * submitOrder sends that amount to the order presenter, and onSuccess turns the returned order
 * data into a PayReq handed to the shared WeChat API.
 */
package app.mine.viewmodel;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tool.ellatix.detail.api.bean.PlaceOrderResponse;

import app.base.ApiResponse;
import app.base.BaseAdapter;
import app.base.BaseViewModel;
import app.databinding.ContentListBinding;
import app.adapter.PayAmountAdapter;
import app.model.currency.ItemSelectionState;
import app.ellatix.net.presenter.OrderPresenter;
import wechat.auth.WeChatHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PayFragment extends BaseViewModel<ContentListBinding> {
    public PayAmountAdapter amountAdapter;
    public final OrderPresenter presenter = new OrderPresenter(this);
    /**
     * Starts at "1" to match the first cell, which setupView pre-checks.
     */
    public String selectedAmount = "1";

    @Override
    public void onSuccess(ApiResponse json) {
        super.onSuccess(json);
        PlaceOrderResponse.PayData data = ((PlaceOrderResponse) json).getData();
        // A response without data sends no payment request.
        if (data != null) {
            PayReq req = new PayReq();
            req.appId = data.getAppid();
            req.partnerId = data.getMchid();
            req.prepayId = data.getPrepay_id();
            // This is the fixed package value a WeChat app-payment request uses. The other fields,
            // including the signature, come from the server's order.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = data.getNonce_str();
            req.timeStamp = data.getTimestamp();
            req.sign = data.getSignature();
            IWXAPI api = WeChatHelper.getApi();
            // When WeChatHelper has no API instance, the request is dropped without any message.
            if (api != null) {
                api.sendReq(req);
            }
        }

    }

    public final void submitOrder() {
        presenter.placeOrder(selectedAmount, 1);
    }

    public final void setupView() {
        final List<ItemSelectionState> amounts = new ArrayList<>();
        ItemSelectionState amount = new ItemSelectionState();
        // The position field holds the amount itself: 1, 5 or 10. A tap reads it back into
        // selectedAmount.
        amount.setPosition(1);
        amount.setChecked(true);
        ItemSelectionState secondAmount = new ItemSelectionState();
        secondAmount.setPosition(5);
        ItemSelectionState thirdAmount = new ItemSelectionState();
        thirdAmount.setPosition(10);
        amounts.add(amount);
        amounts.add(secondAmount);
        amounts.add(thirdAmount);
        amountAdapter = new PayAmountAdapter(this.getContext());
        RecyclerView recyclerView = ((ContentListBinding) this.getDataBinding()).rvPay;
        // Three columns put the three amounts on one row.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new GridLayoutManager(this.getContext(), 3)));
        recyclerView = ((ContentListBinding) this.getDataBinding()).rvPay;
        PayAmountAdapter adapter = amountAdapter;

        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        adapter = amountAdapter;

        adapter.setItems(amounts);
        adapter = amountAdapter;

        adapter.setListener(new BaseAdapter.OnItemClickListener<ItemSelectionState>() {
            @Override
            public void onItemClick(ItemSelectionState item, int position) {
                // Tapping the already-checked cell does nothing. Otherwise every cell is unchecked
                // first, so exactly one stays checked. For example, tapping the third cell checks
                // it alone and sets selectedAmount to "10".
                if (!item.getChecked()) {
                    Iterator<ItemSelectionState> iterator = amounts.iterator();

                    while (iterator.hasNext()) {
                        ItemSelectionState other = (ItemSelectionState) iterator.next();
                        other.setChecked(false);
                    }

                    item.setChecked(true);
                    amountAdapter.notifyDataSetChanged();
                    selectedAmount = String.valueOf(item.getPosition());
                }

            }
        });
    }
}
