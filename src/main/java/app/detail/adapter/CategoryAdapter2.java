/*
 * Shows the user's categories as selectable cells. A marker view shows for items whose select flag
 * is set, and the management entry shows a fixed icon and the label "自定义" in place of a category.
 * Because selection is stored on the item objects, changing it needs a rebind to show.
 */
package app.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;
import app.util2.DimenUtil;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.GetUserCategoryResponse;
import com.bumptech.glide.Glide;

public final class CategoryAdapter2 extends BaseAdapter<GetUserCategoryResponse.UserCategory, CategoryAdapter2.CategoryViewHolder> {
    public CategoryAdapter2(Context context) {
        super(context);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the cell to the RecyclerView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.detail_recycle_item_recording, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        GetUserCategoryResponse.UserCategory vo = getItems().get(position);

        // INVISIBLE keeps the marker's space, so selecting a cell does not shift its layout.
        if (vo.isSelect()) {
            holder.itemView.findViewById(R.id.viewCategory).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.viewCategory).setVisibility(View.INVISIBLE);
        }

        // The management entry shows a fixed icon and label instead of a category
        if (vo.isManagement()) {
            ((ImageView) holder.itemView.findViewById(R.id.ivRecordingIcon)).setImageResource(R.mipmap.detail_management_btn);
            ((TextView) holder.itemView.findViewById(R.id.tvRecordingContent)).setText("自定义");
        } else {
            // The image is decoded at a 51 by 30 dp target size, converted to pixels by
            // DimenUtil.dipToPx and truncated by the int cast.
            Glide.with(MyApp.getInstance())
                    .load(vo.getCover())
                    .override((int) DimenUtil.dipToPx(51.0f), (int) DimenUtil.dipToPx(30.0f))
                    .into((ImageView) holder.itemView.findViewById(R.id.ivRecordingIcon));

            ((TextView) holder.itemView.findViewById(R.id.tvRecordingContent)).setText(vo.getName());
        }

    }

    /**
     * Holds only the cell's root view, which binding searches with findViewById.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
