/*
 * Binds account books into list cells, one cell per book. Each bind sets the portrait area's
 * background from the book's select flag and shows either ivAdd or that area according to its add
 * flag. It also builds a new HeadPortraitAdapter on a two-column grid for the book's group users,
 * and Glide loads one cover into a separate card. A click on any user in that inner grid reaches
 * the outer ItemClickListener together with the inner index and the book.
 */
package app.book.select;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;
import app.util2.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse.ManyPeopleBooksDTO;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO;

import java.util.ArrayList;
import java.util.List;

public final class GroupHeadPortraitAdapter
        extends BaseAdapter<ManyPeopleBooksDTO.AccountBookListDTO, GroupHeadPortraitAdapter.GroupHeadPortraitViewHolder> {

    /**
     * May stay null; the inner click handler checks it before calling, so clicks are dropped until
     * a listener is set.
     */
    public ItemClickListener listener;

    public final ItemClickListener getListener() {
        return this.listener;
    }

    /**
     * Can be called after cells are bound, because the click handler looks the listener up when
     * the click happens rather than capturing it at bind time.
     */
    public final void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(GroupHeadPortraitViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final AccountBookListDTO book = getItems().get(position);
        // Both branches set a background so that a recycled holder never keeps the previous book's
        // highlight.
        if (book.isSelect()) {
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clHeadPortrait)).setBackgroundResource(R.drawable.app_green_e7_bg_radius_8dp);
        } else {
            ((ConstraintLayout) holder.itemView.findViewById(R.id.clHeadPortrait)).setBackgroundResource(R.drawable.app_white_bg_radius_8dp);
        }
        boolean isAdd = book.isAdd();
        // INVISIBLE keeps the hidden part's space. The add icon and the portrait area are never
        // shown together.
        if (isAdd) {
            ImageView addView = (ImageView) holder.itemView.findViewById(R.id.ivAdd);
            addView.setVisibility(View.VISIBLE);
            ConstraintLayout headPortraitLayout = (ConstraintLayout) holder.itemView.findViewById(R.id.clHeadPortrait);
            headPortraitLayout.setVisibility(View.INVISIBLE);
        } else {
            ImageView addView = (ImageView) holder.itemView.findViewById(R.id.ivAdd);
            addView.setVisibility(View.INVISIBLE);
            ConstraintLayout headPortraitLayout = (ConstraintLayout) holder.itemView.findViewById(R.id.clHeadPortrait);
            headPortraitLayout.setVisibility(View.VISIBLE);
        }

        // Must not be null: its size is read below without a check.
        List<ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO> users = book.getGroup_users();
        // A fresh inner adapter is made on each bind so its click handler captures this call's
        // book; a recycled holder gets its grid adapter replaced here.
        final BaseAdapter<ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO, HeadPortraitAdapter.HeadPortraitViewHolder> recyclerAdapter =
                new HeadPortraitAdapter(this.getContext());
        recyclerAdapter.setListener(new BaseAdapter.OnItemClickListener<ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO>() {
            @Override
            public void onItemClick(ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO item, int index) {
                ItemClickListener itemClickListener = GroupHeadPortraitAdapter.this.getListener();
                if (itemClickListener != null) {
                    // index is the position in the inner list, not in users: with three users the
                    // first goes to the card, so index 0 means users.get(1).
                    itemClickListener.onItemClick(index, book);
                }

            }
        });
        RecyclerView headPortraitList = (RecyclerView) holder.itemView.findViewById(R.id.rvHeadPortrait);
        headPortraitList.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        RecyclerView headPortraitRecycler = (RecyclerView) holder.itemView.findViewById(R.id.rvHeadPortrait);
        headPortraitRecycler.setAdapter(recyclerAdapter);
        List<ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO> shownUsers;
        RequestBuilder<Drawable> request;
        // Five or more users: only users 0 to 3 go into the grid, so seven users still give four
        // grid cells, and user 0's cover is also loaded into the card, which is made visible.
        if (users.size() >= 5) {
            shownUsers = new ArrayList<>();
            for (int index = 0; index <= 3; ++index) {
                ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO user = users.get(index);
                if (index == 0) {
                    request = Glide.with(MyApp.getInstance()).load(user.getCover());
                    request.into((ImageView) holder.itemView.findViewById(R.id.ivHeadPortrait));
                    CommonUtils.setVisible((CardView) holder.itemView.findViewById(R.id.cvHeadPortrait), true);
                }

                shownUsers.add(user);
            }

            recyclerAdapter.setItems(shownUsers);
        } else {
            // Copied so that removing the first user below leaves the book's own list unchanged.
            shownUsers = new ArrayList<>();
            shownUsers.addAll(users);
            // An odd count shows the first user in the separate card and the rest in the grid
            if ((shownUsers.size() & 1) != 0) {
                CardView headPortraitCard = (CardView) holder.itemView.findViewById(R.id.cvHeadPortrait);
                CommonUtils.setVisible(headPortraitCard, true);
                // Worked counts: one user leaves the grid empty and shows only the card; four
                // users hide the card and fill two rows of two; zero users also hide the card and
                // leave the grid empty.
                ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO firstUser = shownUsers.remove(0);
                request = Glide.with(MyApp.getInstance()).load(firstUser.getCover());
                ImageView iv = (ImageView) holder.itemView.findViewById(R.id.ivHeadPortrait);
                request.into(iv);
            } else {
                CardView headPortraitCard = (CardView) holder.itemView.findViewById(R.id.cvHeadPortrait);
                // Hiding is needed because the holder may come from a book whose card was shown.
                CommonUtils.setVisible(headPortraitCard, false);
            }

            recyclerAdapter.setItems(shownUsers);
        }

    }

    @Override
    public GroupHeadPortraitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // attachToRoot is false because the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.many_record_recycle_item_group_head_portrait, parent, false);
        return new GroupHeadPortraitViewHolder(view);
    }

    public GroupHeadPortraitAdapter(Context context) {
        super(context);
    }

    /**
     * position is the tapped user's index within the inner grid, not the outer cell's position.
     */
    public interface ItemClickListener {
        void onItemClick(int position, AccountBookListDTO book);
    }

    public static final class GroupHeadPortraitViewHolder extends RecyclerView.ViewHolder {
        public GroupHeadPortraitViewHolder(View view) {
            super(view);
        }
    }
}
