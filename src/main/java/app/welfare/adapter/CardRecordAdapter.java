/*
 * Fills a RecyclerView list of card reward records, one row per item from the base adapter's list.
 * onCreateViewHolder inflates a row, and its holder keeps the action button's background as
 * inflated. onBindViewHolder writes the reward, the time and the button state for the record at
 * that position. The record's sim card link sets both the button's look and what a tap opens: the
 * wallet in withdrawal mode when the link is empty, otherwise a web view that loads the link.
 */
package app.welfare.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.ui.WebViewActivity;
import com.tool.ellatix.welfare.api.bean.CardRecordResponse;
import com.tool.ellatix.welfare.ui.WalletActivity;

import app.base.BaseAdapter;

public final class CardRecordAdapter
  extends BaseAdapter<CardRecordResponse.CardRecordDTO, CardRecordAdapter.CardRecordViewHolder>
{
  public CardRecordAdapter(Context context)
  {
    super(context);
  }
  
  @Override
  public void onBindViewHolder(CardRecordViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);
    CardRecordResponse.CardRecordDTO record = (CardRecordResponse.CardRecordDTO)getItems().get(position);
    // A coin count of zero is read as a card reward; any other value is shown as coins, so 30
    // gives the text 奖励:30金币.
    if (record.getCoin() != 0)
    {
      ((TextView)holder.itemView.findViewById(R.id.tvCoinNum)).setText("奖励:" + record.getCoin() + "金币");
    }
    else
    {
      ((TextView)holder.itemView.findViewById(R.id.tvCoinNum)).setText("奖励: 流量卡");
    }
    ((TextView)holder.itemView.findViewById(R.id.tvCoinTime)).setText(record.getUpdate_time());
    TextView withdrawal = (TextView)holder.itemView.findViewById(R.id.tvWithdrawal);
    // An empty sim card link means the reward is cash to withdraw
    final String simCard = record.getSim_card();
    if ((simCard == null) || (simCard.length() == 0))
    {
      withdrawal.setText("去提现");
      // Rows are recycled, and the other two branches swap in a drawable resource, so this case
      // restores the background the holder captured from the layout.
      withdrawal.setBackground(holder.withdrawalBackground);
    }
    else if (record.is_sim_order())
    {
      withdrawal.setText("已领取");
      withdrawal.setBackgroundResource(R.drawable.app_gray_bg_radius_20dp);
    }
    else
    {
      withdrawal.setText("免费领取");
      withdrawal.setBackgroundResource(R.drawable.app_green_bg_radius_20dp);
    }
    // The listener is set again on every bind so that the captured simCard belongs to the row's
    // current record. Unlike the label, a tap on a row with a link opens the web view whether or
    // not the card was already ordered.
    withdrawal.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        if ((simCard == null) || (simCard.length() == 0))
        {
          Intent intent = new Intent(CardRecordAdapter.this.getContext(), WalletActivity.class);
          intent.putExtra("IS_WITHDRAWAL", true);
          CardRecordAdapter.this.getContext().startActivity(intent);
        }
        else
        {
          Intent intent = new Intent(CardRecordAdapter.this.getContext(), WebViewActivity.class);
          intent.putExtra("AGREEMENT", "领取流量卡");
          intent.putExtra("AGREEMENT_URL", simCard);
          CardRecordAdapter.this.getContext().startActivity(intent);
        }
      }
    });
  }
  
  @Override
  public CardRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.welfare_recycle_item_card_record, parent, false);
    return new CardRecordViewHolder(view);
  }
  
  public static final class CardRecordViewHolder
    extends RecyclerView.ViewHolder
  {
    /**
     * Background of tvWithdrawal as inflated, read once per holder so that later binds can return
     * to it.
     */
    private final Drawable withdrawalBackground;
    
    public CardRecordViewHolder(View view)
    {
      super(view);
      withdrawalBackground = view.findViewById(R.id.tvWithdrawal).getBackground();
    }
  }
}
