/*
 * Binds a list of account books to recycler rows, each showing a cover image and a name, or an add
 * tile when the item is flagged as an add entry. Which book is selected lives in each item's
 * select flag. Tapping a cover clears every flag, sets the tapped one, redraws the row that was
 * selected before, enlarges the tapped cover, passes the book id to the listener and logs an
 * analytics event. selectedIndex only remembers the old row so it can be redrawn. Taps on the add
 * tile go to the listener's add callback.
 */
package app.book.select;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;
import app.analytics.AnalyticsTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.BooksResponse.BooksDataDTO.AccountBookListDTO;

import java.util.HashMap;
import java.util.Map;

public final class BookSelectAdapter extends BaseAdapter<AccountBookListDTO, BookSelectAdapter.BookViewHolder> {

    /**
     * May be null; both click handlers check it before calling.
     */
    public OnBookSelectListener listener;

    /**
     * Row that held the selection before the latest tap. Only the click handler updates it, and it
     * starts at 0, so a first tap when no item is flagged redraws row 0.
     */
    public int selectedIndex;



    public BookSelectAdapter(Context context) {
        super(context);
    }

    public static final int getSelectedIndex(BookSelectAdapter adapter) {
        return adapter.selectedIndex;
    }

    /**
     * This static forwarder to animateScale is what the cover click handler calls.
     */
    public static final void scaleView(BookSelectAdapter adapter, ImageView view, float scale) {
        adapter.animateScale(view, scale);
    }

    public static final void setSelectedIndex(BookSelectAdapter adapter, int index) {
        adapter.selectedIndex = index;
    }

    public final OnBookSelectListener getListener() {
        return listener;
    }

    public final void setListener(OnBookSelectListener onBookSelectListener) {
        listener = onBookSelectListener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.many_record_recycle_item_group_book, viewGroup, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BookViewHolder bookViewHolder, int i) {
        super.onBindViewHolder(bookViewHolder, i);
        final AccountBookListDTO bookItem = getItems().get(i);

        View view = bookViewHolder.itemView;
        final ImageView ivBook = view.findViewById(R.id.ivBook);
        // Every bind first resets the cover to normal size, because a recycled view may still
        // carry the 1.2 enlargement from another item. The 1.0 case runs in 10 ms, so the reset
        // looks instant.
        animateScale(ivBook, 1.0f);
        // An add entry shows the add tile where the cover would be, so add rows and book rows take
        // the same footprint.
        if (bookItem.isAdd()) {
            ConstraintLayout clAdd = bookViewHolder.itemView.findViewById(R.id.clAdd);
            // INVISIBLE hides the view but keeps its layout space.
            clAdd.setVisibility(View.VISIBLE);
            ivBook.setVisibility(View.INVISIBLE);
        } else {
            ConstraintLayout clAdd = bookViewHolder.itemView.findViewById(R.id.clAdd);
            clAdd.setVisibility(View.INVISIBLE);
            ivBook.setVisibility(View.VISIBLE);
        }
        // The selected item grows from 1.0 to 1.2 over 200 ms each time it is bound.
        if (bookItem.isSelect()) {
            animateScale(ivBook, 1.2f);
        }
        ivBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Tapping the cover that is already selected does nothing: there is no listener
                // call, no animation and no event.
                if (bookItem.isSelect()) {
                    return;
                }
                int size = getItems().size();
                // Clears every flag while noting where the old selection was. If several items
                // were flagged, the last one found wins. If none was, selectedIndex keeps its
                // previous value.
                for (int index = 0; index < size; index = index + 1) {
                    AccountBookListDTO book = getItems().get(index);
                    if (book.isSelect()) {
                        selectedIndex = index;
                    }
                    book.setSelect(false);
                }
                bookItem.setSelect(true);
                // Only the old row is redrawn, which shrinks its cover back on rebind. The tapped
                // row is not rebound; its cover is enlarged directly below instead.
                notifyItemChanged(selectedIndex);
                OnBookSelectListener currentListener = getListener();
                if (currentListener != null) {
                    currentListener.onSelected(bookItem.getAccount_book_id());
                }
                scaleView(BookSelectAdapter.this, ivBook, 1.2f);
                // Logs a fixed event name with one fixed key and value on every successful
                // selection change.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("chang_ji", "duo_ren");
                AnalyticsTracker.INSTANCE.onEventWithParams("zhangben", hashMap);

            }
        });
        View view3 = bookViewHolder.itemView;
        ConstraintLayout clAdd = view3.findViewById(R.id.clAdd);
        clAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OnBookSelectListener currentListener = getListener();
                if (currentListener != null) {
                    currentListener.onAddClick();
                }

            }
        });

        // Glide is given the application context, so the load follows the app's lifecycle, not the
        // screen's.
        RequestBuilder<Drawable> requestBuilder = Glide.with(MyApp.getInstance()).load(bookItem.getAccount_book_cover());
        View view4 = bookViewHolder.itemView;
        requestBuilder.into((ImageView) view4.findViewById(R.id.ivBook));

        View view5 = bookViewHolder.itemView;
        TextView tvBookName = view5.findViewById(R.id.tvBookName);
        tvBookName.setText(bookItem.getAccount_book_name());
    }

    public static final class BookViewHolder extends RecyclerView.ViewHolder {
        public BookViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Animates both axes from 1.0 to the target, never from the view's current scale. A call with
     * 1.2 therefore restarts from normal size, and a call with 1.0 simply pins the view at 1.0.
     */
    public final void animateScale(ImageView v, float scale) {
// 创建一个 AnimatorSet 对象set
        AnimatorSet set = new AnimatorSet();
// 分别创建沿 X 轴、Y 轴的缩放组件
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "scaleX",
                new float[] { 1.0f, scale });
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "scaleY",
                new float[] { 1.0f, scale });

        // An exact float comparison is enough here because callers pass the literals 1.0f and
        // 1.2f.
        if (scale == 1.0F) {
            set.setDuration(10L);
        } else {
            set.setDuration(200L);
        }
        set.setInterpolator(new DecelerateInterpolator());
// 将两个动画组件组合到 AnimatorSet 中
        set.play(animator1).with(animator2);
// 动画开始
        set.start();
    }

    /**
     * onSelected receives the account book id of the newly selected item; onAddClick fires on any
     * tap of the add tile.
     */
    public interface OnBookSelectListener {
        void onSelected(int bookId);

        void onAddClick();
    }
}
