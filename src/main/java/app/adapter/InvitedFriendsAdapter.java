/*
 * Lists invited friends with one row per entry, showing the friend's name and registration time
 * and striping the rows by position. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder, which looks views up on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.api.bean.InviteFriendsResponse;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * desc   : 我的邀请 - 邀请好友列表适配器
 * </pre>
 */
public final class InvitedFriendsAdapter extends BaseAdapter<InviteFriendsResponse.InviteFriends.InvitesDTO, InvitedFriendsAdapter.InvitedFriendsHolder> {

    public InvitedFriendsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(InvitedFriendsHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        InviteFriendsResponse.InviteFriends.InvitesDTO item = getItems().get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(item.getInvite_name());
        ((TextView) holder.itemView.findViewById(R.id.tvRegistrationTime)).setText(item.getCreate_time());

        // Odd positions get the app_f7ef background and even ones get white. For example, position
        // 3 gives 3 & 1 = 1, so that row is shaded. Both branches set a background, so a recycled
        // row never keeps the stripe of its previous position.
        if ((position & 1) != 0) {
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clParent)).setBackgroundResource(R.color.app_f7ef);
        } else {
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clParent)).setBackgroundResource(R.color.app_white);
        }

    }

    @NotNull
    @Override
    public InvitedFriendsAdapter.InvitedFriendsHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_recycle_item_successfully_invited, parent, false);
        return new InvitedFriendsHolder(view);
    }

    public static final class InvitedFriendsHolder extends RecyclerView.ViewHolder {


        public InvitedFriendsHolder(@NotNull View view) {
            super(view);
        }
    }
}
