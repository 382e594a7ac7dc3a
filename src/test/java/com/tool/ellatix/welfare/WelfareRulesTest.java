package com.tool.ellatix.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.GetTaskCoinRequest;
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest;
import com.tool.ellatix.welfare.api.bean.CardListResponse;
import com.tool.ellatix.welfare.api.bean.OpenCardRequest;
import com.tool.ellatix.welfare.api.bean.SignUpResponse;
import com.tool.ellatix.welfare.widget.ScratchCardView;

import java.time.Clock;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login.LoginHelper;
import app.network.api.ApiServices;
import app.rewardvideo.RewardAdManager;
import app.ui.drawable.LoadProgressPopupWindow;
import app.welfare.api.WelfareApi;

@RunWith(RobolectricTestRunner.class)
public class WelfareRulesTest extends WelfareTestBase {
    private final WelfareApi api = ApiServices.getWelfareApi();
    private final int loadStatus = RewardAdManager.INSTANCE.getLoadStatus();

    @After
    public void restore() {
        server.clock = Clock.systemDefaultZone();
        RewardAdManager.INSTANCE.setLoadStatus(loadStatus);
    }

    private void guest() {
        LoginHelper.instance.loginIfNeeded(false);
        waitUntil(() -> !token().isEmpty());
    }

    private void day(int offset) {
        server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(offset));
    }

    private int signIn() {
        SignUpResponse r = api.signUp().blockingGet();
        return r.getCode() == 10000 ? r.getData().get(0).getSignup().getToday_coin() : -r.getCode();
    }

    @Test
    public void signInPaysTheStreaksCoinsOnceADayAndDoublesOnce() {
        guest();
        day(-3);
        assertEquals(50, signIn());
        assertEquals(-101, signIn());
        assertEquals(10000, api.signUpPro().blockingGet().getCode());
        assertEquals(101, api.signUpPro().blockingGet().getCode());
        day(-2);
        assertEquals(80, signIn());
        day(0);
        assertEquals(50, signIn());
        assertEquals(50 + 50 + 80 + 50, coins());
        assertEquals(1, me().get("sign_up_days"));
    }

    @Test
    public void tasksAndCardsPayOnlyOnce() {
        guest();
        GetTaskCoinRequest task = new GetTaskCoinRequest();
        task.setMission_id(5);
        assertEquals("任务还没有完成", api.receiveTaskCoin(task).blockingGet().getMsg());
        day(-2);
        signIn();
        day(-1);
        signIn();
        day(0);
        signIn();
        assertEquals(10000, api.receiveTaskCoin(task).blockingGet().getCode());
        assertEquals("奖励已领取", api.receiveTaskCoin(task).blockingGet().getMsg());
        GoldCoinsIncreaseRequest video = new GoldCoinsIncreaseRequest();
        video.setCoin_type("video");
        video.setCoin_id(6);
        assertEquals(10000, api.increaseGoldCoins(video).blockingGet().getCode());
        assertEquals("今日视频奖励已领取", api.increaseGoldCoins(video).blockingGet().getMsg());
        assertEquals(50 + 80 + 100 + 50 + 200, coins());

        CardListResponse cards = api.getCardList().blockingGet();
        OpenCardRequest open = new OpenCardRequest();
        open.setCard_id(cards.getData().get(0).getCard_id());
        int before = coins();
        assertEquals(10000, api.openCard(open).blockingGet().getCode());
        assertEquals(101, api.openCard(open).blockingGet().getCode());
        assertEquals(before + cards.getData().get(0).getCoin(), coins());
    }

    @Test
    public void scratchCardRevealsOncePastFortyPercentCleared() {
        ScratchCardView card = new ScratchCardView(RuntimeEnvironment.getApplication(), null);
        AtomicInteger revealed = new AtomicInteger();
        card.setScratchCardView(revealed::incrementAndGet);
        card.maskBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[100];
        Arrays.fill(pixels, 0xFF888888);
        Arrays.fill(pixels, 0, 40, 0);
        card.maskBitmap.setPixels(pixels, 0, 10, 0, 0, 10, 10);
        card.checkRevealed();
        assertEquals(0, revealed.get());
        assertFalse(card.revealed);
        pixels[40] = 0;
        card.maskBitmap.setPixels(pixels, 0, 10, 0, 0, 10, 10);
        card.checkRevealed();
        card.checkRevealed();
        assertEquals(1, revealed.get());
    }

    @Test
    public void videoTaskWithoutAdsClosesTheLoadingWindowAndPaysNothing() {
        Activity hub = openHub();
        waitUntil(() -> coins() == 50);
        RewardAdManager.INSTANCE.setLoadStatus(0);
        row(hub, R.id.rvTask2, R.id.tvTaskName, "看视频领金币").findViewById(R.id.tvTaskStatus).performClick();
        idle(500);
        assertFalse(LoadProgressPopupWindow.Companion.getPopupWindow().isShowing());
        assertEquals(50, coins());
    }
}
