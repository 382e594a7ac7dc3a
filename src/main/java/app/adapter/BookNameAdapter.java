/*
 * Shows the group names of multi-person account books as rows, marking the selected one by text
 * color. onBindViewHolder reads the item at the position from BaseAdapter's list, hides the
 * divider on the first row only, and sets the name dark when isSelect() is true and gray
 * otherwise. The selection flag lives on each item, so a change to it shows only after the row is
 * bound again.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse;

import app.base.BaseAdapter;
import app.util2.CommonUtils;

public final class BookNameAdapter
    extends BaseAdapter<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO, BookNameAdapter.BookNameViewHolder> {

  /*=====================================上下文相关=====================================*/

  public BookNameAdapter(Context context) {
    super(context);
  }

  /*=====================================复写系统方法=====================================*/

  @Override
  public void onBindViewHolder(@NonNull BookNameViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO accountBookListDTO = getItems().get(position);
    // Both branches set the divider because a recycled holder keeps the visibility of its earlier
    // position; a holder first bound at position 0 and reused at position 3 must turn its divider
    // visible again.
    if (position == 0) {
      holder.itemView.findViewById(R.id.viewLine).setVisibility(View.INVISIBLE);
    } else {
      holder.itemView.findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }

    TextView tvName = holder.itemView.findViewById(R.id.tvBookName);
    tvName.setText(accountBookListDTO.getGroup_name());

    // A color is set in both cases so a recycled row never keeps the previous item's highlight.
    if (accountBookListDTO.isSelect()) {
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

  /*=====================================创建HolderView=====================================*/

  public static final class BookNameViewHolder extends RecyclerView.ViewHolder {
    public BookNameViewHolder(View view) {
      super(view);
    }
  }
}
