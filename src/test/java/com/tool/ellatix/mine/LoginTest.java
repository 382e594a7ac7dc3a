/*
 * Drives the login screen under Robolectric against the test server that the base class holds.
 * Each test runs the start page until a guest token and the agreement URLs are stored, blanks the
 * token, and opens LoginActivity with a plain intent. The tests check four things: every login
 * button is refused while the agreement box is unticked; the protocol links start WebViewActivity
 * with the stored URLs; one-click, SMS and WeChat login each leave a token whose server user
 * matches what was entered; and the main screen is started while the login screen finishes.
 */
package com.tool.ellatix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.mine.ui.LoginActivity;
import com.tool.ellatix.mine.ui.StartPageActivity;
import com.tool.ellatix.mine.ui.WebViewActivity;
import com.tool.ellatix.wxapi.WXEntryActivity;

import app.util2.PrefsUtil;
import app.util2.ToastUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends MineTestBase {

    /** The login screen as the app opens it (mine tab without a session, logout, the other tabs), agreement URLs stored by the start page. */
    private LoginActivity openLogin() {
        // The start page has to run first, because it performs the guest login and stores the
        // agreement URLs that the protocol links read later.
        launch(StartPageActivity.class, null);
        waitUntil(() -> !token().isEmpty() && !PrefsUtil.Companion.getString("PRIVACY_AGREEMENT_URL").isEmpty());
        // An empty token puts the app back in the logged-out state, so a non-empty token
        // afterwards can only come from a new login.
        PrefsUtil.Companion.putValue("USER_TOKEN", "");
        // Drains the record of started activities, so later started(MainActivity.class) calls see
        // only what the login itself starts.
        started(MainActivity.class);
        return launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void chooserNeedsTheAgreementAndOpensAgreementPages() {
        LoginActivity login = openLogin();
        // The agreement box is left unticked, so each of the three buttons may only show the
        // agreement toast. The toast text is cleared before each click so that an earlier toast
        // cannot satisfy the check.
        for (int method : new int[]{R.id.tvLogin, R.id.ivPhoneLogin, R.id.ivWxLogin}) {
            ToastUtil.textView.setText("");
            login.findViewById(method).performClick();
            assertEquals(login.getString(R.string.mine_agree_agreement), toast());
        }
        // With the looper run, the SMS form (tvCodeLogin) must still be absent, which shows that
        // the phone button did not switch panels.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(login.findViewById(R.id.tvCodeLogin));
        assertTrue(token().isEmpty());

        login.findViewById(R.id.tvProtocol2).performClick();
        Intent page = started(WebViewActivity.class);
        assertEquals("隐私协议", page.getStringExtra("AGREEMENT"));
        assertEquals(PrefsUtil.Companion.getString("PRIVACY_AGREEMENT_URL"), page.getStringExtra("AGREEMENT_URL"));
        login.findViewById(R.id.tvProtocol4).performClick();
        assertEquals(PrefsUtil.Companion.getString("USER_AGREEMENT_URL"), started(WebViewActivity.class).getStringExtra("AGREEMENT_URL"));
    }

    @Test
    public void oneClickLoginSignsInThePhoneOfTheSim() {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        waitUntil(() -> !token().isEmpty());
        // The one-click flow signs in whatever number the server reports for the SIM, so the new
        // token's user must carry oneClickPhone.
        assertEquals(server.oneClickPhone, server.user(token()).get("phone"));
        assertNotNull(started(MainActivity.class));
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsLoginWithTheIssuedCodeOpensMainWithTheUsersName() {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        login.findViewById(R.id.ivPhoneLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String phone = "13912345678";
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText(phone);
        TextView getCode = login.findViewById(R.id.tvGetCode);
        getCode.performClick();
        // The button is disabled at the click itself, before the server has answered.
        assertFalse(getCode.isEnabled());
        waitUntil(() -> server.smsCode(phone) != null);
        // One second of simulated time moves the countdown from 60 to 59, which gives the "59S"
        // prefix checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S " + login.getString(R.string.mine_reacquire), getCode.getText().toString());

        ((EditText) login.findViewById(R.id.etCode)).setText("000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        // The code typed just above always differs from the issued one: it is 000000 unless that
        // is the real code, and 111111 in that case. The server must refuse it with its error
        // toast and store no token.
        login.findViewById(R.id.tvCodeLogin).performClick();
        waitUntil(() -> "验证码错误".equals(toast()));
        assertTrue(token().isEmpty());

        ((EditText) login.findViewById(R.id.etCode)).setText(server.smsCode(phone));
        // Now the issued code is typed, so the login must succeed and the login screen finish.
        login.findViewById(R.id.tvCodeLogin).performClick();
        waitUntil(() -> !token().isEmpty() && login.isFinishing());
        Map<String, Object> user = server.user(token());
        assertEquals(phone, user.get("phone"));
        // follow launches the main screen with the app's own intent, and mineTab waits until the
        // tab shows the server nickname before the name is compared.
        View main = mineTab(follow(MainActivity.class));
        assertEquals(user.get("nickname"), ((TextView) main.findViewById(R.id.tvName)).getText().toString());

        // Another 60 seconds ends the countdown, which re-enables the button and restores its
        // original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals(login.getString(R.string.mine_get_code), getCode.getText().toString());
    }

    @Test
    public void wechatLoginMakesAWechatUserAndOpensMain() {
        // WeChat is registered first because wechatAnswersAuth delivers the reply through
        // WeChatHelper's api, which closeActivities clears after every test.
        MyApp.Companion.registerWeChat();
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);
        login.findViewById(R.id.ivWxLogin).performClick();

        // The reply carries an auth code that the app exchanges at the server's OAuth endpoint for
        // an openid and a unionid, which then create the WeChat user.
        WXEntryActivity wx = wechatAnswersAuth("wx-code-1");
        waitUntil(() -> !token().isEmpty() && login.isFinishing());
        Map<String, Object> user = server.user(token());
        assertEquals("微信用户", user.get("nickname"));
        // After a WeChat login, the unionid is kept locally under USER_WX.
        assertEquals(user.get("wechat_unionid"), PrefsUtil.Companion.getString("USER_WX"));
        assertFalse(((String) user.get("wechat_openid")).isEmpty());
        assertTrue(wx.isFinishing());
        assertNotNull(started(MainActivity.class));
    }
}
