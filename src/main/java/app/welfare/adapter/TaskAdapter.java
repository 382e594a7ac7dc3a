/*
 * Binds task items into rows that show the title, a status button and a reward, and makes the
 * status button act on its task. onCreateViewHolder inflates the row layout. onBindViewHolder lets
 * the base class bind first, fills the row from getItems(), then installs a new click listener
 * that reads the bound item. A click first needs a non-empty USER_TOKEN in preferences and
 * otherwise opens LoginActivity. When logged in, status 1 starts a task chosen by its title and
 * status 2 passes the task to the shared WelfareViewModel, and each of these logs a "renwu"
 * analytics event.
 */
package app.welfare.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.GetTaskListResponse;
import com.tool.ellatix.detail.ui.RecordingActivity;
import com.tool.ellatix.mine.ui.LoginActivity;
import com.tool.ellatix.mine.ui.PhoneBindActivity;

import app.base.BaseAdapter;
import app.util2.PrefsUtil;
import app.analytics.AnalyticsTracker;
import wechat.auth.WeChatHelper;
import app.wallet.fragment.WelfareViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.Map;

public final class TaskAdapter
    extends BaseAdapter<GetTaskListResponse.TaskList.TaskDTO, TaskAdapter.TaskViewHolder> {

    /**
     * View model shared with the host screen; claim clicks and video-task clicks are forwarded to
     * it. It is set only in the constructor.
     */
    public WelfareViewModel welfareViewModel;

    public final WelfareViewModel getWelfareViewModel() {
        return welfareViewModel;
    }

    /**
     * Both arguments are checked at once, so a null context or view model fails at construction
     * rather than later during a bind or click.
     */
    public TaskAdapter(Context context, WelfareViewModel mWelfareViewModel) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mWelfareViewModel, "mWelfareViewModel");
        this.welfareViewModel = mWelfareViewModel;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated with attachToRoot false because RecyclerView attaches the returned
        // view itself.
        final View view =
                LayoutInflater.from(this.getContext())
                        .inflate(R.layout.welfare_recycle_item_welfare_task, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onBindViewHolder(holder, position);
        // The item is kept in a Ref holder so the listener created below can read it at click
        // time. Each bind installs a new listener, so a recycled row always acts on the item last
        // bound to it.
        final Ref.ObjectRef<GetTaskListResponse.TaskList.TaskDTO> taskRef = new Ref.ObjectRef<>();
        taskRef.element = (GetTaskListResponse.TaskList.TaskDTO) this.getItems().get(position);
        final TextView textView = (TextView) holder.itemView.findViewById(R.id.tvTaskName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.itemView.tvTaskName");
        textView.setText(((GetTaskListResponse.TaskList.TaskDTO) taskRef.element).getTitle());
        final TextView textView1 = (TextView) holder.itemView.findViewById(R.id.tvTaskStatus);
        // The status picks the button label and background: 1 shows "去完成" on red, 2 shows "待领取" on
        // yellow and 3 shows "已完成" on pink. Any other value sets neither.
        switch (((GetTaskListResponse.TaskList.TaskDTO) taskRef.element).getStatus()) {
            case 1:
                Intrinsics.checkExpressionValueIsNotNull(textView1, "tvTaskStatus");
                textView1.setText("去完成");
                textView1.setBackgroundResource(R.drawable.app_red_6c_bg_radius_20dp);
                break;
            case 2:
                Intrinsics.checkExpressionValueIsNotNull(textView1, "tvTaskStatus");
                textView1.setText("待领取");
                textView1.setBackgroundResource(R.drawable.app_yellow_bg_radius_20dp);
                break;
            case 3:
                Intrinsics.checkExpressionValueIsNotNull(textView1, "tvTaskStatus");
                textView1.setText("已完成");
                textView1.setBackgroundResource(R.drawable.app_pink_bg_radius_20dp);
                break;
        }
        // Scratch-card tasks show the scratch-card icon and the fixed label "刮刮卡" instead of a
        // coin count. Other tasks show the coin icon and the amount with "金币" appended, so a coin
        // value of 50 reads "50金币".
        if (((GetTaskListResponse.TaskList.TaskDTO) taskRef.element).is_ggcard()) {
            ((ImageView) holder.itemView.findViewById(R.id.ivTaskGoldIcon))
                    .setImageResource(R.mipmap.welfare_guagua_icon);
            final TextView textView2 = (TextView) holder.itemView.findViewById(R.id.tvTaskGoldNum);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "holder.itemView.tvTaskGoldNum");
            textView2.setText("刮刮卡");
        } else {
            ((ImageView) holder.itemView.findViewById(R.id.ivTaskGoldIcon))
                    .setImageResource(R.mipmap.mine_coin);
            final TextView textView3 = (TextView) holder.itemView.findViewById(R.id.tvTaskGoldNum);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "holder.itemView.tvTaskGoldNum");
            textView3.setText(
                    (CharSequence)
                            (((GetTaskListResponse.TaskList.TaskDTO) taskRef.element).getCoin() + "金币"));
        }

        // Only the status button handles clicks, not the whole row.
        textView1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // A null token and an empty token both count as logged out. The labeled
                        // block assigns isTokenNull exactly once on every path, which lets it stay
                        // final.
                        final CharSequence taskToken =
                                PrefsUtil.Companion.getString("USER_TOKEN");
                        final boolean isTokenNull;
                        tokenCheck:
                        {
                            if (taskToken != null) {
                                final CharSequence charSequence = taskToken;
                                if (charSequence.length() != 0) {
                                    isTokenNull = false;
                                    break tokenCheck;
                                }
                            }
                            isTokenNull = true;
                        }
                        // 未登录时先跳转登录页
                        if (isTokenNull) {
                            TaskAdapter.this
                                    .getContext()
                                    .startActivity(
                                            new Intent(
                                                    TaskAdapter.this.getContext(),
                                                    LoginActivity.class));
                            return;
                        }
                        // The status is read again at click time from the bound item. Only 1 and 2
                        // act here; status 3 or any other value does nothing after the login check
                        // and logs no event.
                        int status = ((GetTaskListResponse.TaskList.TaskDTO) taskRef.element).getStatus();
                        Map<String, String> params;
                        if (status != 1) {
                            if (status == 2) {
                                // Mission id, coin and title go to the view model, and what
                                // happens with the claim is left to it; no request is made here.
                                getWelfareViewModel()
                                        .setTaskParams(
                                                ((GetTaskListResponse.TaskList.TaskDTO) taskRef.element)
                                                        .getMission_id(),
                                                ((GetTaskListResponse.TaskList.TaskDTO) taskRef.element)
                                                        .getCoin(),
                                                ((GetTaskListResponse.TaskList.TaskDTO) taskRef.element)
                                                        .getTitle());
                                // A claim click logs event "renwu" with cao_zuo set to ling_jiang.
                                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                                params = new HashMap<>();
                                params.put("cao_zuo", "ling_jiang");
                                tracker.onEventWithParams("renwu", params);
                            }

                        } else {
                            Intent intent;
                            // The title checks run in order and the first substring match wins, so
                            // a title holding both "记账" and "视频" opens only RecordingActivity.
                            // Matching is case-sensitive and searches from index 0. A title with
                            // none of the four words does nothing inside this block.
                            openTask:
                            {
                                if (StringsKt.indexOf(((GetTaskListResponse.TaskList.TaskDTO) taskRef.element).getTitle(),
                                        "记账",
                                        0, false) != -1) {
                                    intent =
                                            new Intent(
                                                    TaskAdapter.this.getContext(),
                                                    RecordingActivity.class);
                                    TaskAdapter.this.getContext().startActivity(intent);
                                    break openTask;
                                }

                                if (StringsKt.indexOf(((GetTaskListResponse.TaskList.TaskDTO) taskRef.element).getTitle(),
                                        "视频",
                                        0, false) != -1) {
                                    // Video tasks are handed to the view model with the fixed
                                    // argument 6.
                                    getWelfareViewModel().handleAdClick(6);
                                    break openTask;
                                }

                                if (StringsKt.indexOf(((GetTaskListResponse.TaskList.TaskDTO) taskRef.element).getTitle(),
                                        "微信",
                                        0, false) != -1) {
                                    // The shared WeChatHelper is marked registered and not logging
                                    // in, then an auth request is sent. These flags stay set after
                                    // the click returns.
                                    WeChatHelper weChatHelper = WeChatHelper.INSTANCE;
                                    weChatHelper.setRegistered(true);
                                    weChatHelper.setLoggingIn(false);
                                    weChatHelper.sendAuthRequest();
                                    break openTask;
                                }

                                if (StringsKt.indexOf(((GetTaskListResponse.TaskList.TaskDTO) taskRef.element).getTitle(),
                                        "手机",
                                        0, false) != -1) {
                                    TaskAdapter.this
                                            .getContext()
                                            .startActivity(
                                                    new Intent(
                                                            TaskAdapter.this.getContext(),
                                                            PhoneBindActivity.class));
                                }
                            }

                            // This runs after the labeled block for every status-1 click,
                            // including titles that matched none of the words, and logs cao_zuo
                            // set to qu_wan_cheng.
                            AnalyticsTracker eventTracker = AnalyticsTracker.INSTANCE;
                            final Map<String, String> eventParams = new HashMap<>();
                            eventParams.put("cao_zuo", "qu_wan_cheng");
                            eventTracker.onEventWithParams("renwu", eventParams);
                        }

                    }
                });
    }

    /**
     * The holder adds no fields. Views are looked up with findViewById on itemView at each bind.
     */
    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        public TaskViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }
}
