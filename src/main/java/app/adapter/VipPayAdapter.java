/*
 * Supplies rows of the vip pay layout for a list of strings. Binding adds nothing beyond the base
 * class, so each row shows the layout exactly as inflated and the string values are never
 * displayed.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;

import com.tool.ellatix.R;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * desc   : 会员支付适配器
 * </pre>
 */
public final class VipPayAdapter extends BaseAdapter<String, VipPayAdapter.VipPayHolder> {


    public VipPayAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(VipPayHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }


    @NotNull
    @Override
    public VipPayAdapter.VipPayHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row to the parent
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_recycle_item_vip_pay, parent, false);
        return new VipPayHolder(view);
    }


    public static final class VipPayHolder extends RecyclerView.ViewHolder {


        public VipPayHolder(@NotNull View view) {
            super(view);
        }
    }
}
