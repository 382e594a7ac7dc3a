/*
 * Binds bill entries into rows that together look like one rounded card, each showing the entry's
 * cover, category name, amount, creation date and remark. The row's position decides its
 * background shape and whether its divider line shows; the other fields are copied straight from
 * the bill item. Because row views are recycled, every branch sets both the divider and the
 * background, so no state from an earlier row remains.
 */
package app.detail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;
import app.util2.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.GetBillResponse;

public final class CategoryDetailAdapter extends BaseAdapter<GetBillResponse.GetBillDataDTO.BillListDTO, CategoryDetailAdapter.CategoryDetailViewHolder> {
    public CategoryDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public CategoryDetailAdapter.CategoryDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching to it, because RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.detail_recycle_item_category_detail, parent, false);
        return new CategoryDetailAdapter.CategoryDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryDetailAdapter.CategoryDetailViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        View itemView;
        GetBillResponse.GetBillDataDTO.BillListDTO item =
                (GetBillResponse.GetBillDataDTO.BillListDTO) this.getItems().get(position);
        // Round the corners of the first and last rows so the list looks like one card
        if (this.getItems().size() == 1) {
            itemView = holder.itemView;
            View viewLine = itemView.findViewById(R.id.viewLine);
            CommonUtils.setVisible(viewLine, false);
            itemView = holder.itemView;
            ((ConstraintLayout) itemView.findViewById(R.id.clItem)).setBackgroundResource(R.drawable.app_white_bg_radius_12dp);
        } else if (position == 0) {
            itemView = holder.itemView;
            View viewLine = itemView.findViewById(R.id.viewLine);
            CommonUtils.setVisible(viewLine, true);
            itemView = holder.itemView;
            ((ConstraintLayout) itemView.findViewById(R.id.clItem)).setBackgroundResource(R.drawable.app_white_bg_top_radius_12dp);
        } else if (position == this.getItems().size() - 1) {
            itemView = holder.itemView;
            View viewLine = itemView.findViewById(R.id.viewLine);
            CommonUtils.setVisible(viewLine, false);
            itemView = holder.itemView;
            ((ConstraintLayout) itemView.findViewById(R.id.clItem)).setBackgroundResource(R.drawable.app_white_bg_bottom_radius_12dp);
        } else {
            itemView = holder.itemView;
            View viewLine = itemView.findViewById(R.id.viewLine);
            CommonUtils.setVisible(viewLine, true);
            itemView = holder.itemView;
            ((ConstraintLayout) itemView.findViewById(R.id.clItem)).setBackgroundResource(R.color.app_white);
        }

        // Glide cancels any earlier load on this ImageView before starting this one, so a recycled
        // row does not end up showing a previous bill's cover.
        RequestBuilder<Drawable> request = Glide.with(MyApp.getInstance()).load(item.getCover());
        itemView = holder.itemView;
        request.into((ImageView) itemView.findViewById(R.id.ivCover));
        itemView = holder.itemView;
        TextView tvCategoryName = (TextView) itemView.findViewById(R.id.tvCategoryName);
        tvCategoryName.setText(item.getName());
        itemView = holder.itemView;
        TextView tvCategoryNum = (TextView) itemView.findViewById(R.id.tvCategoryNum);
        tvCategoryNum.setText(item.getAmount());
        itemView = holder.itemView;
        TextView tvCategoryTime = (TextView) itemView.findViewById(R.id.tvCategoryTime);
        tvCategoryTime.setText(item.getCreate_date());
        itemView = holder.itemView;
        TextView tvRemark = (TextView) itemView.findViewById(R.id.tvRemark);
        tvRemark.setText(item.getRemark());
    }


    /**
     * A plain holder: the adapter looks up child views from itemView on every bind instead of
     * caching them here.
     */
    public static final class CategoryDetailViewHolder extends RecyclerView.ViewHolder {
        public CategoryDetailViewHolder(View view) {
            super(view);
        }
    }
}
