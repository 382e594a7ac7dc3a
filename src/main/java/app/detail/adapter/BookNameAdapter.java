/*
 * Binds account book rows for a list. Each row shows the book's name, hides the separator on the
 * first row, and colours the name dark when the item is marked selected and gray otherwise. Items
 * come from the base adapter's list, and every row is inflated from one item layout with no view
 * types.
 */
package app.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.BooksResponse;

import app.base.BaseAdapter;
import app.util2.CommonUtils;

/**
 * Lists account book names for the book popup. The selected book uses dark text and the others
 * gray.
 */
public final class BookNameAdapter
    extends BaseAdapter<BooksResponse.BooksDataDTO.AccountBookListDTO, BookNameAdapter.BookNameViewHolder> {

  public BookNameAdapter(Context context) {
    super(context);
  }

  @Override
  public void onBindViewHolder(@NonNull BookNameViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    // The item is looked up by adapter position in the base adapter's list, so that list must hold
    // at least position + 1 entries when the row binds.
    BooksResponse.BooksDataDTO.AccountBookListDTO accountBook = getItems().get(position);
    // The first row hides its separator; INVISIBLE keeps every row the same height. Both
    // branches are needed because holders are reused.
    if (position == 0) {
      holder.itemView.findViewById(R.id.viewLine).setVisibility(View.INVISIBLE);
    } else {
      holder.itemView.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }

    TextView tvName = holder.itemView.findViewById(R.id.tvBookName);
    tvName.setText(accountBook.getAccount_book_name());

    // Selection is read from the item on every bind, so a change to isSelect shows only after the
    // row is bound again. The else branch resets the gray that a reused dark row would otherwise
    // keep.
    if (accountBook.isSelect()) {
      CommonUtils.setContentColor(tvName, R.color.app_black_33);
    } else {
      CommonUtils.setContentColor(tvName, R.color.app_gray_99);
    }
  }

  @NonNull
  @Override
  public BookNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.detail_recycle_item_book_name, parent, false);
    return new BookNameViewHolder(view);
  }

  public static final class BookNameViewHolder extends RecyclerView.ViewHolder {
    public BookNameViewHolder(View view) {
      super(view);
    }
  }
}
