/*
 * Binds a RecyclerView list of cards from the sign-up response; each row shows one of two panels
 * plus an action button. An unopened card (is_open() == 0) shows the clCard panel with its expiry.
 * Any other card shows the clCard2 panel with its name and time. The button then follows the sim
 * card link and is_sim_order(), and the holder keeps the button's inflated background so recycled
 * rows can get it back. A tap opens the wallet in withdrawal mode with a SOURCE extra, or logs an
 * analytics event and opens a web view with the link.
 */
package app.welfare.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.ui.WebViewActivity;
import com.tool.ellatix.welfare.api.bean.SignUpResponse;
import com.tool.ellatix.welfare.ui.WalletActivity;

import app.base.BaseAdapter;
import app.util2.CommonUtils;
import app.analytics.AnalyticsTracker;

public final class GuaGuaCardAdapter
  extends BaseAdapter<SignUpResponse.DataDTO.GgcardDTO, GuaGuaCardAdapter.GuaGuaCardViewHolder>
{
  public GuaGuaCardAdapter(Context context)
  {
    super(context);
  }
  
  @Override
  public void onBindViewHolder(GuaGuaCardViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);
    final SignUpResponse.DataDTO.GgcardDTO card = (SignUpResponse.DataDTO.GgcardDTO)getItems().get(position);
    // The hint is hidden at the start of each bind and shown again only for an unclaimed sim card,
    // so a recycled row never keeps it from an earlier record.
    CommonUtils.setVisible((TextView)holder.itemView.findViewById(R.id.tvOperationHit), false);
    // Each branch sets the visibility of both panels, so exactly one of clCard and clCard2 shows,
    // whatever the recycled row held before.
    if (card.is_open() == 0)
    {
      ((TextView)holder.itemView.findViewById(R.id.tvCardStatus)).setText("刮奖");
      ((TextView)holder.itemView.findViewById(R.id.tvCardTime)).setText("有效至:" + card.getCard_expire() + "\n到期自动消失");
      CommonUtils.setVisible((ConstraintLayout)holder.itemView.findViewById(R.id.clCard), true);
      CommonUtils.setVisible((ConstraintLayout)holder.itemView.findViewById(R.id.clCard2), false);
    }
    else
    {
      ((TextView)holder.itemView.findViewById(R.id.tvCardContent)).setText(card.getName());
      ((TextView)holder.itemView.findViewById(R.id.tvCardContentTime)).setText(card.getUpdate_time());
      CommonUtils.setVisible((ConstraintLayout)holder.itemView.findViewById(R.id.clCard), false);
      CommonUtils.setVisible((ConstraintLayout)holder.itemView.findViewById(R.id.clCard2), true);
    }
    // An empty sim card link means the reward is cash to withdraw
    final String simCard = card.getSim_card();
    TextView operation = (TextView)holder.itemView.findViewById(R.id.tvOperation);
    if ((simCard == null) || (simCard.length() == 0))
    {
      operation.setText("去提现");
      // Restores the background captured in the holder, since the other two branches set a
      // drawable resource that would otherwise stay on a recycled row.
      operation.setBackground(holder.defaultOperationBackground);
    }
    else if (card.is_sim_order())
    {
      operation.setText("已领取");
      operation.setBackgroundResource(R.drawable.app_gray_bg_radius_20dp);
    }
    else
    {
      operation.setText("免费领取");
      operation.setBackgroundResource(R.drawable.app_red_68_bg_radius_20dp);
      CommonUtils.setVisible((TextView)holder.itemView.findViewById(R.id.tvOperationHit), true);
    }
    operation.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // The tap handler tests the same captured values as the bind. A card whose sim order
        // already exists passes neither branch, so tapping its claimed button does nothing.
        if ((simCard == null) || (simCard.length() == 0))
        {
          Intent intent = new Intent(GuaGuaCardAdapter.this.getContext(), WalletActivity.class);
          intent.putExtra("IS_WITHDRAWAL", true);
          intent.putExtra("SOURCE", "GuaGuaCardFragment");
          GuaGuaCardAdapter.this.getContext().startActivity(intent);
        }
        else if (!card.is_sim_order())
        {
          // The event is logged just before the web view starts, and only on this path.
          AnalyticsTracker.INSTANCE.onEvent("liuliangka");
          Intent intent = new Intent(GuaGuaCardAdapter.this.getContext(), WebViewActivity.class);
          intent.putExtra("AGREEMENT", "领取流量卡");
          intent.putExtra("AGREEMENT_URL", simCard);
          GuaGuaCardAdapter.this.getContext().startActivity(intent);
        }
      }
    });
  }
  
  @Override
  public GuaGuaCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.welfare_recycle_item_card_list, parent, false);
    return new GuaGuaCardViewHolder(view);
  }
  
  public static final class GuaGuaCardViewHolder
    extends RecyclerView.ViewHolder
  {
    /**
     * Background of tvOperation as inflated, read once when the holder is made.
     */
    private final Drawable defaultOperationBackground;
    
    public GuaGuaCardViewHolder(View view)
    {
      super(view);
      defaultOperationBackground = view.findViewById(R.id.tvOperation).getBackground();
    }
  }
}
