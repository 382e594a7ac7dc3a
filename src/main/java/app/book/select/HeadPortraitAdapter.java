/*
 * Shows one group user per cell by loading that user's cover into ivHeadPortrait with Glide;
 * GroupHeadPortraitAdapter creates it as the inner grid adapter and supplies its user list and
 * click listener.
 */
package app.book.select;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse.ManyPeopleBooksDTO;

public final class HeadPortraitAdapter
        extends BaseAdapter<ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO, HeadPortraitAdapter.HeadPortraitViewHolder> {

    @Override
    public void onBindViewHolder(HeadPortraitViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO item = getItems().get(position);
        // Glide is bound to the application instance rather than this adapter's context, so the
        // load follows the application's lifecycle instead of an activity's.
        RequestBuilder<Drawable> request = Glide.with(MyApp.getInstance()).load(item.getCover());
        View itemView = holder.itemView;
        request.into((ImageView) itemView.findViewById(R.id.ivHeadPortrait));
    }

    @Override
    public HeadPortraitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell inflates its own view with attachToRoot false, leaving the RecyclerView to add
        // it.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.many_record_recycle_item_head_portrait, parent, false);
        return new HeadPortraitViewHolder(view);
    }

    public HeadPortraitAdapter(Context context) {
        super(context);
    }

    public static final class HeadPortraitViewHolder extends RecyclerView.ViewHolder {
        public HeadPortraitViewHolder(View view) {
            super(view);
        }
    }
}
