/*
 * Shows withdrawal history in a RecyclerView, one row per record. Each row has the application
 * date, the amount, a name and a status label whose text and color follow the record's status
 * code. The holder keeps no state, and each bind finds its views by id.
 */
package app.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.welfare.api.bean.WithdrawRecordResponse;

import app.base.BaseAdapter;
import app.util2.CommonUtils;

import java.text.SimpleDateFormat;

public final class WithdrawRecordAdapter
  extends BaseAdapter<WithdrawRecordResponse.WelfareRecordDTO, WithdrawRecordAdapter.WithdrawRecordViewHolder>
{
  public WithdrawRecordAdapter(Context context)
  {
    super(context);
  }
  
  @Override
  public void onBindViewHolder(WithdrawRecordViewHolder holder, int position)
  {
    super.onBindViewHolder(holder, position);
    WithdrawRecordResponse.WelfareRecordDTO record = (WithdrawRecordResponse.WelfareRecordDTO)getItems().get(position);
    // create_time is in seconds
    long createTime = record.getCreate_time();
    // Multiplying by 1000 turns seconds into the milliseconds that SimpleDateFormat expects, so
    // 1,000 seconds becomes 1,000,000 ms. The date is formatted in the device's default time zone.
    String applyDate = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(createTime * 1000));
    ((TextView)holder.itemView.findViewById(R.id.tvApplyTime)).setText("申请时间：" + applyDate);
    ((TextView)holder.itemView.findViewById(R.id.tvCacheNum)).setText(record.getRmb());
    ((TextView)holder.itemView.findViewById(R.id.tvWxName)).setText(record.getName());
    TextView status = (TextView)holder.itemView.findViewById(R.id.tvHistoryStatus);
    // Code 1 (under review) and code 3 (failed) share the red color and differ only in text, while
    // code 2 (succeeded) uses color_5ec8b1. Any other code sets neither text nor color here.
    switch (record.getStatus())
    {
    case 1: 
      status.setText("审核中");
      CommonUtils.setContentColor(status, R.color.app_red_67);
      break;
    case 2: 
      status.setText("提现成功");
      CommonUtils.setContentColor(status, R.color.color_5ec8b1);
      break;
    case 3: 
      status.setText("提现失败");
      CommonUtils.setContentColor(status, R.color.app_red_67);
      break;
    default: 
      break;
    }
  }
  
  @Override
  public WithdrawRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.welfare_recycle_item_history_record, parent, false);
    return new WithdrawRecordViewHolder(view);
  }
  
  public static final class WithdrawRecordViewHolder
    extends RecyclerView.ViewHolder
  {
    public WithdrawRecordViewHolder(View view)
    {
      super(view);
    }
  }
}
