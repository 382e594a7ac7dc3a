/*
 * Runs the custom-category round trip on a phone-sized screen. A new guest opens the recording
 * screen, follows the last grid entry into the category settings page, adds a category with the
 * first icon and a typed name, and later removes it. After each save and each delete, the test
 * checks both the on-screen lists and the user's category list as the detail API returns it, so
 * the screens and the server must agree at every step.
 */
package com.tool.ellatix.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.detail.ui.RecordingActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.network.api.ApiServices;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends BillsTestBase {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void customCategoryAddedInSettingsShowsInBothGridsAndCanBeDeleted() {
        signInNewGuest();
        MainActivity main = launchMain();
        RecordingActivity rec = RecordingTest.open(main);
        // The income list follows the expense list; the settings page takes both.
        com.tool.ellatix.detail.ui.RecordingFragment page = (com.tool.ellatix.detail.ui.RecordingFragment)
                rec.getSupportFragmentManager().findFragmentById(R.id.mFragmentContainerView).getChildFragmentManager().getFragments().get(0);
        // Waiting on the expense rows alone could open the settings page before the income list
        // has arrived.
        waitUntil(() -> !page.getViewModel().getIncomeCategories().isEmpty());
        List<String> defaults = rows(rec.findViewById(R.id.rvRecording));
        // The grid ends with the custom entry (自定义). Every row before it is a category, and the
        // settings page must list those in the same order.
        assertEquals("自定义", defaults.get(defaults.size() - 1));

        tapRow(rec.findViewById(R.id.rvRecording), "自定义");
        RecyclerView settings = rec.findViewById(R.id.rvCategorySetting);
        assertEquals(defaults.subList(0, defaults.size() - 1), rows(settings));
        // The first row is a default category, and its remove icon (ivReduce) is hidden.
        assertEquals(View.GONE, settings.getChildAt(0).findViewById(R.id.ivReduce).getVisibility());

        touch(rec.findViewById(R.id.tvAdd));
        // The icon grid fills in after tvAdd is touched, so its first row can only be tapped once
        // the adapter has items.
        waitUntil(() -> adapterCount(rec.findViewById(R.id.rvCategory)) > 0);
        RecyclerView icons = rec.findViewById(R.id.rvCategory);
        tapRow(icons, rows(icons).get(0));
        ((EditText) rec.findViewById(R.id.etCategory)).setText("手冲");
        tap(rec, R.id.tvTitleEndGray);
        waitUntil(() -> rec.findViewById(R.id.rvCategorySetting) != null && rows(rec.findViewById(R.id.rvCategorySetting)).get(0).equals("手冲"));
        // The new category comes first both in the settings list and in the server's user-category
        // list.
        assertEquals("手冲", ApiServices.getDetailApi().getUserCategories("1", "xh").blockingGet().getData().get(0).getName());
        tap(rec, R.id.ivBack);
        // Going back, the recording grid also puts the new category first.
        assertEquals("手冲", rows(rec.findViewById(R.id.rvRecording)).get(0));

        tapRow(rec.findViewById(R.id.rvRecording), "自定义");
        RecyclerView again = rec.findViewById(R.id.rvCategorySetting);
        assertEquals("手冲", rows(again).get(0));
        again.getChildAt(0).findViewById(R.id.ivReduce).performClick();
        // The remove icon opens a confirmation popup window. Its tvDialogSure button carries out
        // the delete.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvDialogSure).performClick();
        waitUntil(() -> !rows(again).contains("手冲"));
        assertFalse(ApiServices.getDetailApi().getUserCategories("1", "xh").blockingGet().getData().get(0).getName().equals("手冲"));
        tap(rec, R.id.ivBack);
        // After the delete, the grid equals the list captured at the start, including the custom
        // entry in last place.
        assertEquals(defaults, rows(rec.findViewById(R.id.rvRecording)));
    }
}
