/*
 * Drives the group book screens under Robolectric against the test server, checking both what the
 * screens show and what the server stores. Static helpers call the API directly with blockingGet
 * to set up state as the user now logged in: they create or join groups and add bills, while the
 * tests click through activities and compare lists. Which user the API calls and nickname() act
 * for depends on the token that login or newGuest last stored, so the order of login calls decides
 * who creates, joins and sees each group. Fields a and b give two distinct accounts per test.
 */
package com.tool.ellatix.books;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.AddBillRequest;
import com.tool.ellatix.detail.api.bean.GetBillResponse.GetBillDataDTO.BillListDTO;
import com.tool.ellatix.detail.api.bean.JoinGroupRequest;
import com.tool.ellatix.detail.ui.AddBookActivity;
import com.tool.ellatix.detail.ui.MainActivity;
import com.tool.ellatix.many_record.api.bean.CreateGroupRequest;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO;
import com.tool.ellatix.mine.ui.BooksManagementActivity;
import com.tool.jizhang.detail.ui.InvitationWindowActivity;
import com.tool.jizhang.many_record.ui.CreateGroupActivity;
import com.tool.jizhang.many_record.ui.ManyPeopleRecordActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.api.ApiServices;
import app.util2.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends BooksTestBase {
    /**
     * New random keys for each test instance, so every test logs in as two accounts that no
     * earlier test has used; whichever logs in first and creates the group is its admin.
     */
    private final String a = UUID.randomUUID().toString(), b = UUID.randomUUID().toString();

    static List<AccountBookListDTO> groups() {
        // Blocks until the server replies; the list belongs to whichever user's token is stored at
        // the moment of the call.
        return ApiServices.getMineApi().getManyPeopleBooks().blockingGet().getData().getAccount_group_list();
    }

    static AccountBookListDTO createGroup(String name) {
        CreateGroupRequest request = new CreateGroupRequest();
        request.setGroup_name(name);
        ApiServices.getManyRecordApi().createGroup(request).blockingGet();
        // Returns the first listed group after creating one, which the tests take to be the one
        // just made; with no earlier groups it is the only one.
        return groups().get(0);
    }

    static void join(AccountBookListDTO group) {
        JoinGroupRequest request = new JoinGroupRequest();
        // The admin is read as the group's first user, the creator in these tests; 10000 is the
        // reply code the tests treat as success.
        request.setGroup_admin(group.getGroup_users().get(0).getUser_id());
        request.setGroup_id(group.getGroup_id());
        assertEquals(10000, ApiServices.getDetailApi().joinGroup(request).blockingGet().getCode());
    }

    static String nickname() {
        // Looks the name up in the server's record for the stored token, so call it while that
        // user is logged in; the tests save the admin's name before switching users.
        return (String) server.user(PrefsUtil.getString("USER_TOKEN")).get("nickname");
    }

    /** Group:member pairs of the logged-in user's groups, as the server stores them. */
    static List<String> members() {
        List<String> names = new ArrayList<>();
        for (AccountBookListDTO g : groups()) {
            // One entry per member of each group, e.g. a group 家庭 with its admin and one member
            // gives two entries; an empty result means the user is in no group.
            for (AccountBookListDTO.GroupUsersDTO u : g.getGroup_users()) names.add(g.getGroup_name() + ":" + u.getNickname());
        }
        return names;
    }

    static List<String> people(Activity a, int listId) {
        List<String> names = new ArrayList<>();
        // Each list item is cast to a group user, so action cells such as 添加 and 删除 come back
        // under their nickname alongside real members.
        for (Object o : items(a, listId)) names.add(((AccountBookListDTO.GroupUsersDTO) o).getNickname());
        return names;
    }

    static void addBill(int bookId, int isIncome, String amount, String remark) {
        AddBillRequest.BillDetailsDTO bill = new AddBillRequest.BillDetailsDTO();
        bill.setAccount_book_id(bookId);
        bill.set_income(isIncome);
        bill.setAmount(amount);
        bill.setRemark(remark);
        // The bill is dated today in yyyy-MM-dd form, so bills added here fall in the period the
        // record screen lists.
        bill.setCreate_date(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        AddBillRequest request = new AddBillRequest();
        // One bill per request; the code assertion fails the test at once if the server rejects
        // it.
        request.getBill_details().add(bill);
        assertEquals(10000, ApiServices.getDetailApi().addBill(request).blockingGet().getCode());
    }

    static List<String> remarks(Activity a) {
        List<String> list = new ArrayList<>();
        // Remarks come back in the order the recent-records list holds them, newest first, as the
        // record test expects.
        for (Object o : items(a, R.id.rvRecentRecord)) list.add(((BillListDTO) o).getRemark());
        return list;
    }

    @Test
    public void createGroupFromGroupRecordScreen() {
        newGuest();
        MainActivity main = startMain();
        click(main, R.id.ivStatisticalBtn);
        ManyPeopleRecordActivity record = next(main, ManyPeopleRecordActivity.class);
        // For a user with no group, the first entry of the group strip opens the create screen.
        tap(item(record, R.id.rvGroup, 0));
        CreateGroupActivity create = next(record, CreateGroupActivity.class);
        type(create, R.id.etGroupName, "家庭");
        click(create, R.id.tvGroupCreate);
        // The create screen closes itself after the server answers; only then are the toast and
        // the settings screen that follows it available.
        waitUntil(create::isFinishing);
        assertEquals("创建完成", toast());
        BooksManagementActivity settings = next(create, BooksManagementActivity.class);
        waitUntil(() -> count(settings, R.id.rvMembersManagement) > 0);
        assertEquals("家庭", text(settings, R.id.tvGroupNameContent));
        assertEquals("共1位成员", text(settings, R.id.tvMembersManagementNum));
        assertEquals(List.of("家庭"), names(settings, R.id.rvBooks));
        // The strip on the record screen now holds the create entry tapped earlier plus the new
        // group, hence two.
        waitUntil(() -> count(record, R.id.rvGroup) == 2);
        assertEquals(List.of("家庭"), names(record, R.id.rvGroupBook));
        // A guest who creates a group is its only member on the server.
        assertEquals(List.of("家庭:" + nickname()), members());
    }

    @Test
    public void secondUserJoinsThroughInviteLink() throws Exception {
        login(a);
        String admin = nickname();
        String page;
        // The invite URL is fetched as a web page, the way a browser opens a shared link.
        try (InputStream in = new URL(createGroup("家庭").getInvite_url()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("jzdd://[^\"]+").matcher(page);
        link.find();
        // The link is opened only after the switch to b, so b is the one invited.
        login(b);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group()));
        // Checks that the app's manifest routes the link to the invitation window, not just that
        // the activity can be started.
        assertEquals(InvitationWindowActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        InvitationWindowActivity window = launch(InvitationWindowActivity.class, view);
        // The hint is filled in after the group details load, so the test waits for it before
        // reading any text.
        waitUntil(() -> !text(window, R.id.tvDialogHint).isEmpty());
        assertEquals("邀请你加入《家庭》群组，快和TA一起记账吧!", text(window, R.id.tvDialogHint));
        assertEquals(admin, text(window, R.id.tvDialogName));
        click(window, R.id.tvDialogSure);
        waitUntil(window::isFinishing);
        assertEquals("加入成功", toast());
        // The admin stays first in the member list and the joining user follows.
        assertEquals(List.of("家庭:" + admin, "家庭:" + nickname()), members());
    }

    @Test
    public void membersListedRemovedQuittingAndGroupDeleted() {
        login(a);
        AccountBookListDTO group = createGroup("家庭");
        String admin = nickname();
        // b joins a's group using the copy fetched while a was logged in, and the admin id comes
        // from that copy.
        login(b);
        join(group);
        String member = nickname();
        MainActivity main = startMain();
        click(main, R.id.clGroupManagement);
        BooksManagementActivity settings = next(main, BooksManagementActivity.class);
        waitUntil(() -> count(settings, R.id.rvMembersManagement) > 0);
        assertEquals("共2位成员", text(settings, R.id.tvMembersManagementNum));
        // A plain member sees both members and the add cell, but no delete cell.
        assertEquals(List.of(admin, member, "添加"), people(settings, R.id.rvMembersManagement));
        // Tapping the member count opens the full member list in the same activity.
        click(settings, R.id.tvMembersManagementNum);
        assertEquals(List.of(admin, member), people(settings, R.id.rvMembers));
        assertEquals("退出群组", text(settings, R.id.tvGroupManagement));
        click(settings, R.id.tvGroupManagement);
        // Quitting closes the full member list, which is how the test knows the request has
        // finished.
        waitUntil(() -> settings.findViewById(R.id.rvMembers) == null);
        assertEquals("退出群组成功", toast());
        assertEquals(List.of(), members());
        // With no group left, the settings screen no longer shows the one quit.
        waitUntil(() -> count(settings, R.id.rvMembersManagement) == 0);
        assertEquals("", text(settings, R.id.tvGroupNameContent));

        // b rejoins so the admin has someone to remove; main stays open across the switch to a.
        join(group);
        login(a);
        click(main, R.id.clGroupManagement);
        BooksManagementActivity own = next(main, BooksManagementActivity.class);
        waitUntil(() -> count(own, R.id.rvMembersManagement) > 0);
        // For the admin, a delete cell appears between the members and the add cell.
        assertEquals(List.of(admin, member, "删除", "添加"), people(own, R.id.rvMembersManagement));
        // Index 2 is the delete cell; tapping it opens the member list in delete mode, with its
        // button reading 删除.
        tap(item(own, R.id.rvMembersManagement, 2));
        assertEquals("删除", text(own, R.id.tvGroupManagement));
        // Index 1 selects b, the member to remove.
        tap(item(own, R.id.rvMembers, 1));
        click(own, R.id.tvGroupManagement);
        // With only the admin left, the button turns into deleting the whole group.
        waitUntil(() -> "删除群组".equals(text(own, R.id.tvGroupManagement)));
        assertEquals(List.of(admin), people(own, R.id.rvMembers));
        assertEquals(List.of("家庭:" + admin), members());
        click(own, R.id.ivBack);
        // Going back refreshes the summary to one member.
        waitUntil(() -> "共1位成员".equals(text(own, R.id.tvMembersManagementNum)));
        assertEquals(List.of(admin, "删除", "添加"), people(own, R.id.rvMembersManagement));
        click(own, R.id.tvMembersManagementNum);
        // The same button now deletes the group, and the full list closes once the group is gone.
        click(own, R.id.tvGroupManagement);
        waitUntil(() -> own.findViewById(R.id.rvMembers) == null);
        assertEquals("删除群组成功", toast());
        assertEquals(List.of(), members());
    }

    @Test
    public void groupRecordScreenShowsEveryMembersBills() {
        login(a);
        AccountBookListDTO group = createGroup("家庭");
        // The group's first book receives every bill from both users.
        int book = group.getGroup_account_books().get(0).getAccount_book_id();
        addBill(book, 1, "30", "午饭");
        login(b);
        join(group);
        addBill(book, 1, "12.5", "咖啡");
        // Type 1 counts as spending and type 2 as income, as the totals below show.
        addBill(book, 2, "100", "红包");
        MainActivity main = startMain();
        click(main, R.id.ivStatisticalBtn);
        ManyPeopleRecordActivity record = next(main, ManyPeopleRecordActivity.class);
        waitUntil(() -> count(record, R.id.rvRecentRecord) == 3);
        assertEquals(List.of("家庭"), names(record, R.id.rvGroupBook));
        assertEquals(List.of("红包", "咖啡", "午饭"), remarks(record));
        // Spending is 30 + 12.5 = 42.50, income is 100, and surplus is 100 − 42.50 = 57.50.
        assertEquals("42.50", text(record, R.id.tvPayNum));
        assertEquals("100", text(record, R.id.tvIncomeNum));
        assertEquals("57.50", text(record, R.id.tvSurplusNum));

        // Item 1 is 咖啡, b's own bill, which b may delete.
        tap(item(record, R.id.rvRecentRecord, 1));
        tapInPopup(R.id.ivDelete);
        waitUntil(() -> count(record, R.id.rvRecentRecord) == 2);
        assertEquals(List.of("红包", "午饭"), remarks(record));
        // Spending drops to 30 and surplus to 100 − 30 = 70; income stays at 100.
        assertEquals("30", text(record, R.id.tvPayNum));
        assertEquals("70", text(record, R.id.tvSurplusNum));
        // On the server, b keeps only the 红包 bill.
        assertEquals(1, server.bills(PrefsUtil.getString("USER_TOKEN")).size());
    }

    @Test
    public void adminEditsGroupBooksWithoutTouchingThePersonalStrip() {
        login(a);
        createGroup("家庭");
        MainActivity main = startMain();
        click(main, R.id.clGroupManagement);
        BooksManagementActivity settings = next(main, BooksManagementActivity.class);
        // Two entries: the group book and a cell holding the add button.
        waitUntil(() -> count(settings, R.id.rvBooks) == 2);
        tap(item(settings, R.id.rvBooks, 1).findViewById(R.id.clAdd));
        AddBookActivity add = next(settings, AddBookActivity.class);
        type(add, R.id.etBookName, "旅行");
        click(add, R.id.tvTitleEndGray);
        // The new book appears once the add screen has saved it.
        waitUntil(() -> names(settings, R.id.rvBooks).size() == 2);
        assertEquals(List.of("家庭", "旅行"), names(settings, R.id.rvBooks));

        // Tapping a book's image opens its editor on the settings screen, where the book is
        // renamed.
        tap(item(settings, R.id.rvBooks, 1).findViewById(R.id.iv_background_image));
        type(settings, R.id.etBookName, "出游");
        click(settings, R.id.tvSave);
        waitUntil(() -> names(settings, R.id.rvBooks).contains("出游"));
        tap(item(settings, R.id.rvBooks, 1).findViewById(R.id.iv_background_image));
        // Then the delete action, confirmed in the popup.
        click(settings, R.id.tvTitleEndGray);
        tapInPopup(R.id.tvDialogSure);
        waitUntil(() -> names(settings, R.id.rvBooks).size() == 1);
        assertEquals(List.of("家庭"), names(settings, R.id.rvBooks));
        // The main screen's own book strip still shows only 总账本, so group book edits do not reach
        // it.
        assertEquals(List.of("总账本"), names(main, R.id.rvBooks));
    }
}
