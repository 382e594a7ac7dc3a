/*
 * Shows a list of banks, each row an image and a name taken from one BankResponse item.
 * onCreateViewHolder inflates assets_recycle_item_bank, and onBindViewHolder reads the item at the
 * bound position from BaseAdapter's getItems list.
 */
package app.assets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.assets.api.bean.BankResponse;

import app.base.BaseAdapter;

public final class BankAdapter extends BaseAdapter<BankResponse, BankAdapter.BankViewHolder> {

    public BankAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // getBankImg is passed to setImageResource, so it must return a drawable resource id; both
        // views are set on every bind, so a recycled row never keeps the previous bank.
        BankResponse bankResponse = getItems().get(position);
        ((ImageView) holder.itemView.findViewById(R.id.ivBank)).setImageResource(bankResponse.getBankImg());
        ((TextView) holder.itemView.findViewById(R.id.tvBankName)).setText(bankResponse.getBankName());
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.assets_recycle_item_bank, parent, false);
        return new BankViewHolder(view);
    }

    public static final class BankViewHolder extends RecyclerView.ViewHolder {
        public BankViewHolder(View view) {
            super(view);
        }
    }
}
