package app.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter base that holds the item list and one click listener shared by all rows.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    // Not a public field, so Kotlin's "adapter.items = list" goes through setItems and redraws.
    private List<T> items;
    public BaseAdapter.OnItemClickListener<? super T> listener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The listener gets the position from bind time. If the items have shrunk since then, the
        // lookup throws, and the exception is caught and printed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicks are ignored when there is no listener or the list is empty.
                if (BaseAdapter.this.listener != null && BaseAdapter.this.getItems().size() != 0) {
                    try {
                        BaseAdapter.OnItemClickListener<? super T> itemClickListener = BaseAdapter.this.listener;
                        itemClickListener.onItemClick(BaseAdapter.this.getItems().get(position), position);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    public final List<T> getItems() {
        return this.items;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setItems(List<T> sources) {
        // Keeps the given list itself, not a copy. It must not be null, because getItemCount reads
        // its size.
        this.items = sources;
        this.notifyDataSetChanged();
    }

    public final void setListener(OnItemClickListener<? super T> listener) {
        this.listener = listener;
    }

    public BaseAdapter(Context mContext) {
        super();
        this.context = mContext;
        // Starts empty, so getItemCount is 0 before setItems is called.
        this.items = new ArrayList<>();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
