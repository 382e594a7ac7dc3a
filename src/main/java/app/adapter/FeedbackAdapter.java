/*
 * Shows a feedback conversation in which each message appears in either the user's bubble or the
 * system bubble, with a time label above runs of messages. onCreateViewHolder reads the stored
 * USER_ID into currentUserId, defaulting to "0", and onBindViewHolder compares each item's sender
 * id with it to pick the bubble. Binding needs currentUserId as a number, and it is set before the
 * first bind because RecyclerView creates a holder before binding it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.mine.api.bean.SendFeedbackResponse;

import java.util.Objects;

import app.base.BaseAdapter;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;

public final class FeedbackAdapter
    extends BaseAdapter<SendFeedbackResponse.FeedbackBean, FeedbackAdapter.FeedbackViewHolder> {

  /**
   * Set to the time of the most recently bound row whose label was shown; binds follow scrolling,
   * not list order.
   */
  public String lastCreateTime = "";
  /**
   * Shared by all rows and parsed again on each bind.
   */
  public String currentUserId = "";

  /*=====================================上下文相关=====================================*/

  public FeedbackAdapter(Context context) {
    super(context);
  }

  /*=====================================复写系统方法=====================================*/
  @Override
  public void onBindViewHolder(@NonNull FeedbackViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    SendFeedbackResponse.FeedbackBean feedbackBean = getItems().get(position);
    // Integer.parseInt throws NumberFormatException when the stored id is not a decimal integer;
    // the "0" default covers only a missing value.
    if (feedbackBean.getSend_id() == Integer.parseInt(currentUserId)) {
      // Each branch sets both bubbles so a recycled row doesn't keep the other side's bubble.
      TextView tvMyMsg = holder.itemView.findViewById(R.id.tvMyMsg);
      CommonUtils.setVisible(tvMyMsg, true);
      TextView tvSystemMsg = holder.itemView.findViewById(R.id.tvSystemMsg);
      CommonUtils.setVisible(tvSystemMsg, false);
      tvMyMsg.setText(feedbackBean.getMsg());
    } else {
      TextView tvMyMsg = holder.itemView.findViewById(R.id.tvMyMsg);
      CommonUtils.setVisible(tvMyMsg, false);
      TextView tvSystemMsg = holder.itemView.findViewById(R.id.tvSystemMsg);
      CommonUtils.setVisible(tvSystemMsg, true);
      tvSystemMsg.setText(feedbackBean.getMsg());
    }

    // A time label is only shown when it differs from the previous item in the list
    String previousCreateTime = position > 0 ? getItems().get(position - 1).getCreate_time() : "";
    // Position 0 has no predecessor and is compared against the empty string; Objects.equals also
    // accepts a null time. Example: times A, A, B show labels on rows 0 and 2 only.
    if (Objects.equals(previousCreateTime, feedbackBean.getCreate_time())) {
      TextView tvTime = holder.itemView.findViewById(R.id.tvTime);
      CommonUtils.setVisible(tvTime, false);
    } else {
      TextView tvTime = holder.itemView.findViewById(R.id.tvTime);
      CommonUtils.setVisible(tvTime, true);
      tvTime.setText(feedbackBean.getCreate_time());
      // Only a shown label updates lastCreateTime; a run of equal times shows the label on its
      // first row only.
      lastCreateTime = feedbackBean.getCreate_time();
    }
  }

  @NonNull
  @Override
  public FeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_recycle_item_feedback, parent, false);
    // Read again for each new holder; rows already on screen pick up a changed id at their next
    // bind since currentUserId is shared.
    String userId = PrefsUtil.Companion.getString("USER_ID");
    currentUserId = userId == null ? "0" : userId;
    return new FeedbackViewHolder(view);
  }

  /*=====================================创建HolderView=====================================*/
  public static final class FeedbackViewHolder extends RecyclerView.ViewHolder {
    public FeedbackViewHolder(View view) {
      super(view);
    }
  }
}
