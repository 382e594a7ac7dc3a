/*
 * Shows account books as cover tiles, lets the user pick exactly one book, and offers an add tile
 * that opens the screen for creating a book. Binding reads each item's add and select flags to set
 * visibility, name colour and cover scale. A cover click moves the select flag across the whole
 * list, saves the chosen id in preferences, rebinds the previously selected row and reports the id
 * to the listener. The animated field links that click to the next bind so the scale-up is not
 * started twice. Both click paths first require a non-empty stored user token and otherwise open
 * the login screen.
 */
package app.detail.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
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
import app.util2.CommonUtils;
import app.util2.PrefsUtil;
import app.analytics.AnalyticsTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.BooksResponse;
import com.tool.ellatix.detail.ui.AddBookActivity;
import com.tool.ellatix.mine.ui.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public final class BookListAdapter extends BaseAdapter<BooksResponse.BooksDataDTO.AccountBookListDTO, BookListAdapter.BookViewHolder> {
    /**
     * Index of the book selected before the latest click. It starts at 0 and is only overwritten
     * when the click loop finds a selected book, so with no earlier selection the click rebinds
     * row 0.
     */
    public int lastSelectedPosition;
    /**
     * Receives the chosen book id after each new selection; it may stay null, in which case the
     * callback is skipped.
     */
    public BookSelectListener listener3;
    /**
     * Set to true by a cover click; the next bind of any row clears it, whichever branch that bind
     * takes.
     */
    public boolean animated;

    public BookListAdapter(Context context) {
        super(context);
    }


    private static final class EmptyClickListener implements View.OnClickListener {
        static final EmptyClickListener instance = new EmptyClickListener();

        @Override
        public final void onClick(View view) {
        }
    }


    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.detail_recycle_item_books, parent, false);
        return new BookViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BookListAdapter.BookViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final BooksResponse.BooksDataDTO.AccountBookListDTO item =
                (BooksResponse.BooksDataDTO.AccountBookListDTO) getItems().get(position);

        View itemView = holder.itemView;
        TextView tvBookName = (TextView) itemView.findViewById(R.id.tvBookName);
        tvBookName.setText(item.getAccount_book_name());

        RequestBuilder<Drawable> request = Glide.with(MyApp.getInstance()).load(item.getAccount_book_cover());

        View coverItemView = holder.itemView;
        request.into((ImageView) coverItemView.findViewById(R.id.ivBook));

        View bookItemView = holder.itemView;
        final ImageView ivBook = (ImageView) bookItemView.findViewById(R.id.ivBook);
        ivBook.setOnClickListener(EmptyClickListener.instance);
        // Resets the cover to normal size first, since a recycled holder may still carry the 1.2
        // scale from a previously selected book.
        this.setScaleAnim(ivBook, 1.0F);
        // The add tile hides the name with INVISIBLE rather than GONE, so it keeps its space in
        // the layout and lines up with book tiles.
        if (item.isAdd()) {
            itemView = holder.itemView;
            ConstraintLayout clAdd = (ConstraintLayout) itemView.findViewById(R.id.clAdd);
            clAdd.setVisibility(View.VISIBLE);
            itemView = holder.itemView;
            TextView bookName = (TextView) itemView.findViewById(R.id.tvBookName);
            bookName.setVisibility(View.INVISIBLE);
        } else {
            itemView = holder.itemView;
            ConstraintLayout clAdd = (ConstraintLayout) itemView.findViewById(R.id.clAdd);
            clAdd.setVisibility(View.INVISIBLE);
            itemView = holder.itemView;
            TextView bookName = (TextView) itemView.findViewById(R.id.tvBookName);
            bookName.setVisibility(View.VISIBLE);
        }

        // The scale-up was already started by the click, so skip it once after a selection
        if (item.isSelect() && !this.animated) {
            this.setScaleAnim(ivBook, 1.2F);
        } else {
            this.animated = false;
        }

        // Both branches run because rows are recycled, so a row that was selected must get the
        // grey colour back.
        if (item.isSelect()) {
            itemView = holder.itemView;
            TextView bookName = (TextView) itemView.findViewById(R.id.tvBookName);
            CommonUtils.setContentColor(bookName, R.color.app_black_33);
        } else {
            itemView = holder.itemView;
            TextView bookName = (TextView) itemView.findViewById(R.id.tvBookName);
            CommonUtils.setContentColor(bookName, R.color.app_gray_66);
        }


        ivBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Without a stored token the user goes to login and the current selection is left
                // unchanged.
                CharSequence token = PrefsUtil.Companion.getString("USER_TOKEN");
                if (token == null || token.length() == 0) {
                    BookListAdapter.this.getContext().startActivity(
                            new Intent(BookListAdapter.this.getContext(), LoginActivity.class));
                    return;
                }
                // Clicking the book that is already selected does nothing: no save, no callback
                // and no analytics event.
                if (item.isSelect()) {
                    return;
                }
                int size = BookListAdapter.this.getItems().size();
                // Clears every selection and remembers where the old one was; if several were
                // selected, the highest index wins. Example: books 0..3 with book 2 selected and a
                // click on book 3 gives lastSelectedPosition 2, and only book 3 stays selected.
                for (int index = 0; index < size; index++) {
                    BooksResponse.BooksDataDTO.AccountBookListDTO book =
                            (BooksResponse.BooksDataDTO.AccountBookListDTO) BookListAdapter.this.getItems().get(index);
                    if (book.isSelect()) {
                        BookListAdapter.this.lastSelectedPosition = index;
                    }
                    book.setSelect(false);
                }
                item.setSelect(true);
                PrefsUtil.Companion.putValue("BOOK_ID", item.getAccount_book_id());
                // Only the previously selected row is rebound here; the clicked cover is scaled
                // directly a few lines below.
                BookListAdapter.this.notifyItemChanged(BookListAdapter.this.lastSelectedPosition);
                BookSelectListener listener = BookListAdapter.this.listener3;
                if (listener != null) {
                    listener.onBookSelected(item.getAccount_book_id());
                }
                BookListAdapter.this.animated = true;
                BookListAdapter.this.setScaleAnim(ivBook, 1.2F);
                // Logs the selection as an analytics event with one fixed parameter.
                Map<String, String> params = new HashMap<>();
                params.put("chang_ji", "ge_ren");
                AnalyticsTracker.INSTANCE.onEventWithParams("zhangben", params);
            }
        });

        View addItemView = holder.itemView;
        ((ConstraintLayout) addItemView.findViewById(R.id.clAdd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Adding a book needs the same stored-token check as selecting one.
                CharSequence token = PrefsUtil.Companion.getString("USER_TOKEN");
                if (token == null || token.length() == 0) {
                    BookListAdapter.this.getContext().startActivity(
                            new Intent(BookListAdapter.this.getContext(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(BookListAdapter.this.getContext(), AddBookActivity.class);
                BookListAdapter.this.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Animates both axes together from 1.0 to the given scale with a decelerating curve. A scale
     * of 1.0 runs for 10 ms and just snaps a reused cover back to normal size. A scale of 1.2 runs
     * for 200 ms and leaves the cover 20% larger, since the animator keeps its end value.
     */
    public final void setScaleAnim(ImageView view, float scale) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, scale});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, scale});
        if (scale == 1.0F) {
            set.setDuration(10L);
        } else {
            set.setDuration(200L);
        }

        set.setInterpolator(new DecelerateInterpolator());
        set.play(scaleX).with(scaleY);
        set.start();
    }

    /**
     * Stores the selection callback in listener3 and replaces any earlier one; passing null turns
     * the callback off.
     */
    public final void setListener2(BookListAdapter.BookSelectListener listener) {
        this.listener3 = listener;
    }

    public static final class BookViewHolder extends RecyclerView.ViewHolder {

        public BookViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Called with the account_book_id of the newly selected book, after that id has been saved to
     * preferences.
     */
    public interface BookSelectListener {
        void onBookSelected(int bookId);
    }
}
