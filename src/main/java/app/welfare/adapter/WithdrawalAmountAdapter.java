/*
 * Shows withdrawal product options as rows with the cash amount, the name, an optional subhead
 * badge and a selection frame. onCreateViewHolder inflates the amount row layout, and
 * onBindViewHolder fills it from getItems() after the base class has bound it. The adapter keeps
 * no selection state of its own. Highlighting follows each item's is_select value and changes only
 * when items are bound again.
 */
package app.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.welfare.api.bean.WithdrawalInfoResponse;

import app.base.BaseAdapter;
import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawalAmountAdapter extends BaseAdapter<
    WithdrawalInfoResponse.WithdrawalInfoDTO.ProductsDTO,
    WithdrawalAmountAdapter.AmountViewHolder> {
    /**
     * Holds no extra state. The context goes to the base class and comes back through the
     * inherited getContext(), which is used when inflating rows.
     */
    public WithdrawalAmountAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onBindViewHolder(AmountViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onBindViewHolder(holder, position);
        final WithdrawalInfoResponse.WithdrawalInfoDTO.ProductsDTO item =
                (WithdrawalInfoResponse.WithdrawalInfoDTO.ProductsDTO) this.getItems().get(position);
        final TextView textView = (TextView) holder.itemView.findViewById(R.id.tvCashNum);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.itemView.tvCashNum");
        // getRmb and getName are shown as given, with no formatting added here.
        textView.setText((CharSequence) item.getRmb());
        final TextView textView1 = (TextView) holder.itemView.findViewById(R.id.tvSellingPrice);
        Intrinsics.checkExpressionValueIsNotNull(textView1, "holder.itemView.tvSellingPrice");
        textView1.setText((CharSequence) item.getName());
        // An empty subhead hides the whole groupNewUser group, and a non-empty one shows it and
        // puts the text in tvNewUser. Both branches set visibility, so a recycled row never keeps
        // the previous item's badge. getSubhead must not be null, since length() is called on it.
        final CharSequence subhead = item.getSubhead();
        if (subhead.length() == 0) {
            final Group group = (Group) holder.itemView.findViewById(R.id.groupNewUser);
            Intrinsics.checkExpressionValueIsNotNull(group, "holder.itemView.groupNewUser");
            CommonUtils.setVisible((View) group, false);
        } else {
            final Group group = (Group) holder.itemView.findViewById(R.id.groupNewUser);
            Intrinsics.checkExpressionValueIsNotNull(group, "holder.itemView.groupNewUser");
            CommonUtils.setVisible((View) group, true);
            final TextView textView2 = (TextView) holder.itemView.findViewById(R.id.tvNewUser);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "holder.itemView.tvNewUser");
            textView2.setText(subhead);
        }

        // Only an is_select value of exactly 1 draws the green frame; 0 or any other value draws
        // the gray one.
        if (item.is_select() == 1) {
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clAmountItem))
                    .setBackgroundResource(R.drawable.app_green_frame_radius_6dp);
        } else {
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clAmountItem))
                    .setBackgroundResource(R.drawable.app_gray_frame_radius_6dp);
        }

    }

    @Override
    public AmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        final View view =
                LayoutInflater.from(this.getContext())
                        .inflate(R.layout.mine_recycle_item_withdrawal_amount, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new AmountViewHolder(view);
    }

    public static final class AmountViewHolder
        extends RecyclerView.ViewHolder {
        public AmountViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
