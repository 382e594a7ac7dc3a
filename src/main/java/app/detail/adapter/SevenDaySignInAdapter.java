/*
 * Shows a list of daily sign-in entries in a RecyclerView, one cell per day. Each cell's look
 * depends first on the entry's today flag, then on its is_sign and is_double values. After that
 * choice, the final cell's icon is replaced with the gift image. The item list itself is held by
 * the base adapter and read through getItems.
 */
package app.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.SignInResponse;

import app.base.BaseAdapter;
import app.util2.CommonUtils;

public final class SevenDaySignInAdapter extends BaseAdapter<SignInResponse.SignInBean.SignupListDTO, SevenDaySignInAdapter.SevenDayViewHolder> {
    public SevenDaySignInAdapter(Context context) {
        super(context);
    }

    @Override
    public SevenDayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so the RecyclerView attaches the cell itself. The
        // holder keeps no child references, so every bind looks its views up again by id.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.detail_recycle_item_seven_days,viewGroup,false);
        return new SevenDayViewHolder(view);
    }



    @Override
    public void onBindViewHolder(SevenDayViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Positions index straight into the base adapter's list, so cell order is list order.
        SignInResponse.SignInBean.SignupListDTO signupListDTO = getItems().get(position);

        // The today entry takes precedence over its sign state and always shows the coin amount in
        // red. Holders are recycled, so each branch sets the visibility, icon, frame and status
        // label again so that nothing carries over from an earlier row.
        if (signupListDTO.isToday()) {
            CommonUtils.setVisible((TextView) holder.itemView.findViewById(R.id.tvSignIn), false);
            // The amount is prefixed with a plus sign, so a coin value of 10 shows as +10.
            CommonUtils.setVisible((Group) holder.itemView.findViewById(R.id.groupGold), true);
            ((ImageView) holder.itemView.findViewById(R.id.ivSignInIcon)).setImageResource(R.mipmap.welfare_sign_in_coin_icon);
            ((TextView)holder.itemView.findViewById(R.id.tvGoldContent)).setText("+"+signupListDTO.getCoin());
            CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvGoldContent),R.color.app_red_2b);
            ((ImageView) holder.itemView.findViewById(R.id.ivSignInFrame)).setImageResource(R.mipmap.welfare_sign_in_frame);
            // The day label counts from one: position 0 shows 1天 and position 6 shows 7天.
            CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarStatus),R.color.app_brown_58);
            ((TextView)holder.itemView.findViewById(R.id.tvCalendarStatus)).setText((position+1)+"天");
        } else {
            // Only is_sign equal to 1 counts as signed. Any other value takes the last branch,
            // which uses the same red-coin settings as today.
            if (signupListDTO.is_sign() == 1) {

                // A signed entry with is_double 0 is greyed out: grey coin icon, grey frame, grey
                // amount, and a fixed label in place of the day number.
                if (signupListDTO.is_double() == 0) {

                    CommonUtils.setVisible((TextView) holder.itemView.findViewById(R.id.tvSignIn), false);
                    CommonUtils.setVisible((Group) holder.itemView.findViewById(R.id.groupGold), true);
                    ((ImageView) holder.itemView.findViewById(R.id.ivSignInIcon)).setImageResource(R.mipmap.welfare_sign_in_gray_coin_icon);
                    ((ImageView) holder.itemView.findViewById(R.id.ivSignInFrame)).setImageResource(R.mipmap.welfare_sign_in_gray_frame);
                    CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarStatus), R.color.app_gray_99);
                    ((TextView) holder.itemView.findViewById(R.id.tvCalendarStatus)).setText("未翻倍");
                    ((TextView) holder.itemView.findViewById(R.id.tvGoldContent)).setText("+" + signupListDTO.getCoin());
                    CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvGoldContent), R.color.app_gray_99);

                } else {
                    // Any non-zero is_double hides the coin group and shows the sign-in text, with
                    // the normal icon, frame and day label.
                    CommonUtils.setVisible((TextView) holder.itemView.findViewById(R.id.tvSignIn), true);
                    CommonUtils.setVisible((Group) holder.itemView.findViewById(R.id.groupGold), false);
                    ((ImageView) holder.itemView.findViewById(R.id.ivSignInIcon)).setImageResource(R.mipmap.welfare_sign_in_coin_icon);
                    ((ImageView) holder.itemView.findViewById(R.id.ivSignInFrame)).setImageResource(R.mipmap.welfare_sign_in_frame);
                    CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarStatus), R.color.app_brown_58);
                    ((TextView) holder.itemView.findViewById(R.id.tvCalendarStatus)).setText((position + 1) + "天");
                }

            } else {
                // An unsigned entry gets the same settings as the today branch.
                CommonUtils.setVisible((TextView) holder.itemView.findViewById(R.id.tvSignIn), false);
                CommonUtils.setVisible((Group) holder.itemView.findViewById(R.id.groupGold), true);
                ((ImageView) holder.itemView.findViewById(R.id.ivSignInIcon)).setImageResource(R.mipmap.welfare_sign_in_coin_icon);
                ((TextView) holder.itemView.findViewById(R.id.tvGoldContent)).setText("+" + signupListDTO.getCoin());
                CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvGoldContent), R.color.app_red_2b);
                ((ImageView) holder.itemView.findViewById(R.id.ivSignInFrame)).setImageResource(R.mipmap.welfare_sign_in_frame);
                CommonUtils.setContentColor(holder.itemView.findViewById(R.id.tvCalendarStatus), R.color.app_brown_58);
                ((TextView) holder.itemView.findViewById(R.id.tvCalendarStatus)).setText((position + 1) + "天");
            }
        }

        // The last day shows the gift icon
        if (position + 1 == getItems().size()) {
            ((ImageView) holder.itemView.findViewById(R.id.ivSignInIcon)).setImageResource(R.mipmap.welfare_sign_in_gift_icon);
        }
    }

    /**
     * Holds only the item view; children are found by id on each bind.
     */
    public static final class SevenDayViewHolder extends RecyclerView.ViewHolder{

        public SevenDayViewHolder(View view) {
            super(view);
        }
    }
}
