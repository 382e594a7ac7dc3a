/*
 * Binds a list of account books to RecyclerView rows that show each book's name and load its cover
 * image with Glide. Rows are inflated from one layout in onCreateViewHolder and filled in
 * onBindViewHolder, which reads the item at the given position from the list held by BaseAdapter;
 * the view holder keeps no view fields, so each bind looks its views up by id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.BooksResponse;

import app.base.BaseAdapter;

public final class BookListAdapter
    extends BaseAdapter<BooksResponse.BooksDataDTO.AccountBookListDTO, BookListAdapter.BookViewHolder> {

  /*=====================================上下文相关=====================================*/

  public BookListAdapter(Context context) {
    super(context);
  }

  /*=====================================复写系统方法=====================================*/

  @Override
  public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    BooksResponse.BooksDataDTO.AccountBookListDTO bookListDTO = getItems().get(position);
    TextView tvBookName = holder.itemView.findViewById(R.id.tvBookName);
    tvBookName.setText(bookListDTO.getAccount_book_name());

    ImageView ivBackgroundImage = holder.itemView.findViewById(R.id.iv_background_image);
    // Glide is tied to the application instance rather than this adapter's context, so the load
    // follows the app's lifecycle, not a screen's.
    Glide.with(MyApp.getInstance())
        .load(bookListDTO.getAccount_book_cover())
        .into(ivBackgroundImage);
  }

  @NonNull
  @Override
  public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself; parent is still passed so
    // the layout's params are applied.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_recycle_item_books, parent, false);
    return new BookViewHolder(view);
  }

  /*=====================================创建HolderView=====================================*/
  public static final class BookViewHolder extends RecyclerView.ViewHolder {
    public BookViewHolder(View view) {
      super(view);
    }
  }
}
