/*
 * Shows selectable payment amounts. Each row is framed green when its item is checked and gray
 * otherwise, and the amount text comes from the item's getPosition value.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;
import app.model.currency.ItemSelectionState;

import com.tool.ellatix.R;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * desc   : 支付金额适配器
 * </pre>
 */
public final class PayAmountAdapter extends BaseAdapter<ItemSelectionState, PayAmountAdapter.PayAmountHolder> {

    public PayAmountAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PayAmountHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The label is the character with code 165 followed by getPosition(). For example, a
        // getPosition() of 30 shows that character and then "30".
        ItemSelectionState itemSelectionState = getItems().get(position);
        // Both branches set a background, so a recycled row always reflects the current item's
        // checked state.
        if (itemSelectionState.getChecked()) {
            holder.itemView.findViewById(R.id.flParent).setBackgroundResource(R.drawable.app_green_frame_square);
        } else {
            holder.itemView.findViewById(R.id.flParent).setBackgroundResource(R.drawable.app_gray_frame_square);
        }

        ((TextView) holder.itemView.findViewById(R.id.tvPayAmount)).setText((char) 165 + String.valueOf(itemSelectionState.getPosition()));
    }


    @NotNull
    @Override
    public PayAmountAdapter.PayAmountHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_recycle_item_pay_amount, parent, false);
        return new PayAmountHolder(view);
    }


    public static final class PayAmountHolder extends RecyclerView.ViewHolder {


        public PayAmountHolder(@NotNull View view) {
            super(view);
        }
    }
}
