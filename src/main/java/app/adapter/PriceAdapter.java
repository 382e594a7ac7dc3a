/*
 * Lists VIP price plans as selectable cards. Each card shows the plan title, the current price, a
 * struck-through original price prefixed with a label, a subtitle and an optional corner label.
 * Both prices pass through CommonUtils.stripZeroCents before display. The card's background image
 * follows the item's isSelect flag, and the corner label group appears only when top_left has
 * text.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;
import app.util2.CommonUtils;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.api.bean.VipInfoResponse;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * desc   : 会员中心 - VIP价格适配器
 * </pre>
 */
public final class PriceAdapter extends BaseAdapter<VipInfoResponse.DataDTO.ListDTO, PriceAdapter.PriceHolder> {

    public PriceAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PriceHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        VipInfoResponse.DataDTO.ListDTO itemData = getItems().get(position);
        // Both branches set the card image, so a recycled card always matches the current plan's
        // selection.
        if (itemData.isSelect()) {
            ((ImageView) holder.itemView.findViewById(R.id.ivParent)).setImageResource(R.mipmap.mine_vip_select_item);
        } else {
            ((ImageView) holder.itemView.findViewById(R.id.ivParent)).setImageResource(R.mipmap.mine_vip_noselect_item);
        }
        ((TextView) holder.itemView.findViewById(R.id.tvPriceName)).setText(itemData.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tvMoney2)).setText(CommonUtils.stripZeroCents(itemData.getPrice()));
        String stripZeroCents = CommonUtils.stripZeroCents(itemData.getOriginal_price());
        // The strike-through flag is set on the tvDiscount paint on every bind, so the original
        // price always appears crossed out.
        TextPaint paint = ((TextView) holder.itemView.findViewById(R.id.tvDiscount)).getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) holder.itemView.findViewById(R.id.tvDiscount)).setText("原价" + stripZeroCents);
        ((TextView) holder.itemView.findViewById(R.id.tvContent)).setText(itemData.getSub_title());

        CharSequence top_left = itemData.getTop_left();
        boolean hasLabel = true;
        // A null or zero-length top_left hides the label group. Any other text, even whitespace,
        // shows it.
        if (top_left == null || top_left.length() == 0) {
            hasLabel = false;
        }
        // Visibility is set on both paths, so a recycled card does not keep the previous plan's
        // label.
        if (hasLabel) {
            Group groupLabel = (Group) holder.itemView.findViewById(R.id.groupLabel);
            CommonUtils.setVisible(groupLabel, true);
            ((TextView) holder.itemView.findViewById(R.id.tvLabel)).setText(top_left);
        } else {
            Group groupLabel = (Group) holder.itemView.findViewById(R.id.groupLabel);
            CommonUtils.setVisible(groupLabel, false);
        }
    }


    @NotNull
    @Override
    public PriceAdapter.PriceHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_recycle_item_price, parent, false);
        return new PriceHolder(view);
    }


    public static final class PriceHolder extends RecyclerView.ViewHolder {

        public PriceHolder(@NotNull View view) {
            super(view);

        }
    }
}
