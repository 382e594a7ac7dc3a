/*
 * Lists plain strings one per row, hiding the divider on the first row and showing it on every
 * later row.
 */
package app.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;
import app.util2.CommonUtils;

import com.tool.ellatix.R;

public final class ModifyBillAdapter extends BaseAdapter<String, ModifyBillAdapter.ModifyBillViewHolder> {
    public ModifyBillAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(ModifyBillAdapter.ModifyBillViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        View itemView;
        // No divider above the first row
        if (position == 0) {
            itemView = holder.itemView;
            View viewLine = itemView.findViewById(R.id.viewLine);
            CommonUtils.setVisible(viewLine, false);
        } else {
            itemView = holder.itemView;
            View viewLine = itemView.findViewById(R.id.viewLine);
            CommonUtils.setVisible(viewLine, true);
        }

        // The string is shown as it is; a null entry leaves the TextView empty.
        String content = (String) this.getItems().get(position);
        itemView = holder.itemView;
        TextView tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        tvContent.setText(content);

    }

    @Override
    public ModifyBillAdapter.ModifyBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, leaving that to RecyclerView.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.detail_recycle_item_modify_bill, parent, false);
        return new ModifyBillAdapter.ModifyBillViewHolder(view);
    }

    public static final class ModifyBillViewHolder extends RecyclerView.ViewHolder {
        public ModifyBillViewHolder(View view) {
            super(view);
        }
    }
}
