package com.tool.ellatix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.mine.ui.BooksManagementActivity;
import com.tool.ellatix.mine.ui.ExchangeRateActivity;
import com.tool.ellatix.mine.ui.FeedbackActivity;
import com.tool.ellatix.mine.ui.InviteFriendsActivity;
import com.tool.ellatix.mine.ui.LoginActivity;
import com.tool.ellatix.mine.ui.PayActivity;
import com.tool.ellatix.mine.ui.PersonalInformationActivity;
import com.tool.ellatix.mine.ui.PhoneBindActivity;
import com.tool.ellatix.mine.ui.SettingActivity;
import com.tool.ellatix.mine.ui.VipActivity;
import com.tool.ellatix.welfare.ui.WalletActivity;
import com.tool.ellatix.wxapi.WXEntryActivity;

import app.util2.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MineTestBase {

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUserFollowsTheWelfareSwitchAndOpensItsEntries() {
        View main = openMineTab();
        assertEquals("0", text(main, R.id.tvRecordNum));
        assertEquals(View.GONE, main.findViewById(R.id.clWallet).getVisibility());

        ((SwitchButton) main.findViewById(R.id.sbWelfareSwitch)).setChecked(true);
        waitUntil(() -> Integer.valueOf(1).equals(server.user(token()).get("reward_switch")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.clWallet).getVisibility());
        pullToRefresh(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.clInvitationIcon).getVisibility());
        assertTrue(PrefsUtil.Companion.getBoolean("WELFARE_SWITCH", false));

        Map<Integer, Class<? extends Activity>> entries = new LinkedHashMap<>();
        entries.put(R.id.clIndividualBooks, BooksManagementActivity.class);
        entries.put(R.id.clFeedback, FeedbackActivity.class);
        entries.put(R.id.clSetting, SettingActivity.class);
        entries.put(R.id.ivParitiesTool, ExchangeRateActivity.class);
        entries.put(R.id.ivSupport, PayActivity.class);
        entries.put(R.id.ivVip, VipActivity.class);
        entries.put(R.id.tvName, PersonalInformationActivity.class);
        entries.put(R.id.clWallet, WalletActivity.class);
        entries.put(R.id.clInvitationIcon, InviteFriendsActivity.class);
        for (Map.Entry<Integer, Class<? extends Activity>> e : entries.entrySet()) {
            main.findViewById(e.getKey()).performClick();
            assertNotNull(e.getValue().getSimpleName(), started(e.getValue()));
        }
        main.findViewById(R.id.ivScore).performClick();
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.tool.ellatix", rate.getDataString());
    }

    @Test
    public void editingNicknameGenderAndAvatarIsStoredAndShown() throws Exception {
        View main = openMineTab();
        main.findViewById(R.id.tvName).performClick();
        PersonalInformationActivity info = follow(PersonalInformationActivity.class);

        info.findViewById(R.id.clPersonalInformation2).performClick();
        ((EditText) popup().findViewById(R.id.etDialogContent)).setText("小明");
        popup().findViewById(R.id.tvDialogSure).performClick();
        waitUntil(() -> "小明".equals(text(info, R.id.tvPersonalInformationContent2)));
        assertEquals("小明", server.user(token()).get("nickname"));

        info.findViewById(R.id.clPersonalInformation3).performClick();
        ((RadioButton) ((RadioGroup) popup().findViewById(R.id.rgGender)).getChildAt(1)).setChecked(true);
        popup().findViewById(R.id.tvDialogSure).performClick();
        waitUntil(() -> "女".equals(text(info, R.id.tvPersonalInformationContent3)));
        assertEquals(2, server.user(token()).get("gender"));

        info.findViewById(R.id.clPersonalInformation).performClick();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitUntil(() -> PrefsUtil.Companion.getString("USER_COVER").contains("/upload/"));
        assertEquals(PrefsUtil.Companion.getString("USER_COVER"), server.user(token()).get("cover"));

        assertEquals("小明", text(main, R.id.tvName));
        pullToRefresh(main);
        assertEquals("小明", text(main, R.id.tvName));
    }
}
