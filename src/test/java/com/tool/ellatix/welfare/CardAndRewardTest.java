/*
 * Covers two welfare flows end to end under Robolectric. The first is scratching a card earned by
 * a three-day sign-in streak; the second is the one-time new-user red envelope, claimed through
 * the welfare login. The server's clock is moved to backdate sign-ins, and its one-click phone is
 * changed to create a new user; restoreServer puts both back after every test. The dialog helper
 * finds the fragment the app shows under a fixed tag, and scratch clears the card's mask so the
 * reveal logic runs.
 */
package com.tool.ellatix.welfare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.tool.ellatix.R;
import com.tool.ellatix.welfare.ui.WelfareLoginActivity;
import com.tool.ellatix.welfare.widget.ScratchCardView;

import java.time.Clock;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.api.ApiServices;
import app.privacy.dialog.FirstWelfareDialog;
import app.privacy.dialog.GuaGuaDialog;

@RunWith(RobolectricTestRunner.class)
public class CardAndRewardTest extends WelfareTestBase {
    /**
     * Captures the server's one-click phone as it was when the test instance was made, so the
     * after step can put it back.
     */
    private final String phone = server.oneClickPhone;

    @After
    public void restoreServer() {
        server.clock = Clock.systemDefaultZone();
        server.oneClickPhone = phone;
    }

    @Test
    public void scratchingACardRevealsAndCreditsItsPrizeAndTheRecordsListIt() {
        startApp();
        for (int day = 2; day >= 1; day--) {
            // Moves the server clock to two days ago and then one, so each sign-in lands on an
            // earlier day; today's sign-in on opening the hub completes the streak.
            server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-day));
            ApiServices.getWelfareApi().signUp().blockingGet();
        }
        // Back to real time before the hub opens.
        server.clock = Clock.systemDefaultZone();
        Activity hub = openHub();
        // The third day in a row brings a scratch card; closing it shows the day's sign-in.
        dialog(hub, GuaGuaDialog.class).findViewById(R.id.ivClose).performClick();
        idle(100);
        assertEquals("恭喜获得100金币", text(popup().getContentView().findViewById(R.id.tvGetGoldNum)));
        // 230 is the balance once today's sign-in is credited; the card prize is measured against
        // it.
        assertEquals(230, coins());

        hub.findViewById(R.id.ivGuaGuaBtn).performClick();
        Activity list = follow(hub);
        // Waits for a card whose status reads 刮奖, one not yet scratched.
        waitUntil(() -> find(list, R.id.rvGuaGua, R.id.tvCardStatus, "刮奖") != null);
        row(list, R.id.rvGuaGua, R.id.tvCardStatus, "刮奖").performClick();
        dialog(list, GuaGuaDialog.class);
        // Turning the screen re-creates the list and the card open on it.
        Activity cards = recreate(list);
        Dialog card = dialog(cards, GuaGuaDialog.class);
        // Keeps only the digits of the shown prize, so 50金币 gives 50.
        int prize = Integer.parseInt(text(card.findViewById(R.id.tvGoldNum)).replaceAll("\\D", ""));
        View scratch = card.findViewById(R.id.scratchCardView);
        scratch(scratch);
        // A scratched card hides its scratch layer.
        assertEquals(View.GONE, scratch.getVisibility());
        waitUntil(() -> find(cards, R.id.rvGuaGua, R.id.tvCardContent, prize + "金币") != null);
        // The prize is credited on the server on top of 230.
        assertEquals(230 + prize, coins());

        card.findViewById(R.id.ivClose).performClick();
        // The title's end button opens the records list, which must show the reward.
        cards.findViewById(R.id.tvTitleEndGray).performClick();
        waitUntil(() -> find(cards, R.id.rvRecord, R.id.tvCoinNum, "奖励:" + prize + "金币") != null);
    }

    @Test
    public void newUserRedEnvelopeIsClaimedOnceThroughTheWelfareLogin() {
        // A random tail from 10000000 to 99999998 after 139 gives an eleven-digit number that is
        // new to the server, so the user counts as new.
        server.oneClickPhone = "139" + (10_000_000 + (int) (Math.random() * 89_999_999));
        startApp();
        View envelope = main.findViewById(R.id.custom);
        assertEquals(View.VISIBLE, envelope.getVisibility());
        long t = SystemClock.uptimeMillis();
        // Raw down and up touches at (10, 10) with the same time are dispatched to the envelope
        // instead of a click.
        envelope.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        envelope.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        dialog(main, FirstWelfareDialog.class).findViewById(R.id.ivRedEnvelopeBtn).performClick();
        WelfareLoginActivity login = (WelfareLoginActivity) follow(main);
        // A guest has no phone or WeChat yet: the server refuses and the login panel comes back.
        waitUntil(() -> login.findViewById(R.id.clLogin).getVisibility() == View.VISIBLE);
        login.findViewById(R.id.tvLogin).performClick();
        // Without the agreement box ticked, login is refused with this toast.
        assertEquals("请先阅读并同意用户协议和隐私协议", toast());
        login.findViewById(R.id.cbAgree).performClick();
        login.findViewById(R.id.tvLogin).performClick();
        waitUntil(() -> login.findViewById(R.id.clSuccess).getVisibility() == View.VISIBLE);
        assertEquals("恭喜你\n获得新人奖励", text(login, R.id.tvSuccessContent));
        assertEquals(View.GONE, login.findViewById(R.id.clLogin).getVisibility());
        // The new-user reward leaves the account at 3000 coins.
        assertEquals(3000, coins());

        WelfareLoginActivity again = open(org.robolectric.Robolectric.buildActivity(WelfareLoginActivity.class,
                new android.content.Intent(login, WelfareLoginActivity.class).putExtra("GET_WELFARE", true)));
        waitUntil(() -> text(again, R.id.tvSuccessContent).equals("您已经领取过红包了哦"));
        // Claiming twice adds no coins.
        assertEquals(3000, coins());
    }

    /** The dialog fragment of the given kind that the activity shows. */
    private static Dialog dialog(Activity a, Class<? extends DialogFragment> type) {
        waitUntil(() -> {
            // The app shows its dialogs under this one tag, so the type check is what tells them
            // apart.
            DialogFragment f = (DialogFragment) ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("CommentDialogFragment");
            return type.isInstance(f) && f.getDialog() != null && f.getDialog().isShowing();
        });
        // The fragment is looked up again once the wait ends, because the lambda cannot hand its
        // result out.
        return ((DialogFragment) ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("CommentDialogFragment")).getDialog();
    }

    /**
     * A frame is drawn, then a finger drags across the card. The host's legacy canvas paints no
     * strokes, so the mask is cleared here as the finger's strokes would clear it.
     */
    private static void scratch(View card) {
        // Drawing once into an off-screen bitmap of the view's size lays out a frame before the
        // mask is used.
        card.draw(new Canvas(Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888)));
        ((ScratchCardView) card).maskBitmap.eraseColor(Color.TRANSPARENT);
        long t = SystemClock.uptimeMillis();
        // Drags from the left edge to the right edge at mid height, with the two events 50 ms
        // apart.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, card.getHeight() / 2f, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, card.getWidth(), card.getHeight() / 2f, 0));
    }
}
