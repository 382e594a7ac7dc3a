/*
 * Checks the app's core wiring under Robolectric, against the shared stub server and a one-off
 * MockWebServer. The tests cover what the application starts before the user agrees, whether a
 * guest login stores a token that the next API call carries, and whether HandleErrorInterceptor
 * turns a compressed error reply into an EventBus code and a toast. The tests share AppTestBase's
 * server and the app's persisted prefs.
 */
package com.tool.ellatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.holder.IndexHolder;
import app.intercept.HandleErrorInterceptor;
import app.login.LoginHelper;
import app.network.api.ApiServices;
import app.network.api.RetrofitClient;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import wechat.auth.WeChatHelper;

@RunWith(RobolectricTestRunner.class)
public class CoreTest extends AppTestBase {

    @Test
    public void appStartsRetrofitButNoSdkBeforeAgreement() {
        // Retrofit is built when the app starts, but the WeChat api and the ad SDK stay unset
        // before agreement.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertNotNull(RetrofitClient.retrofit);
        assertNull(WeChatHelper.api);
        assertNull(TTAdSdk.getAdManager());
    }

    @Test
    public void guestLoginStoresTokenAndSendsItNextTime() throws Exception {
        LoginHelper.instance.loginIfNeeded(false);
        // The token only reaches prefs after the stub's reply, which arrives off the main thread.
        waitUntil(() -> !PrefsUtil.getString("USER_TOKEN").isEmpty());
        String token = PrefsUtil.getString("USER_TOKEN");
        // The stub knows a user for that token.
        assertNotNull(server.user(token));

        // A later call gets that user's id back, which shows the stored token was sent with it.
        com.tool.ellatix.mine.api.bean.UserInfoResponse info = ApiServices.getMineApi().getUserInfo().blockingGet();
        assertEquals(10000, info.getCode());
        assertEquals(String.valueOf(server.user(token).get("user_id")), String.valueOf(info.getData().getUser_id()));
    }

    /**
     * EventBus needs a public subscriber method on a public class; every IndexHolder posted adds
     * its value here.
     */
    public static class Holders {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onIndex(IndexHolder holder) {
            codes.add(holder.getValue());
        }
    }

    @Test
    public void errorInterceptorReadsGzipReplyAndReportsItsCode() throws Exception {
        Holders holders = new Holders();
        EventBus.getDefault().register(holders);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The reply body is gzip-compressed JSON holding code 202 and a msg text.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write("{\"code\":202,\"msg\":\"新人奖励已领取\"}".getBytes("UTF-8"));
        }
        MockWebServer web = new MockWebServer();
        // The header marks the body as gzip, so the client's decompression path is used.
        web.enqueue(new MockResponse().setHeader("Content-Encoding", "gzip").setBody(new Buffer().write(bytes.toByteArray())));
        web.start();
        try {
            // A bare client with only this interceptor, so no other app interceptor or base URL
            // takes part.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HandleErrorInterceptor()).build();
            // The response is closed at once; only the interceptor's side effects are checked.
            client.newCall(new Request.Builder().url(web.url("/")).build()).execute().close();
            // The event can arrive through the main looper, so the test waits for it.
            waitUntil(() -> !holders.codes.isEmpty());
            assertEquals(Integer.valueOf(202), holders.codes.get(0));
            // The reply's msg becomes the toast text.
            assertEquals("新人奖励已领取", ToastUtil.textView.getText().toString());
        } finally {
            // Unregistering in finally keeps this holder from catching events posted by later
            // tests.
            web.shutdown();
            EventBus.getDefault().unregister(holders);
        }
    }
}
