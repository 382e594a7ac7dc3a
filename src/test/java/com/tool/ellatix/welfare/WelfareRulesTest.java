/*
 * Checks two welfare rules on their own, outside the full flows. The first drives a scratch card's
 * reveal check directly on a small hand-made mask, with no layout or touch. The second runs the
 * video task while the ad manager reports no ad loaded. The ad manager's load status is read when
 * the test instance is built and is restored after each test, so later tests still get videos.
 */
package com.tool.ellatix.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tool.ellatix.R;
import com.tool.ellatix.welfare.widget.ScratchCardView;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.rewardvideo.RewardAdManager;
import app.ui.drawable.LoadProgressPopupWindow;

@RunWith(RobolectricTestRunner.class)
public class WelfareRulesTest extends WelfareTestBase {
    private final int loadStatus = RewardAdManager.INSTANCE.getLoadStatus();

    @After
    public void restore() {
        RewardAdManager.INSTANCE.setLoadStatus(loadStatus);
    }

    @Test
    public void scratchCardRevealsOncePastFortyPercentCleared() {
        ScratchCardView card = new ScratchCardView(RuntimeEnvironment.getApplication(), null);
        AtomicInteger revealed = new AtomicInteger();
        card.setScratchCardView(revealed::incrementAndGet);
        // A 10 × 10 mask has 100 pixels, so each cleared pixel counts for one percent.
        card.maskBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[100];
        // All pixels start opaque (alpha FF). The line below then clears the first 40 to
        // transparent.
        Arrays.fill(pixels, 0xFF888888);
        Arrays.fill(pixels, 0, 40, 0);
        card.maskBitmap.setPixels(pixels, 0, 10, 0, 0, 10, 10);
        // Exactly 40 of 100 cleared, that is 40%, must not reveal the card.
        card.checkRevealed();
        assertEquals(0, revealed.get());
        assertFalse(card.revealed);
        // Clearing pixel 40 as well gives 41%, which passes. So the threshold is strictly above
        // 40%.
        pixels[40] = 0;
        card.maskBitmap.setPixels(pixels, 0, 10, 0, 0, 10, 10);
        card.checkRevealed();
        // A second check on a revealed card must not call the listener again, so the count stays
        // 1.
        card.checkRevealed();
        assertEquals(1, revealed.get());
    }

    @Test
    public void videoTaskWithoutAdsClosesTheLoadingWindowAndPaysNothing() {
        Activity hub = openHub();
        waitUntil(() -> coins() == 50);
        // After setting the load status to 0, tapping the video task must close the loading window
        // and leave the 50 sign-in coins unchanged.
        RewardAdManager.INSTANCE.setLoadStatus(0);
        row(hub, R.id.rvTask2, R.id.tvTaskName, "看视频领金币").findViewById(R.id.tvTaskStatus).performClick();
        idle(500);
        assertFalse(LoadProgressPopupWindow.Companion.getPopupWindow().isShowing());
        assertEquals(50, coins());
    }
}
