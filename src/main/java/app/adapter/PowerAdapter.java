/*
 * Lists VIP privileges, with each row showing a title, a description and an icon loaded through
 * Glide from the item's icon source. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.mine.api.bean.VipInfoResponse;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * desc   : 会员中心 - VIP特权适配器
 * </pre>
 */
public final class PowerAdapter extends BaseAdapter<VipInfoResponse.DataDTO.DesDTO, PowerAdapter.PowerHolder> {

    public PowerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PowerHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        VipInfoResponse.DataDTO.DesDTO itemData = getItems().get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvContent1)).setText(itemData.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tvContent2)).setText(itemData.getDes());

        // Glide uses the application instance, so the load follows the application's lifecycle
        // rather than a screen's. The image goes into ivIcon.
        RequestBuilder<Drawable> requestBuilder = Glide.with(MyApp.getInstance()).load(itemData.getIcon());
        requestBuilder.into((ImageView) holder.itemView.findViewById(R.id.ivIcon));
    }


    @NotNull
    @Override
    public PowerAdapter.PowerHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_recycle_item_power, parent, false);
        return new PowerHolder(view);
    }


    public static final class PowerHolder extends RecyclerView.ViewHolder {


        public PowerHolder(@NotNull View view) {
            super(view);
        }
    }
}
