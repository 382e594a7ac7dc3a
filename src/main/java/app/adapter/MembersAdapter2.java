/*
 * Shows the members of a shared account book with avatar and nickname, and marks administrators
 * and selection state. The selectMode flag, set through setSelectMode or the public field, decides
 * whether non-admin rows show a check icon that reflects each member's isSelect value. Admin rows
 * look the same in both modes, with the administrator label visible and the check hidden.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse;
import com.tool.jizhang.mine.widget.CircleImageView;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * desc   : 多人记账-成员管理 - 适配器
 * </pre>
 */
public final class MembersAdapter2 extends BaseAdapter<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO, MembersAdapter2.MembersHolder> {

    /**
     * Read on every bind. A change only affects rows bound afterwards, because neither the field
     * nor setSelectMode triggers a refresh.
     */
    public boolean selectMode;

    public MembersAdapter2(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(MembersHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO item = getItems().get(position);
        TextView tvName = holder.itemView.findViewById(R.id.tvName);
        tvName.setText(item.getNickname());

        // Glide is started with the application instance, so the request follows the application's
        // lifecycle rather than a screen's. The cover is loaded into the circular ivHead view.
        RequestBuilder<Drawable> requestBuilder = Glide.with(MyApp.getInstance()).load(item.getCover());
        requestBuilder.into((CircleImageView) holder.itemView.findViewById(R.id.ivHead));

        // Every branch sets the visibility of both tvAdministrator and ivCheck, so recycled rows
        // never keep a previous member's state. INVISIBLE rather than GONE keeps their space, so
        // rows stay aligned.
        if (selectMode) {
            // Only is_admin equal to 1 marks an administrator; any other value is treated as an
            // ordinary member.
            if (item.is_admin() == 1) {
                holder.itemView.findViewById(R.id.tvAdministrator).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.ivCheck).setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.findViewById(R.id.tvAdministrator).setVisibility(View.INVISIBLE);
                holder.itemView.findViewById(R.id.ivCheck).setVisibility(View.VISIBLE);
                // A selected member gets the select icon and an unselected one gets the unchecked
                // icon.
                if (item.isSelect()) {
                    ((ImageView) holder.itemView.findViewById(R.id.ivCheck)).setImageResource(R.mipmap.mine_members_select_icon);
                } else {
                    ((ImageView) holder.itemView.findViewById(R.id.ivCheck)).setImageResource(R.mipmap.mine_members_unchecked_icon);
                }
            }
        } else {
            if (item.is_admin() == 1) {
                holder.itemView.findViewById(R.id.tvAdministrator).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.ivCheck).setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.findViewById(R.id.tvAdministrator).setVisibility(View.INVISIBLE);
                holder.itemView.findViewById(R.id.ivCheck).setVisibility(View.INVISIBLE);
            }
        }


    }

    @NotNull
    @Override
    public MembersAdapter2.MembersHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_recycle_item_members, parent, false);
        return new MembersHolder(view);
    }

    /**
     * Only stores the flag. Rows already on screen keep their look until they are bound again.
     */
    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public static final class MembersHolder extends RecyclerView.ViewHolder {


        public MembersHolder(@NotNull View view) {
            super(view);
        }
    }

}
