/*
 * Drives the Mine tab's paid features end to end in Robolectric against the stub server held by
 * the shared base class: buying VIP, a support tip, and the invite-friends screen. Each test taps
 * real views and follows the activity each tap starts. It then checks both what the screens show
 * and what the server recorded for the current token. Orders are created unpaid and become paid
 * only when the test calls markOrderPaid on the server, so VIP state changes only after that and a
 * refresh. Other users are made with direct HTTP calls to the same server, outside the app's own
 * client and session.
 */
package com.tool.ellatix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.mine.ui.InviteFriendsActivity;
import com.tool.ellatix.mine.ui.PayActivity;
import com.tool.ellatix.mine.ui.VipActivity;
import com.tool.ellatix.welfare.ui.WelfareActivity;

import app.util2.CommonUtils;
import app.util2.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class VipInviteTest extends MineTestBase {

    @Test
    public void boughtVipStaysUnpaidUntilTheOrderIsPaidThenShows() {
        // Both pay tests register WeChat before opening a pay screen, so the buy tap below runs
        // with it registered.
        MyApp.Companion.registerWeChat();
        View mine = openMineTab();
        mine.findViewById(R.id.ivVip).performClick();
        VipActivity vip = follow(VipActivity.class);
        RecyclerView plans = vip.findViewById(R.id.rvPrice);
        // The price list loads asynchronously from the server, so the test waits for its three
        // plans before reading or tapping rows.
        waitUntil(() -> plans.getAdapter().getItemCount() == 3);
        // A user without VIP sees an empty expiry line here; at the end of the test the same view
        // shows the stored expiry.
        assertEquals("", text(vip, R.id.tvVipTime));
        // Row index 2 is the third plan: selecting it sets the shown price to 30, and the order
        // sent later carries pricing_id 3.
        rows(plans).getChildAt(2).performClick();
        assertEquals("30", vip.getDataBinding().tvMoney2.getText().toString());
        vip.findViewById(R.id.tvBuyNow).performClick();
        // The buy tap creates exactly one order on the server, and it stays unpaid because nothing
        // has paid it yet.
        waitUntil(() -> server.orders(token()).size() == 1);
        Map<String, Object> order = server.orders(token()).get(0);
        assertEquals(3, order.get("pricing_id"));
        assertEquals(false, order.get("paid"));

        // The counter is read before leaving, so the wait needs a reload that happens after
        // leaving rather than an earlier one.
        int loads = Reloads.count;
        leave(vip);
        waitUntil(() -> Reloads.count > loads);
        // Even after that reload, the unpaid order leaves both the app's VIP state and the
        // server's vip_level at 0.
        assertEquals(0, CommonUtils.getVipState());
        assertEquals(0, server.user(token()).get("vip_level"));
        // Marks the order paid on the server side, as a payment notice would, and expects true for
        // the order's out_trade_no.
        assertTrue(server.markOrderPaid((String) order.get("out_trade_no")));
        // The app learns of the payment only through this refresh, after which its VIP state is 1.
        pullToRefresh(mine);
        assertEquals(1, CommonUtils.getVipState());
        mine.findViewById(R.id.ivVip).performClick();
        // The expiry line now shows the stored VIP_EXPIRES value followed by a fixed suffix.
        assertEquals(PrefsUtil.Companion.getString("VIP_EXPIRES") + "到期", text(follow(VipActivity.class), R.id.tvVipTime));
    }

    @Test
    public void supportTipGoesThroughTheSamePayPath() {
        MyApp.Companion.registerWeChat();
        openMineTab().findViewById(R.id.ivSupport).performClick();
        PayActivity pay = follow(PayActivity.class);
        // Rows of the tip amounts: index 2 shows ¥10, while index 1, tapped below, is the one
        // paid.
        RecyclerView amounts = rows(pay.findViewById(R.id.rvPay));
        assertEquals("¥10", text(amounts.getChildAt(2), R.id.tvPayAmount));
        amounts.getChildAt(1).performClick();
        pay.findViewById(R.id.tvPay).performClick();
        // The tip creates one unpaid order through the same server path as the VIP purchase, with
        // the amount as the string "5.00" and ctg 1.
        waitUntil(() -> server.orders(token()).size() == 1);
        Map<String, Object> order = server.orders(token()).get(0);
        assertEquals("5.00", order.get("amount"));
        assertEquals(1, order.get("ctg"));
        assertEquals(false, order.get("paid"));
    }

    @Test
    public void inviteFriendsShowsMyCodeFillsAFriendsCodeAndPaysTheMission() throws Exception {
        View mine = openMineTab();
        // The invite code is a fixed prefix plus the user id in lower-case hex; for example,
        // user_id 255 gives JZXXff. The test rebuilds it to compare with the screen.
        String myCode = "JZXX" + Integer.toHexString((Integer) server.user(token()).get("user_id"));
        JsonObject friend = newGuest();
        call("/api/bill/invite/code", "{\"code\":\"" + myCode + "\"}", friend.get("token").getAsString());

        ((SwitchButton) mine.findViewById(R.id.sbWelfareSwitch)).setChecked(true);
        mine.findViewById(R.id.clInvitationIcon).performClick();
        InviteFriendsActivity invite = follow(InviteFriendsActivity.class);
        assertEquals(myCode, text(invite, R.id.tvCode2));
        invite.findViewById(R.id.tvCopy).performClick();
        assertEquals(myCode, clipboard());
        // Copy puts the bare code on the clipboard. The share icon then opens the dialog tagged
        // CommentDialogFragment and writes a longer text that ends with a fixed label and the
        // code.
        invite.findViewById(R.id.ivInvitation).performClick();
        waitUntil(() -> invite.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment") != null);
        assertTrue(clipboard().endsWith("我的邀请码：" + myCode));

        RecyclerView missions = invite.findViewById(R.id.rvReward), invited = invite.findViewById(R.id.rvInvite);
        // The invited list loads after the screen opens; its one row is the friend made above,
        // shown by nickname.
        waitUntil(() -> invited.getAdapter().getItemCount() == 1);
        assertEquals(friend.get("nickname").getAsString(), text(rows(invited).getChildAt(0), R.id.tvName));
        assertEquals("邀请1位好友", text(rows(missions).getChildAt(0), R.id.tvInviteNumber));
        // Coins are read before claiming, so the wait can require exactly 2000 more from the
        // one-friend mission.
        int coins = (Integer) server.user(token()).get("coin");
        rows(missions).getChildAt(0).findViewById(R.id.ivMission).performClick();
        waitUntil(() -> (Integer) server.user(token()).get("coin") == coins + 2000);

        invite.findViewById(R.id.tvTitleEndGray).performClick();
        // The gray title action opens a popup whose text contains my code.
        assertTrue(text(popup(), R.id.tvDialogContent).contains(myCode));
        // Filling in the friend's code, the other direction of the invite, pays 500 coins on top
        // of the 2000 from the mission, announced by a toast.
        invite.findViewById(R.id.tvFillCode).performClick();
        ((EditText) popup().findViewById(R.id.etDialogInvitation)).setText("JZXX" + Integer.toHexString(friend.get("user_id").getAsInt()));
        popup().findViewById(R.id.tvDialogSure).performClick();
        waitUntil(() -> "填写成功，获得500金币".equals(toast()));
        assertEquals(coins + 2000 + 500, server.user(token()).get("coin"));

        // The welfare screen's invitation button leads to the same invite screen.
        launch(WelfareActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelfareActivity.class)).findViewById(R.id.ivInvitationBtn).performClick();
        assertNotNull(started(InviteFriendsActivity.class));
    }

    /**
     * Reads the text of the first item of the app's current clip, which the copy and share taps
     * set.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Another user of the app, as the server makes one on a guest login. */
    static JsonObject newGuest() throws Exception {
        // Each call uses a new guest_id built from System.nanoTime, so every call makes a distinct
        // user; the reply's data object carries its token, user_id and nickname.
        return call("/api/bill/users/login", "{\"login_type\":\"5\",\"guest_id\":\"friend-" + System.nanoTime() + "\"}", "")
                .getAsJsonObject("data");
    }

    /** A request to the stub server from outside the app (another user); GET when json is null. */
    static JsonObject call(String path, String json, String token) throws Exception {
        // Builds the URL from the server's port on localhost and sends the given token as a
        // header, an empty one for a login.
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).header("token", token);
        // Without a body the builder keeps its default method, GET; with one, it posts the text as
        // JSON.
        if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json));
        // A new bare OkHttpClient runs the call synchronously on this thread, and the whole reply
        // body is parsed into a JsonObject.
        return new Gson().fromJson(new OkHttpClient().newCall(request.build()).execute().body().string(), JsonObject.class);
    }
}
