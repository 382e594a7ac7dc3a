/*
 * Binds category spending rows into a ranked list, where an item's position in the adapter's list
 * is its rank. onCreateViewHolder inflates assets_recycle_item_amount_ranking, and
 * onBindViewHolder first sets the rank badge from the position, then fills the cover image, name
 * and summed amount from the item at that position. Rows are recycled, so every branch sets both
 * the badge image's visibility and the rank text's visibility, and no state from a previous
 * binding is left behind.
 */
package app.assets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.StatisticalResponse;

import app.base.BaseAdapter;
import app.util2.CommonUtils;

/**
 * Holds no fields of its own; the items and the context come from BaseAdapter through getItems and
 * getContext.
 */
public final class AmountRankingAdapter extends BaseAdapter<StatisticalResponse.StatisticalDTO.CategoryListDTO, AmountRankingAdapter.RankingViewHolder> {

    public AmountRankingAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The first three ranks show an icon, the others show their number
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.ivRanking);
                    // INVISIBLE keeps the icon's layout space, unlike GONE.
                    imageView.setVisibility(View.INVISIBLE);
                    TextView textView2 = (TextView) holder.itemView.findViewById(R.id.tvRanking);
                    CommonUtils.setVisible(textView2, true);
                    TextView textView3 = (TextView) holder.itemView.findViewById(R.id.tvRanking);
                    // Position is zero-based, so the row at position 3 reads "4", the first number
                    // after the three icon ranks.
                    textView3.setText(String.valueOf(position + 1));
                } else {
                    ((ImageView) holder.itemView.findViewById(R.id.ivRanking)).setImageResource(R.mipmap.assets_budget_report_icon3);
                    TextView textView4 = (TextView) holder.itemView.findViewById(R.id.tvRanking);
                    CommonUtils.setVisible(textView4, false);
                    ImageView imageView2 = (ImageView) holder.itemView.findViewById(R.id.ivRanking);
                    // This undoes the INVISIBLE left on a recycled row that was last bound to rank
                    // 4 or lower.
                    imageView2.setVisibility(View.VISIBLE);
                }
            } else {
                ((ImageView) holder.itemView.findViewById(R.id.ivRanking)).setImageResource(R.mipmap.assets_budget_report_icon2);
                TextView textView5 = (TextView) holder.itemView.findViewById(R.id.tvRanking);
                // Rank text is hidden for the three icon ranks, so only positions 3 and above show
                // a number.
                CommonUtils.setVisible(textView5, false);
                ImageView imageView3 = (ImageView) holder.itemView.findViewById(R.id.ivRanking);
                imageView3.setVisibility(View.VISIBLE);
            }
        } else {
            ((ImageView) holder.itemView.findViewById(R.id.ivRanking)).setImageResource(R.mipmap.assets_budget_report_icon1);
            TextView textView6 = (TextView) holder.itemView.findViewById(R.id.tvRanking);
            CommonUtils.setVisible(textView6, false);
            ImageView imageView4 = (ImageView) holder.itemView.findViewById(R.id.ivRanking);
            imageView4.setVisibility(View.VISIBLE);
        }
        // The rank depends on position alone and on no field of the item, so the list must already
        // be in rank order when it is handed to the adapter.
        StatisticalResponse.StatisticalDTO.CategoryListDTO categoryListDTO = getItems().get(position);
        Glide.with(MyApp.getInstance()).load(categoryListDTO.getCover()).into((ImageView) holder.itemView.findViewById(R.id.ivCategoryIcon));
        TextView textView7 = (TextView) holder.itemView.findViewById(R.id.tvCategoryName);
        textView7.setText(categoryListDTO.getName());
        TextView textView8 = (TextView) holder.itemView.findViewById(R.id.tvPayNum);
        // sum_amount is shown exactly as the item holds it, with no number formatting applied
        // here.
        textView8.setText(categoryListDTO.getSum_amount());
    }

    public static final class RankingViewHolder extends RecyclerView.ViewHolder {
        public RankingViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public AmountRankingAdapter.RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.assets_recycle_item_amount_ranking, parent, false);
        return new RankingViewHolder(view);
    }
}
