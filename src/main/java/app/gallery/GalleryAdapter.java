package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.callback.ImageLoadCallback;
import app.gallery.model.GalleryItem;
import app.gallery.model.ImageInfo;
import app.gallery.util.ImageLoader;
import app.gallery.util.StorageUtils;
import app.gallery.util.StringUtils;

import com.tool.ellatix.R;

import java.io.File;
import java.util.List;

/**
 * Binds a list of GalleryItem entries to a RecyclerView. onCreateViewHolder inflates gallery_item,
 * and ViewHolder caches its four child views. onBindViewHolder then sets the selection check and
 * shows either an error placeholder for non-image MIME types or an asynchronously loaded thumbnail
 * with an optional badge. An image holder's ImageView carries its current Uri as a tag, and the
 * load callbacks ignore results whose Uri no longer matches that tag. Taps are forwarded to the
 * registered OnItemClickListener with the adapter position read at click time.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    /**
     * Read when a tap happens, so setting it after rows are bound still takes effect for them.
     */
    public GalleryAdapter.OnItemClickListener onItemClickListener;
    public LayoutInflater inflater;
    /**
     * Kept by reference rather than copied, so the caller's later edits show only after a
     * RecyclerView notify call.
     */
    public List<GalleryItem> items;
    public Context context;

    public GalleryAdapter(Context context, List<GalleryItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GalleryItem item = items.get(position);
        String path = item != null ? item.getPath() : "";
        boolean selected = item.isSelected();
        // Both states are set on every bind because holders are recycled. INVISIBLE, unlike GONE,
        // keeps the check's space, so the layout does not shift when selection toggles.
        if (selected) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.checkView.setImageResource(DrawableIds.drawableSelected);
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
        }

        // Clearing the tag makes any load still pending from this holder's previous binding fail
        // its tag check, so it cannot write a bitmap here.
        if (StringUtils.isNotImage(item.getMimeType())) {
            holder.imageView.setVisibility(View.GONE);
            holder.imageView.setTag(null);
            holder.placeholderView.setVisibility(View.VISIBLE);
            holder.placeholderView.setImageResource(DrawableIds.drawableError);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.placeholderView.setVisibility(View.GONE);
            Uri uri = StorageUtils.pathsAreUris() || StringUtils.isUriPath(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
            holder.badgeView.setVisibility(StringUtils.needsBadge(item.getMimeType()) ? View.VISIBLE : View.GONE);
            // The tag is set before the load starts so both callbacks can check that the holder
            // still shows this Uri.
            holder.imageView.setTag(uri);

            // Requests a 200 by 220 bitmap, passing the item's output value along. The callbacks
            // may arrive after the holder was rebound to another item, hence the tag comparisons.
            ImageLoader.loadBitmap(context, uri, item.getOutput(), 200, 220, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ImageInfo originInfo, @NonNull String imagePath, @Nullable String outputPath) {
                    if (holder.imageView != null && bitmap != null && uri.equals(holder.imageView.getTag())) {
                        holder.imageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onFailure(@NonNull Exception e) {
                    // The error drawable goes into the image view only if the holder still
                    // displays this Uri.
                    if (holder.imageView != null && uri.equals(holder.imageView.getTag())) {
                        holder.imageView.setImageResource(R.drawable.picture_icon_data_error);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at click time instead of using the bound
                        // position, which may be stale after inserts or removals. It can be
                        // RecyclerView.NO_POSITION (-1) while a change is pending.
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), view);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.gallery_item, parent, false);
        return new ViewHolder(v);
    }

    public void setOnItemClickListener(GalleryAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView placeholderView;
        public ImageView checkView;
        public TextView badgeView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ivPhoto);
            placeholderView = (ImageView) itemView.findViewById(R.id.ivPlaceholder);
            checkView = (ImageView) itemView.findViewById(R.id.ivCheck);
            badgeView = (TextView) itemView.findViewById(R.id.tvBadge);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
