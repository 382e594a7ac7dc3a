/*
 * Checks the wallet and withdrawal screens that open from the welfare hub, for a user set up
 * through direct API calls rather than the bind screens. boundUserWithReward binds a phone (SMS
 * code read back from the server) and WeChat, stores the same preferences the app would, and
 * claims the new-user coins. openWallet then opens the hub and waits for the day's sign-in before
 * it taps into the wallet. The three tests check the balances, a 0.3-yuan withdrawal, and the
 * order of the guards before a withdrawal: phone, then WeChat, then balance.
 */
package com.tool.ellatix.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.GoldCoinsIncreaseRequest;
import com.tool.ellatix.mine.api.bean.BindRequest;
import com.tool.ellatix.mine.api.bean.VerificationCodeRequest;
import com.tool.ellatix.mine.ui.PhoneBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.api.ApiServices;
import app.util2.PrefsUtil;
import wechat.auth.WeChatHelper;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends WelfareTestBase {

    /** The user binds a phone and WeChat (storing what the bind screens store) and takes the 3000-coin new-user reward. */
    private void boundUserWithReward() {
        startApp();
        // The suffix is always eight digits, from 10,000,000 up to 99,999,998, so every run binds
        // a new phone.
        String phone = "137" + (10_000_000 + (int) (Math.random() * 89_999_999));
        bindPhone(phone);
        BindRequest wx = new BindRequest();
        // Bind type "3" sends WeChat ids built from the phone, so they are unique in each run.
        // Type "2", in bindPhone, sends a phone and an SMS code.
        wx.setBind_type("3");
        wx.setWechat_openid("o" + phone);
        wx.setWechat_unionid("u" + phone);
        assertEquals(10000, ApiServices.getMineApi().bindLogin(wx).blockingGet().getCode());
        PrefsUtil.putValue("USER_WX", "u" + phone);
        GoldCoinsIncreaseRequest reward = new GoldCoinsIncreaseRequest();
        reward.setCoin_type("newuser");
        // 10000 is the success code asserted after every API step in these tests.
        assertEquals(10000, ApiServices.getWelfareApi().increaseGoldCoins(reward).blockingGet().getCode());
    }

    private static void bindPhone(String phone) {
        VerificationCodeRequest sms = new VerificationCodeRequest();
        sms.setPhone(phone);
        // The code must be requested first, so that server.smsCode has a code to read back for
        // this phone.
        ApiServices.getMineApi().sendSmsCode(sms).blockingGet();
        BindRequest bind = new BindRequest();
        bind.setBind_type("2");
        bind.setPhone(phone);
        bind.setSms_code(server.smsCode(phone));
        assertEquals(10000, ApiServices.getMineApi().bindLogin(bind).blockingGet().getCode());
        PrefsUtil.putValue("USER_PHONE", phone);
    }

    private Activity openWallet(int button) {
        Activity hub = openHub();
        // Passes for both 50 and 3050 (3050 % 1000 = 50), so it only waits for the hub's 50-coin
        // sign-in to land, with or without the reward.
        waitUntil(() -> coins() % 1000 == 50);
        hub.findViewById(button).performClick();
        return follow(hub);
    }

    @Test
    public void walletShowsTheCoinBalanceItsCashValueAndTheCoinDetails() {
        boundUserWithReward();
        Activity wallet = openWallet(R.id.ivWalletBtn);
        waitUntil(() -> shows(wallet, R.id.tvCurrentGoldNum, "3050"));
        // 3050 coins give 0.305 and are shown as 0.31. The prices below imply 10000 coins per yuan
        // (3000 for 0.3 yuan, 100000 for 10 yuan).
        assertEquals("0.31元", text(wallet, R.id.tvMoney));
        assertEquals("3050", text(wallet, R.id.tvTotalGoldNum));
        // All 3050 coins were earned today, so the today figure matches the total.
        assertEquals("3050", text(wallet, R.id.tvTodayGoldNum));
        assertEquals("+3000", text(row(wallet, R.id.rvGoldDetail, R.id.tvExpensesType, "新人红包").findViewById(R.id.tvExpensesNum)));
        assertEquals("+50", text(row(wallet, R.id.rvGoldDetail, R.id.tvExpensesType, "签到奖励").findViewById(R.id.tvExpensesNum)));
    }

    @Test
    public void withdrawingAnAllowedAmountShowsSuccessLowersTheBalanceAndListsTheRecord() {
        boundUserWithReward();
        Activity wallet = openWallet(R.id.ivWalletBtn);
        waitUntil(() -> shows(wallet, R.id.tvCurrentGoldNum, "3050"));
        wallet.findViewById(R.id.tvWithdrawNow).performClick();
        // The withdrawal view replaces the wallet inside the same activity. By default the
        // 0.3-yuan option is selected, which needs 3000 coins.
        waitUntil(() -> shows(wallet, R.id.tvGoldNum, "3050"));
        assertEquals("≈0.31元", text(wallet, R.id.tvCash));
        assertEquals("3000", text(wallet, R.id.tvNeedGoldNum));
        row(wallet, R.id.rvWithdrawalAmount, R.id.tvSellingPrice, "10元").performClick();
        assertEquals("100000", text(wallet, R.id.tvNeedGoldNum));
        row(wallet, R.id.rvWithdrawalAmount, R.id.tvSellingPrice, "0.3元").performClick();
        assertEquals("3000", text(wallet, R.id.tvNeedGoldNum));

        wallet.findViewById(R.id.tvWithdrawNow).performClick();
        waitUntil(() -> wallet.findViewById(R.id.tvMoneyContent) != null);
        assertEquals("¥0.30", text(wallet, R.id.tvMoney));
        assertEquals("提现成功，打开微信APP进入钱包查看", text(wallet, R.id.tvMoneyContent));
        // 3050 minus the 3000 needed for 0.3 yuan leaves 50.
        assertEquals(50, coins());

        wallet.findViewById(R.id.tvFinish).performClick();
        waitUntil(() -> shows(wallet, R.id.tvGoldNum, "50"));
        wallet.findViewById(R.id.tvWithdrawalsRecord).performClick();
        waitUntil(() -> find(wallet, R.id.rvHistoryRecord, R.id.tvWxName, "微信提现0.3元") != null);
        assertEquals("提现成功", text(row(wallet, R.id.rvHistoryRecord, R.id.tvWxName, "微信提现0.3元").findViewById(R.id.tvHistoryStatus)));
    }

    @Test
    public void withdrawAsksForPhoneThenWeChatAndRefusesMoreThanTheBalance() {
        startApp();
        Activity withdraw = openWallet(R.id.tvWithdraw);
        waitUntil(() -> shows(withdraw, R.id.tvGoldNum, "50"));
        withdraw.findViewById(R.id.tvWithdrawNow).performClick();
        // With no phone bound, the tap only starts the phone-binding screen.
        // getNextStartedActivity also takes that intent off the queue.
        assertEquals(PhoneBindActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());

        bindPhone("136" + (10_000_000 + (int) (Math.random() * 89_999_999)));
        // Registration is cleared first, so the assertion below shows that a tap with no WeChat
        // bound registers the WeChat API again.
        WeChatHelper.INSTANCE.setRegistered(false);
        withdraw.findViewById(R.id.tvWithdrawNow).performClick();
        assertEquals("未绑定微信", toast());
        assertTrue(WeChatHelper.INSTANCE.isRegistered());

        BindRequest wx = new BindRequest();
        wx.setBind_type("3");
        // Only the unionid is sent here, and it is derived from the session token.
        wx.setWechat_unionid("u" + token());
        ApiServices.getMineApi().bindLogin(wx).blockingGet();
        PrefsUtil.putValue("USER_WX", "u" + token());
        withdraw.findViewById(R.id.tvWithdrawNow).performClick();
        // With both bound, 50 coins is below the smallest amount, so the withdrawal is refused and
        // nothing is taken.
        waitUntil(() -> toast().equals("金币不足"));
        assertEquals(50, coins());
        assertEquals("50", text(withdraw, R.id.tvGoldNum));
    }
}
