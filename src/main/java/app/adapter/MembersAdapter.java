/*
 * Lists a group's members by nickname, each with a round image chosen by the member's status.
 * onBindViewHolder loads the member's cover with Glide for status 0 and sets fixed invitation or
 * delete images for statuses 1 and 2. Other status values set no image, so the row keeps what its
 * recycled view showed.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse;
import com.tool.jizhang.mine.widget.CircleImageView;

import app.base.BaseAdapter;

public final class MembersAdapter
    extends BaseAdapter<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO, MembersAdapter.MembersViewHolder> {

  /*=====================================上下文相关=====================================*/

  public MembersAdapter(Context context) {
    super(context);
  }

  /*=====================================复写系统方法=====================================*/

  @Override
  public void onBindViewHolder(@NonNull MembersViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO accountBookListDTO = getItems().get(position);
    TextView tvName = holder.itemView.findViewById(R.id.tvName);
    tvName.setText(accountBookListDTO.getNickname());

    // Case 2 has no break and falls into default, which only breaks, so it ends like the other
    // cases.
    switch (accountBookListDTO.getStatus()) {
      case 0:
        // The load is tied to the application instance, so it follows the app's lifecycle rather
        // than this screen's.
        Glide.with(MyApp.getInstance())
            .load(accountBookListDTO.getCover())
            .into((CircleImageView) holder.itemView.findViewById(R.id.ivHeadPortrait));
        break;
      case 1:
        ((CircleImageView)holder.itemView.findViewById(R.id.ivHeadPortrait)).setImageResource(R.mipmap.mine_members_invitation_btn);
        break;
      case 2:
        ((CircleImageView)holder.itemView.findViewById(R.id.ivHeadPortrait)).setImageResource(R.mipmap.mine_members_delete_btn);
      default:
        break;
    }
  }

  @NonNull
  @Override
  public MembersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_recycle_item_members_management, parent, false);
    return new MembersViewHolder(view);
  }

  /*=====================================创建HolderView=====================================*/

  public static final class MembersViewHolder extends RecyclerView.ViewHolder {
    public MembersViewHolder(View view) {
      super(view);
    }
  }
}
