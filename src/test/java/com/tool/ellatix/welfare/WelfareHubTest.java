/*
 * Checks the welfare hub: its two task lists, the daily sign-in popup, the sign-in calendar and
 * the paid tasks. Each test opens the hub through the shared base, which signs in for the day and
 * pays 50 coins. The tests then follow coin totals step by step against the server's user record.
 * refresh triggers pull-to-refresh and waits for it to end. status and text read task rows by name
 * or by child position.
 */
package com.tool.ellatix.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.GetTaskCoinRequest;
import com.tool.ellatix.welfare.ui.WelfareActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.api.ApiServices;
import app.privacy.dialog.WelfareSignInPopupWindow;

@RunWith(RobolectricTestRunner.class)
public class WelfareHubTest extends WelfareTestBase {

    @Test
    public void hubShowsCoinsAndBothTaskListsAndPullToRefreshReloadsThem() {
        Activity hub = openHub();
        // Position 0 is the first attached child of the list, which means the first row on screen.
        assertEquals("绑定手机号", text(hub.findViewById(R.id.rvTask1), 0));
        assertEquals("去完成", text(row(hub, R.id.rvTask1, R.id.tvTaskName, "绑定手机号").findViewById(R.id.tvTaskStatus)));
        // This task's reward column shows a scratch card instead of a coin amount.
        assertEquals("刮刮卡", text(row(hub, R.id.rvTask1, R.id.tvTaskName, "完成首次记账").findViewById(R.id.tvTaskGoldNum)));
        View signTask = row(hub, R.id.rvTask2, R.id.tvTaskName, "每日签到");
        assertEquals("50金币", text(signTask.findViewById(R.id.tvTaskGoldNum)));

        waitUntil(() -> coins() == 50);
        GetTaskCoinRequest claim = new GetTaskCoinRequest();
        claim.setMission_id(5);
        // Mission 5 is claimed straight through the API, outside the UI. After the refresh the
        // daily sign-in row reads completed and the total is 100, which only a reload can show.
        assertEquals(10000, ApiServices.getWelfareApi().receiveTaskCoin(claim).blockingGet().getCode());
        refresh(hub);
        waitUntil(() -> shows(hub, R.id.tvCurrentGoldNum, "100") && status(hub, "每日签到").equals("已完成"));
        assertEquals("100", text(hub, R.id.tvTotalGoldNum));
    }

    @Test
    public void openingHubSignsInOnceADayAndAVideoDoublesTheDaysCoins() {
        Activity hub = openHub();
        waitUntil(() -> popup() instanceof WelfareSignInPopupWindow);
        PopupWindow signIn = popup();
        // The first day pays 50, and the popup announces 80 for tomorrow.
        assertEquals("恭喜获得50金币", text(signIn.getContentView().findViewById(R.id.tvGetGoldNum)));
        assertEquals("明天签到可得80个金币", text(signIn.getContentView().findViewById(R.id.tvTomorrowGold)));
        assertEquals(50, coins());

        signIn.getContentView().findViewById(R.id.ivGoldDouble).performClick();
        // The looper time lets the video flow run before the wait for the doubled balance of 50 ×
        // 2 = 100.
        idle(500);
        waitUntil(() -> coins() == 100);

        PopupWindow last = popup();
        hub.finish();
        openHub();
        idle(500);
        // The same popup instance means reopening the hub raised no new sign-in popup. The server
        // also still counts one sign-in day.
        assertSame(last, popup());
        assertEquals(100, coins());
        assertEquals(1, me().get("sign_up_days"));
    }

    @Test
    public void signInCalendarShowsTheMonthAndTodaysVideoDoublesIt() {
        Activity hub = openHub();
        hub.findViewById(R.id.ivSignIn).performClick();
        Activity calendar = follow(hub);
        waitUntil(() -> text(calendar, R.id.tvSignInDaysNum).equals("1"));
        assertEquals("50", text(calendar, R.id.tvCumulativeGoldNum));
        Calendar month = Calendar.getInstance();
        // The header is compared with the current month in the same pattern the screen shows.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(month.getTime()), text(calendar, R.id.tvYearMonth));

        // Only today's cell shows the doubling label. After the video it changes to the signed-in
        // label, and its status shows the 50 coins.
        View today = row(calendar, R.id.rvCalendar, R.id.tvCalendarDate, "点击翻倍");
        today.performClick();
        idle(500);
        waitUntil(() -> find(calendar, R.id.rvCalendar, R.id.tvCalendarDate, "今日已签") != null);
        assertEquals(100, coins());
        assertEquals("50", text(row(calendar, R.id.rvCalendar, R.id.tvCalendarDate, "今日已签").findViewById(R.id.tvCalendarStatus)));

        calendar.findViewById(R.id.ivLeftBtn).performClick();
        month.add(Calendar.MONTH, -1);
        // The left button steps back one month, as month.add(-1) does for the expected header.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(month.getTime()), text(calendar, R.id.tvYearMonth));
    }

    @Test
    public void doingAndClaimingTasksCreditsTheirCoinsIncludingTheVideoTask() {
        Activity hub = openHub();
        waitUntil(() -> coins() == 50);
        refresh(hub);
        waitUntil(() -> shows(hub, R.id.tvCurrentGoldNum, "50"));
        // The hub's sign-in paid 50, and claiming the task pays another 50, which gives 100.
        row(hub, R.id.rvTask2, R.id.tvTaskName, "每日签到").findViewById(R.id.tvTaskStatus).performClick();
        waitUntil(() -> status(hub, "每日签到").equals("已完成"));
        assertEquals(100, coins());
        PopupWindow claimed = popup();
        assertEquals("50金币", text(claimed.getContentView().findViewById(R.id.tvGetGold2)));
        assertEquals("我的金币50=", text(claimed.getContentView().findViewById(R.id.tvMyGold1)));
        // Watching a video (the first network) doubles the claimed coins.
        claimed.getContentView().findViewById(R.id.ivGoldDouble).performClick();
        idle(500);
        waitUntil(() -> coins() == 150);

        // The video task plays the other network's video, then pays its coins.
        assertEquals("去完成", status(hub, "看视频领金币"));
        row(hub, R.id.rvTask2, R.id.tvTaskName, "看视频领金币").findViewById(R.id.tvTaskStatus).performClick();
        idle(500);
        // The video task pays 350 - 150 = 200 coins.
        waitUntil(() -> status(hub, "看视频领金币").equals("已完成") && coins() == 350);
        waitUntil(() -> text(hub, R.id.tvCurrentGoldNum).equals("350"));
    }

    /**
     * Looks only in the second task list, rvTask2, and fails if no row has that name.
     */
    private static String status(Activity hub, String task) {
        return text(row(hub, R.id.rvTask2, R.id.tvTaskName, task).findViewById(R.id.tvTaskStatus));
    }

    private static void refresh(Activity hub) {
        ((WelfareActivity) hub).getDataBinding().refreshLayout.autoRefresh();
        idle(3000);
        waitUntil(() -> !((WelfareActivity) hub).getDataBinding().refreshLayout.isRefreshing());
    }

    private static String text(View list, int position) {
        // getChildAt counts attached children, so the position is not the adapter position once
        // the list scrolls.
        return text(((androidx.recyclerview.widget.RecyclerView) list).getChildAt(position).findViewById(R.id.tvTaskName));
    }
}
