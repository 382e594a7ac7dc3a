package com.tool.ellatix.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.tool.ellatix.R;
import com.tool.ellatix.welfare.ui.WelfareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelfareHubTest extends WelfareTestBase {

    @Test
    public void hubShowsCoinsAndBothTaskListsAndPullToRefreshReloadsThem() {
        Activity hub = openHub();
        assertEquals("绑定手机号", text(hub.findViewById(R.id.rvTask1), 0));
        assertEquals("去完成", text(row(hub, R.id.rvTask1, R.id.tvTaskName, "绑定手机号").findViewById(R.id.tvTaskStatus)));
        assertEquals("刮刮卡", text(row(hub, R.id.rvTask1, R.id.tvTaskName, "完成首次记账").findViewById(R.id.tvTaskGoldNum)));
        View signTask = row(hub, R.id.rvTask2, R.id.tvTaskName, "每日签到");
        assertEquals("50金币", text(signTask.findViewById(R.id.tvTaskGoldNum)));

        ((WelfareActivity) hub).getDataBinding().refreshLayout.autoRefresh();
        idle(3000);
        waitUntil(() -> text(hub, R.id.tvCurrentGoldNum).equals("50"));
        assertEquals("50", text(hub, R.id.tvTotalGoldNum));
        assertEquals("50", text(hub, R.id.tvTodayGoldNum));
        assertEquals("待领取", text(row(hub, R.id.rvTask2, R.id.tvTaskName, "每日签到").findViewById(R.id.tvTaskStatus)));
    }

    @Test
    public void openingHubSignsInOnceADayAndAVideoDoublesTheDaysCoins() {
        Activity hub = openHub();
        waitUntil(() -> popup() != null);
        PopupWindow signIn = popup();
        assertEquals("恭喜获得50金币", text(signIn.getContentView().findViewById(R.id.tvGetGoldNum)));
        assertEquals("明天签到可得80个金币", text(signIn.getContentView().findViewById(R.id.tvTomorrowGold)));
        assertEquals(50, coins());

        signIn.getContentView().findViewById(R.id.ivGoldDouble).performClick();
        idle(500);
        waitUntil(() -> coins() == 100);

        PopupWindow last = popup();
        hub.finish();
        openHub();
        idle(500);
        assertSame(last, popup());
        assertEquals(100, coins());
        assertEquals(1, me().get("sign_up_days"));
    }

    private static String text(View list, int position) {
        return text(((androidx.recyclerview.widget.RecyclerView) list).getChildAt(position).findViewById(R.id.tvTaskName));
    }
}
