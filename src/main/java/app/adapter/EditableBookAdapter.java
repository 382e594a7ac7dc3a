/*
 * Binds account books to tiles that show either a book's cover and name or, for an item flagged as
 * add, an add area in place of the name. Callers set navController, groupId, isManyPeople and
 * booksResponse, and the click handlers read them through the getters at click time, not at bind
 * time. Tapping the cover in multi-person mode navigates to the edit-books screen with a Bundle
 * holding the response string and the book id. Tapping the add area starts AddBookActivity with
 * the group id, but only when the response string is non-empty.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.BooksResponse;
import com.tool.ellatix.detail.ui.AddBookActivity;

import app.base.BaseAdapter;

public final class EditableBookAdapter
    extends BaseAdapter<BooksResponse.BooksDataDTO.AccountBookListDTO, EditableBookAdapter.EditableBookViewHolder> {

  /**
   * While null, cover taps do nothing.
   */
  public NavController navController;
  /**
   * Sent as GROUP_ID when the add area is tapped; stays 0 until set.
   */
  public int groupId;
  public boolean isManyPeople;
  /**
   * Passed on unchanged under BOOKS_RESPONSE; while it is null or empty the add area does nothing.
   */
  public String booksResponse;

  /*=====================================上下文相关=====================================*/

  public EditableBookAdapter(Context context) {
    super(context);
  }

  /*=====================================复写系统方法=====================================*/

  @Override
  public void onBindViewHolder(@NonNull EditableBookViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    final BooksResponse.BooksDataDTO.AccountBookListDTO accountBookListDTO = getItems().get(position);
    TextView tvBookName = holder.itemView.findViewById(R.id.tvBookName);
    tvBookName.setText(accountBookListDTO.getAccount_book_name());

    ImageView ivBackgroundImage = holder.itemView.findViewById(R.id.iv_background_image);
    Glide.with(MyApp.getInstance())
        .load(accountBookListDTO.getAccount_book_cover())
        .into(ivBackgroundImage);

    // Each branch sets both views because a recycled tile can come from an item of the other kind;
    // INVISIBLE keeps the hidden view's space, so tiles keep the same size.
    if (accountBookListDTO.isAdd()) {
      holder.itemView.findViewById(R.id.clAdd).setVisibility(View.VISIBLE);
      holder.itemView.findViewById(R.id.tvBookName).setVisibility(View.INVISIBLE);
    } else {
      holder.itemView.findViewById(R.id.clAdd).setVisibility(View.INVISIBLE);
      holder.itemView.findViewById(R.id.tvBookName).setVisibility(View.VISIBLE);
    }

    // A new listener replaces the one from the holder's previous item on every bind;
    // accountBookListDTO is final so the handler keeps this row's book.
    ivBackgroundImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Outside multi-person mode the cover tap is ignored.
        if (isManyPeople()) {
          Bundle bundle = new Bundle();
          bundle.putString("BOOKS_RESPONSE", getBooksResponse());
          bundle.putBoolean("IS_MANY_PEOPLE", true);
          bundle.putInt("BOOK_ID", accountBookListDTO.getAccount_book_id());
          NavController navController1 = getNavController();
          if (navController1 != null) {
            navController1.navigate(R.id.action_manyPeopleBooksFragment_to_editBooksFragment, bundle);
          }
        }
      }
    });

    holder.itemView.findViewById(R.id.clAdd).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // booksResponse only gates the start here and is not put in the Intent; IS_MANY_PEOPLE is
        // always true for this launch.
        if (!(getBooksResponse() == null || getBooksResponse().length() == 0)) {
          final Intent intent = new Intent(getContext(), AddBookActivity.class);
          intent.putExtra("IS_MANY_PEOPLE", true);
          intent.putExtra("GROUP_ID", getGroupId());
          getContext().startActivity(intent);
        }
      }
    });
  }

  @NonNull
  @Override
  public EditableBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.detail_recycle_item_books, parent, false);
    return new EditableBookViewHolder(view);
  }

  public final NavController getNavController() {
    return navController;
  }

  public final void setNavController(NavController navController) {
    this.navController = navController;
  }

  public final int getGroupId() {
    return groupId;
  }

  public final void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public final boolean isManyPeople() {
    return isManyPeople;
  }

  public final void setManyPeople(boolean manyPeople) {
    isManyPeople = manyPeople;
  }

  public final String getBooksResponse() {
    return booksResponse;
  }

  public final void setBooksResponse(String booksResponse) {
    this.booksResponse = booksResponse;
  }

  /*=====================================创建HolderView=====================================*/

  public static final class EditableBookViewHolder extends RecyclerView.ViewHolder {
    public EditableBookViewHolder(View view) {
      super(view);
    }
  }
}
