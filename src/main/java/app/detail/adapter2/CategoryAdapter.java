package app.detail.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.StatisticalResponse;

import app.ViewIds;
import app.base.BaseAdapter;
import app.util2.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows category totals as rows that together look like one card with rounded corners.
 */
public final class CategoryAdapter extends BaseAdapter<StatisticalResponse.StatisticalDTO.CategoryListDTO, CategoryAdapter.CategoryViewHolder> {

    public CategoryAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new CategoryViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.detail_recycle_item_category_record, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onBindViewHolder(holder, position);
        // This check must come before the position checks, because with one item position 0 is
        // both first and last. That single row is rounded on all corners and has no divider.
        if (getItems().size() == 1) {
            View view = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
            CommonUtils.setVisible(view.findViewById(ViewIds.viewLine), false);
            View view2 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "holder.itemView");
            ((ConstraintLayout) view2.findViewById(ViewIds.clItem)).setBackgroundResource(R.drawable.app_white_bg_radius_12dp);
        } else if (position == 0) {
            View view3 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "holder.itemView");
            CommonUtils.setVisible(view3.findViewById(ViewIds.viewLine), true);
            View view4 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "holder.itemView");
            ((ConstraintLayout) view4.findViewById(ViewIds.clItem)).setBackgroundResource(R.drawable.app_white_bg_top_radius_12dp);
        } else if (position == getItems().size() - 1) {
            View view5 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view5, "holder.itemView");
            CommonUtils.setVisible(view5.findViewById(ViewIds.viewLine), false);
            View view6 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view6, "holder.itemView");
            ((ConstraintLayout) view6.findViewById(ViewIds.clItem)).setBackgroundResource(R.drawable.app_white_bg_bottom_radius_12dp);
        } else {
            View view7 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view7, "holder.itemView");
            CommonUtils.setVisible(view7.findViewById(ViewIds.viewLine), true);
            View view8 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view8, "holder.itemView");
            ((ConstraintLayout) view8.findViewById(ViewIds.clItem)).setBackgroundResource(R.color.app_white);
        }
        // The row data is read by position after the styling, so the divider and background match
        // this row's place in the list.
        StatisticalResponse.StatisticalDTO.CategoryListDTO categoryListDTO = (StatisticalResponse.StatisticalDTO.CategoryListDTO) getItems().get(position);
        RequestBuilder<Drawable> request = Glide.with(MyApp.getInstance()).load(categoryListDTO.getCover());
        View view9 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view9, "holder.itemView");
        request.into((ImageView) view9.findViewById(ViewIds.ivCover));
        View view10 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view10, "holder.itemView");
        TextView textView = (TextView) view10.findViewById(ViewIds.tvCategoryName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.itemView.tvCategoryName");
        textView.setText(categoryListDTO.getName());
        View view11 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view11, "holder.itemView");
        TextView textView2 = (TextView) view11.findViewById(ViewIds.tvCategoryNum);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "holder.itemView.tvCategoryNum");
        textView2.setText(categoryListDTO.getSum_amount());
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
