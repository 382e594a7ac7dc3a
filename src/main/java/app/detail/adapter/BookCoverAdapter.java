/*
 * Shows one row per cover item, frames the selected one green and the rest gray, and loads each
 * cover with Glide. A tap runs over the whole list. It clears every item's flag, sets the tapped
 * one, rebinds all rows, loads the tapped cover into the preview image passed to the constructor,
 * then calls the optional listener. The isSelect flags on the items are the shared selection
 * state: binding reads them and taps write them.
 */
package app.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;

import com.bumptech.glide.Glide;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.BookCoverResponse;

/**
 * Horizontal list of book covers. One cover is selected at a time (its isSelect flag); a tap
 * selects it, shows it in the preview image and tells the listener.
 */
public final class BookCoverAdapter extends BaseAdapter<BookCoverResponse.DataDTO, BookCoverAdapter.CoverHolder> {
    /**
     * Set once in the constructor; every tap loads into this same image.
     */
    private final ImageView preview;
    /**
     * Optional; it stays null until setListener is called, and a tap skips the callback while it
     * is null.
     */
    private OnBookSelectListener selectListener;

    public BookCoverAdapter(Context context, ImageView preview) {
        super(context);
        this.preview = preview;
    }

    public final void setListener(OnBookSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onBindViewHolder(CoverHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // final so the click listener below captures this row's item. Binding a recycled holder
        // replaces the listener, so a tap always acts on the item last bound to that row.
        final BookCoverResponse.DataDTO item = getItems().get(position);
        // Both branches set the frame, so a recycled row never keeps the previous row's highlight.
        if (item.isSelect()) {
            holder.itemView.findViewById(R.id.flParent).setBackgroundResource(R.drawable.app_green_frame_square);
        } else {
            holder.itemView.findViewById(R.id.flParent).setBackgroundResource(R.drawable.app_gray_frame_square);
        }
        // Loading with the application instance ties the request to the app, not to the hosting
        // screen's lifecycle.
        Glide.with(MyApp.getInstance()).load(item.getCover()).into((ImageView) holder.itemView.findViewById(R.id.ivCover));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves exactly one cover selected after a tap. For
                // example, with A selected and C tapped, A ends false and C true.
                for (BookCoverResponse.DataDTO cover : getItems()) {
                    cover.setSelect(false);
                }
                item.setSelect(true);
                // Rebinds every row so A's frame turns gray and C's turns green.
                notifyDataSetChanged();
                Glide.with(MyApp.getInstance()).load(item.getCover()).into(preview);
                if (selectListener != null) {
                    selectListener.onBookSelected(item);
                }
            }
        });
    }

    @Override
    public CoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies its layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.detail_recycle_item_book_cover, parent, false);
        return new CoverHolder(view);
    }

    /**
     * Holds no view references; onBindViewHolder looks its views up through itemView on each bind.
     */
    public static final class CoverHolder extends RecyclerView.ViewHolder {
        public CoverHolder(View view) {
            super(view);
        }
    }

    public interface OnBookSelectListener {
        void onBookSelected(BookCoverResponse.DataDTO cover);
    }
}
