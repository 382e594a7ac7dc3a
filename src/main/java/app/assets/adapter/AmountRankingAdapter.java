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

import app.ViewIds;
import app.base.BaseAdapter;
import app.util2.CommonUtils;

/**
 * Ranking rows for category totals. The rank shown is only the item's position, so the list must
 * already be in rank order when it is set.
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
                    View itemView = holder.itemView;
                    ImageView imageView = (ImageView) itemView.findViewById(ViewIds.ivRanking);
                    // 4 is View.INVISIBLE, so the icon still takes its layout space, unlike GONE.
                    imageView.setVisibility(4);
                    View itemView2 = holder.itemView;
                    TextView textView2 = (TextView) itemView2.findViewById(ViewIds.tvRanking);
                    CommonUtils.setVisible(textView2, true);
                    View itemView3 = holder.itemView;
                    TextView textView3 = (TextView) itemView3.findViewById(ViewIds.tvRanking);
                    // Ranks are 1-based: position 3 shows "4".
                    textView3.setText(String.valueOf(position + 1));
                } else {
                    View itemView4 = holder.itemView;
                    ((ImageView) itemView4.findViewById(ViewIds.ivRanking)).setImageResource(R.mipmap.assets_budget_report_icon3);
                    View itemView5 = holder.itemView;
                    TextView textView4 = (TextView) itemView5.findViewById(ViewIds.tvRanking);
                    CommonUtils.setVisible(textView4, false);
                    View itemView6 = holder.itemView;
                    ImageView imageView2 = (ImageView) itemView6.findViewById(ViewIds.ivRanking);
                    // 0 is View.VISIBLE. This undoes the INVISIBLE left on a recycled row that was
                    // last bound to rank 4 or lower.
                    imageView2.setVisibility(0);
                }
            } else {
                View itemView7 = holder.itemView;
                ((ImageView) itemView7.findViewById(ViewIds.ivRanking)).setImageResource(R.mipmap.assets_budget_report_icon2);
                View itemView8 = holder.itemView;
                TextView textView5 = (TextView) itemView8.findViewById(ViewIds.tvRanking);
                CommonUtils.setVisible(textView5, false);
                View itemView9 = holder.itemView;
                ImageView imageView3 = (ImageView) itemView9.findViewById(ViewIds.ivRanking);
                // Same as the branch above, with the second-rank icon.
                imageView3.setVisibility(0);
            }
        } else {
            View itemView10 = holder.itemView;
            ((ImageView) itemView10.findViewById(ViewIds.ivRanking)).setImageResource(R.mipmap.assets_budget_report_icon1);
            View itemView11 = holder.itemView;
            TextView textView6 = (TextView) itemView11.findViewById(ViewIds.tvRanking);
            CommonUtils.setVisible(textView6, false);
            View itemView12 = holder.itemView;
            ImageView imageView4 = (ImageView) itemView12.findViewById(ViewIds.ivRanking);
            // Same again, with the first-rank icon.
            imageView4.setVisibility(0);
        }
        StatisticalResponse.StatisticalDTO.CategoryListDTO categoryListDTO = getItems().get(position);
        // The image loads with the application context, so the request is tied to the
        // application's lifecycle, not to the screen showing the list.
        Glide.with(MyApp.getInstance()).load(categoryListDTO.getCover()).into((ImageView) holder.itemView.findViewById(ViewIds.ivCategoryIcon));
        View itemView13 = holder.itemView;
        TextView textView7 = (TextView) itemView13.findViewById(ViewIds.tvCategoryName);
        textView7.setText(categoryListDTO.getName());
        View itemView14 = holder.itemView;
        TextView textView8 = (TextView) itemView14.findViewById(ViewIds.tvPayNum);
        // The sum is shown exactly as it is returned, with no number formatting.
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
