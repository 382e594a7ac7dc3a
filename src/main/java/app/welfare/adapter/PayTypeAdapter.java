/*
 * Lists the withdrawal pay types from the withdrawal info response, one inflated row each, with
 * the type's display name and, for the wechat type, a matching icon. The holder keeps no state, so
 * every bind looks up its views by id.
 */
package app.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.welfare.api.bean.WithdrawalInfoResponse;

import app.base.BaseAdapter;

public final class PayTypeAdapter
  extends BaseAdapter<WithdrawalInfoResponse.WithdrawalInfoDTO.PTypesDTO, PayTypeAdapter.PayTypeViewHolder>
{
  public PayTypeAdapter(Context context)
  {
    super(context);
  }
  
  @Override
  public void onBindViewHolder(PayTypeViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);
    WithdrawalInfoResponse.WithdrawalInfoDTO.PTypesDTO payType = (WithdrawalInfoResponse.WithdrawalInfoDTO.PTypesDTO)getItems().get(position);
    ((TextView)holder.itemView.findViewById(R.id.tvPayName)).setText(payType.getName());
    String typeName = payType.getType_name();
    // A String switch compares with equals, so the type name must match wechat exactly, case
    // included; this method does not touch the icon view for any other name.
    switch (typeName)
    {
    case "wechat": 
      ((ImageView)holder.itemView.findViewById(R.id.ivPayIcon)).setImageResource(R.mipmap.detail_wechat_icon);
      break;
    default: 
      break;
    }
  }
  
  @Override
  public PayTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.welfare_recycle_item_pay, parent, false);
    return new PayTypeViewHolder(view);
  }
  
  public static final class PayTypeViewHolder
    extends RecyclerView.ViewHolder
  {
    public PayTypeViewHolder(View view)
    {
      super(view);
    }
  }
}
