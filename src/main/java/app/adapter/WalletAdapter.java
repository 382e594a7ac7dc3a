/*
 * Binds wallet coin records into a RecyclerView list. onCreateViewHolder inflates one row per
 * holder, and onBindViewHolder takes the record at the given position from the list held by
 * BaseAdapter. It then writes the record's creation time, name and signed coin amount into that
 * row's three text views. The holder class adds nothing to RecyclerView.ViewHolder, so views are
 * looked up by id on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.api.bean.WalletResponse;

import app.base.BaseAdapter;
import app.util2.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WalletAdapter extends BaseAdapter<WalletResponse.WalletBean.WalletDTO, WalletAdapter.WalletViewHolder> {

    public WalletAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(WalletAdapter.WalletViewHolder holder, int position) {
        // Fails at once with an exception if a null holder is passed, before any view is touched.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.onBindViewHolder(holder, position);
        // The record is taken by position from the adapter's item list; a position outside that
        // list makes get throw.
        WalletResponse.WalletBean.WalletDTO model = (WalletResponse.WalletBean.WalletDTO) getItems().get(position);
        TextView textView = (TextView) holder.itemView.findViewById(R.id.tvExpensesTime);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.itemView.tvExpensesTime");
        textView.setText(model.getCreate_time());
        TextView textView2 = (TextView) holder.itemView.findViewById(R.id.tvExpensesType);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "holder.itemView.tvExpensesType");
        textView2.setText(model.getName());
        // The coin is turned into text once, and both the sign test and the displayed text use
        // that same string.
        String valueOf = String.valueOf(model.getCoin());
        // Negative amounts keep their own sign; the others get a leading "+"
        if (StringsKt.indexOf(valueOf, "-", 0, false) != -1) {
            // A minus sign anywhere in the text selects this branch, not only a leading one; a
            // coin of -5 shows as "-5" in app_black_33.
            TextView textView3 = (TextView) holder.itemView.findViewById(R.id.tvExpensesNum);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "holder.itemView.tvExpensesNum");
            // Both branches set the color as well as the text, so a recycled row never keeps the
            // color from its previous record.
            CommonUtils.setContentColor(textView3, R.color.app_black_33);

            TextView textView4 = (TextView) holder.itemView.findViewById(R.id.tvExpensesNum);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "holder.itemView.tvExpensesNum");
            textView4.setText(valueOf);
        } else {
            // Zero and positive values land here, so a coin of 0 shows as "+0" and 12 shows as
            // "+12", both in app_red_67.
            TextView textView5 = (TextView) holder.itemView.findViewById(R.id.tvExpensesNum);
            Intrinsics.checkExpressionValueIsNotNull(textView5, "holder.itemView.tvExpensesNum");
            CommonUtils.setContentColor(textView5, R.color.app_red_67);

            TextView textView6 = (TextView) holder.itemView.findViewById(R.id.tvExpensesNum);
            Intrinsics.checkExpressionValueIsNotNull(textView6, "holder.itemView.tvExpensesNum");
            textView6.setText("+" + valueOf);
        }
    }

    @Override
    public WalletAdapter.WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.mine_recycle_item_wallet, parent, false
        );
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new WalletViewHolder(view);
    }

    public static final class WalletViewHolder extends RecyclerView.ViewHolder {
        public WalletViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }
    }
}
