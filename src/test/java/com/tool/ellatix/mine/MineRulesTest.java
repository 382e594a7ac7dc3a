/*
 * Checks app rules that need no full navigation from the start page. These cover input validation
 * before any request, which side a feedback bubble appears on, WeChat refusals, moving a WeChat
 * account that another user holds, VIP state from the stored level and expiry, and the invite code
 * format together with the server's answers. Screens are opened directly through open, and guest()
 * provides a server session wherever a screen needs one. Results are read from toasts, popups,
 * preferences and the server's stored users.
 */
package com.tool.ellatix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.mine.api.bean.SendFeedbackResponse;
import com.tool.ellatix.mine.ui.FeedbackActivity;
import com.tool.ellatix.mine.ui.InviteFriendsActivity;
import com.tool.ellatix.mine.ui.LoginActivity;
import com.tool.ellatix.mine.ui.PersonalInformationActivity;
import com.tool.ellatix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import app.adapter.FeedbackAdapter;
import app.login.LoginHelper;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class MineRulesTest extends MineTestBase {

    /**
     * Launches with a plain explicit intent that has no extras, as though no caller passed any.
     */
    private <T extends android.app.Activity> T open(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    private void guest() {
        // Starts the guest login and blocks until a token is stored, since feedback, profile and
        // invite screens talk to the server with it.
        LoginHelper.instance.loginIfNeeded(false);
        waitUntil(() -> !token().isEmpty());
    }

    @Test
    public void phoneAndCodeInputsAreCheckedBeforeAnyRequest() {
        LoginActivity login = open(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        login.findViewById(R.id.ivPhoneLogin).performClick();
        // Calls waitUntil with a condition that is true at once, so whatever waitUntil runs before
        // checking happens once before the phone form is read.
        waitUntil(() -> true);
        EditText phone = login.findViewById(R.id.etPhoneNumber);
        login.findViewById(R.id.tvGetCode).performClick();
        assertEquals(login.getString(R.string.mine_input_phone_number), toast());
        // Ten digits, one short of the numbers used elsewhere. The format check must reject it,
        // keep the button enabled and never ask the server for a code.
        phone.setText("1391234567");
        login.findViewById(R.id.tvGetCode).performClick();
        assertEquals(login.getString(R.string.mine_phone_error), toast());
        assertTrue(login.findViewById(R.id.tvGetCode).isEnabled());
        assertNull(server.smsCode("1391234567"));
        // The phone is still malformed, yet the toast asks for the code. Below, an empty phone
        // with an empty code asks for the phone. Together these show the order of checks: phone
        // emptiness first, then code emptiness, before the phone's format.
        login.findViewById(R.id.tvCodeLogin).performClick();
        assertEquals(login.getString(R.string.mine_input_verification_code), toast());
        phone.setText("");
        login.findViewById(R.id.tvCodeLogin).performClick();
        assertEquals(login.getString(R.string.mine_input_phone_number), toast());
        assertTrue(token().isEmpty());

        // A session is needed from here on, because the feedback and profile screens require a
        // logged-in user.
        guest();
        FeedbackActivity feedback = open(FeedbackActivity.class);
        feedback.findViewById(R.id.tvSend).performClick();
        assertEquals(feedback.getString(R.string.mine_input_problem), toast());
        PersonalInformationActivity info = open(PersonalInformationActivity.class);
        info.findViewById(R.id.clPersonalInformation2).performClick();
        // Confirming the nickname dialog with nothing typed must show the prompt toast and leave
        // the popup open.
        popup().findViewById(R.id.tvDialogSure).performClick();
        assertEquals(info.getString(R.string.mine_input_modify_information), toast());
        assertTrue(popup().isShown());
    }

    @Test
    public void feedbackFromSupportShowsOnTheOtherSideAndRepeatedTimesOnce() {
        // Each message's send_id is compared with USER_ID. Sender 7 is the user's own message
        // (tvMyMsg), and any other id, here 0, is support's reply (tvSystemMsg).
        PrefsUtil.Companion.putValue("USER_ID", "7");
        FeedbackAdapter adapter = new FeedbackAdapter(RuntimeEnvironment.getApplication());
        // Both messages share one timestamp, so the reply row must hide tvTime while the first row
        // shows it.
        adapter.setItems(Arrays.asList(msg(7, "怎么导出账单", "2024-05-01 10:00:00"), msg(0, "在设置里导出", "2024-05-01 10:00:00")));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Both holders are created with view type 0, so the bubble and time visibility come from
        // onBindViewHolder alone.
        FeedbackAdapter.FeedbackViewHolder mine = adapter.onCreateViewHolder(parent, 0), reply = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(mine, 0);
        adapter.onBindViewHolder(reply, 1);
        assertEquals("怎么导出账单", text(mine.itemView, R.id.tvMyMsg));
        assertEquals(View.GONE, mine.itemView.findViewById(R.id.tvSystemMsg).getVisibility());
        assertEquals(View.VISIBLE, mine.itemView.findViewById(R.id.tvTime).getVisibility());
        assertEquals("在设置里导出", text(reply.itemView, R.id.tvSystemMsg));
        assertEquals(View.GONE, reply.itemView.findViewById(R.id.tvMyMsg).getVisibility());
        assertEquals(View.GONE, reply.itemView.findViewById(R.id.tvTime).getVisibility());
    }

    /**
     * Builds a feedback message with only its sender id, text and time set.
     */
    private static SendFeedbackResponse.FeedbackBean msg(int sender, String text, String time) {
        SendFeedbackResponse.FeedbackBean bean = new SendFeedbackResponse.FeedbackBean();
        bean.setSend_id(sender);
        bean.setMsg(text);
        bean.setCreate_time(time);
        return bean;
    }

    @Test
    public void wechatRefusalsCloseTheBlankScreenAndAHeldWechatMovesOverOnConfirm() throws Exception {
        MyApp.Companion.registerWeChat();
        guest();
        String guestToken = token();
        // A user cancel and a send failure must each finish WXEntryActivity at once and leave the
        // guest session untouched, which the token comparison below confirms.
        for (int refusal : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            assertTrue(wechatAnswers(refusal, "").isFinishing());
        }
        assertEquals(guestToken, token());

        // Calls the server's OAuth endpoint directly with the code "held" to learn the openid and
        // unionid the app will receive for that same code.
        JsonObject ids = VipInviteTest.call("/sns/oauth2/access_token?code=held", null, "");
        // A login_type 3 login with those ids creates a second account that holds this WeChat, so
        // binding it to the guest becomes a conflict.
        JsonObject other = VipInviteTest.call("/api/bill/users/login", "{\"login_type\":\"3\",\"wechat_openid\":\"" + ids.get("openid").getAsString()
                + "\",\"wechat_unionid\":\"" + ids.get("unionid").getAsString() + "\"}", "").getAsJsonObject("data");
        // The fourth profile row starts WeChat binding, and the reply below answers it with the
        // held code.
        open(PersonalInformationActivity.class).findViewById(R.id.clPersonalInformation4).performClick();
        WXEntryActivity wx = wechatAnswersAuth("held");
        // The conflict raises a prompt popup. Confirming it must move the WeChat to the current
        // user and clear the other account's unionid to an empty string.
        waitUntil(() -> "绑定提示".equals(popupTitle()));
        popup().findViewById(R.id.tvDialogSure).performClick();
        waitUntil(wx::isFinishing);
        assertEquals(ids.get("unionid").getAsString(), server.user(token()).get("wechat_unionid"));
        assertEquals("", server.user(other.get("token").getAsString()).get("wechat_unionid"));
    }

    /**
     * Returns the latest popup's title, or an empty string when popup() or the lookup throws
     * because no popup has been shown yet. This lets waitUntil poll before the prompt appears.
     */
    private static String popupTitle() {
        try {
            return text(popup(), R.id.tvDialogTitle);
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Test
    public void vipStateFollowsLevelAndExpiry() {
        // Each row is {VIP_EXPIRES, VIP_LEVEL, expected getVipState()}. Level 1 with a past date
        // still gives 1, but with no date it gives 0. Level 0 gives 1 only for a future date,
        // while a past date, today or the unparsable "soon" all give 2.
        Object[][] cases = {{"", 1, 0}, {"2999-01-01", 0, 1}, {"2000-01-01", 1, 1}, {"2000-01-01", 0, 2},
                {new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), 0, 2}, {"soon", 0, 2}};
        for (Object[] c : cases) {
            PrefsUtil.Companion.putValue("VIP_EXPIRES", c[0]);
            PrefsUtil.Companion.putValue("VIP_LEVEL", c[1]);
            // Arrays.toString(c) names the failing row in the assertion message.
            assertEquals(Arrays.toString(c), c[2], CommonUtils.getVipState());
        }
    }

    @Test
    public void inviteCodeIsJzxxPlusTheHexIdAndTheServerRefusesOwnBadAndRepeatedCodes() throws Exception {
        guest();
        // The code is JZXX followed by the user id in lowercase hex; for example, 255 becomes
        // "ff", so the code is JZXXff.
        String own = "JZXX" + Integer.toHexString((Integer) server.user(token()).get("user_id"));
        String userId = PrefsUtil.Companion.getString("USER_ID");
        PrefsUtil.Companion.putValue("USER_ID", "255");
        assertEquals("JZXXff", text(open(InviteFriendsActivity.class), R.id.tvCode2));
        // With USER_ID removed, the screen falls back to id 0, which gives JZXX0.
        PrefsUtil.Companion.getPrefs().edit().remove("USER_ID").commit();
        assertEquals("JZXX0", text(open(InviteFriendsActivity.class), R.id.tvCode2));
        // The real id is restored so the server's own-code check below compares against this
        // guest.
        PrefsUtil.Companion.putValue("USER_ID", userId);

        InviteFriendsActivity invite = open(InviteFriendsActivity.class);
        String friend = "JZXX" + Integer.toHexString(VipInviteTest.newGuest().get("user_id").getAsInt());
        // Each row is {code typed, toast expected}, and the order matters. The user's own code is
        // refused, "zz" is not a valid code, and the friend's code succeeds once and is then
        // refused as a repeat.
        String[][] fills = {{own, "不能填写自己的邀请码"}, {"JZXXzz", "邀请码无效"}, {friend, "填写成功，获得500金币"}, {friend, "您已经填写过邀请码"}};
        for (String[] f : fills) {
            // The dialog is reopened for every row, and each answer is awaited before the next
            // code is typed.
            invite.findViewById(R.id.tvFillCode).performClick();
            ((EditText) popup().findViewById(R.id.etDialogInvitation)).setText(f[0]);
            popup().findViewById(R.id.tvDialogSure).performClick();
            waitUntil(() -> f[1].equals(toast()));
        }
    }
}
