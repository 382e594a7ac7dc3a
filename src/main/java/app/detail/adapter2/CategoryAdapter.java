/*
 * Binds category statistic rows to a RecyclerView, shaping each row's card background and divider
 * by its place in the list so the rows read as one rounded card. onCreateViewHolder inflates the
 * row layout. onBindViewHolder first runs the base binding, then picks the row's shape from the
 * item count and position. It then loads the item's cover image through Glide and fills the name
 * and amount text from the item at that position.
 */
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

import app.base.BaseAdapter;
import app.util2.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends BaseAdapter<StatisticalResponse.StatisticalDTO.CategoryListDTO, CategoryAdapter.CategoryViewHolder> {

    public CategoryAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the inflater use its layout params.
        return new CategoryViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.detail_recycle_item_category_record, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onBindViewHolder(holder, position);
        // The single-item case is tested before position 0, otherwise a lone row would get only
        // its top corners rounded. With three items, position 0 gets top corners and a divider,
        // position 1 a plain white background and a divider, and position 2 bottom corners and no
        // divider.
        if (getItems().size() == 1) {
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.viewLine), false);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clItem)).setBackgroundResource(R.drawable.app_white_bg_radius_12dp);
        } else if (position == 0) {
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.viewLine), true);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clItem)).setBackgroundResource(R.drawable.app_white_bg_top_radius_12dp);
        } else if (position == getItems().size() - 1) {
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.viewLine), false);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clItem)).setBackgroundResource(R.drawable.app_white_bg_bottom_radius_12dp);
        } else {
            CommonUtils.setVisible(holder.itemView.findViewById(R.id.viewLine), true);
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clItem)).setBackgroundResource(R.color.app_white);
        }
        StatisticalResponse.StatisticalDTO.CategoryListDTO categoryListDTO = (StatisticalResponse.StatisticalDTO.CategoryListDTO) getItems().get(position);
        // Glide is given the application object, so the load follows the application's lifecycle
        // rather than that of the screen showing the list.
        RequestBuilder<Drawable> request = Glide.with(MyApp.getInstance()).load(categoryListDTO.getCover());
        request.into((ImageView) holder.itemView.findViewById(R.id.ivCover));
        TextView textView = (TextView) holder.itemView.findViewById(R.id.tvCategoryName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.itemView.tvCategoryName");
        textView.setText(categoryListDTO.getName());
        TextView textView2 = (TextView) holder.itemView.findViewById(R.id.tvCategoryNum);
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
