/*
 * Binds each invitation mission to a reward row that shows the mission title, the coin reward and
 * a status button, and routes button taps by status. The fragment passed to the constructor is
 * kept in viewModel and receives reward claims, while status 1 shares an invitation page instead.
 * Rows are inflated in onCreateViewHolder and filled in onBindViewHolder. Views are looked up on
 * every bind because the holder caches none.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;
import app.mine.viewmodel.InviteFragment;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.api.bean.InviteFriendsResponse;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * desc   : 我的邀请 - 任务奖励适配器
 * </pre>
 */
public final class InviteMissionAdapter extends BaseAdapter<InviteFriendsResponse.InviteFriends.MissionsDTO, InviteMissionAdapter.InviteMissionHolder> {
    public InviteFragment viewModel;

    /**
     * Keeps the fragment so that taps on status-2 rows can be forwarded to its onCodeFilled.
     */
    public InviteMissionAdapter(Context context, InviteFragment mInviteFriendsViewModel) {
        super(context);
        viewModel = mInviteFriendsViewModel;
    }

    public final InviteFragment getViewModel() {
        return viewModel;
    }

    @Override
    public void onBindViewHolder(InviteMissionHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The mission sits in a final Kotlin Ref holder so the anonymous click listener below can
        // capture it. The listener reads the status when the button is tapped, not when the row is
        // bound.
        final Ref.ObjectRef<InviteFriendsResponse.InviteFriends.MissionsDTO> mission = new Ref.ObjectRef();
        // The reward text divides the coin value by 10000 and appends the character with code
        // 20803, so a coin value of 50000 shows "+5" followed by that character.
        mission.element = getItems().get(position);


        ((TextView) holder.itemView.findViewById(R.id.tvInviteNumber)).setText(mission.element.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tvCoinNum)).setText("+" + (mission.element.getCoin() / 10000) + (char) 20803);

        // Status 1 shows the finish button, 2 the get-reward button and 3 the completed button.
        // Any other value leaves ivMission with whatever image it already had.
        switch (mission.element.getStatus()) {
            case 1:
                ((ImageView) holder.itemView.findViewById(R.id.ivMission)).setImageResource(R.mipmap.mine_finish_btn);
                break;
            case 2:
                ((ImageView) holder.itemView.findViewById(R.id.ivMission)).setImageResource(R.mipmap.mine_get_reward_btn);
                break;
            case 3:
                ((ImageView) holder.itemView.findViewById(R.id.ivMission)).setImageResource(R.mipmap.mine_completed_btn);
                break;
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Status 1 shares the invitation page with a message built from the stored
                // USER_NICKNAME. Status 2 passes the mission id to the fragment. Status 3 and any
                // other value do nothing.
                switch (mission.element.getStatus()) {
                    case 1:
                        CommonUtils.shareWebpageToWeixin("邀请好友", "https://a.app.qq.com/o/simple.jsp?pkgname=com.tool.jizhang&channel=CHANNEL_ID&fromcase=60001", PrefsUtil.Companion.getString("USER_NICKNAME") + "邀请您一起记账");
                        break;
                    case 2:
                        getViewModel().onCodeFilled(mission.element.getMission_id());
                        break;
                    default:
                        break;
                }
            }
        };
        (holder.itemView.findViewById(R.id.ivMission)).setOnClickListener(onClickListener);
    }

    @NotNull
    @Override
    public InviteMissionAdapter.InviteMissionHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_recycle_item_my_reward, parent, false);
        return new InviteMissionHolder(view);
    }

    public static final class InviteMissionHolder extends RecyclerView.ViewHolder {


        public InviteMissionHolder(@NotNull View view) {
            super(view);
        }
    }
}
