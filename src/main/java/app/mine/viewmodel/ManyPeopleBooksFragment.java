/*
 * Runs the group settings screen for shared account books. initViews registers for events,
 * requests the group list and builds two horizontal lists. Each reply reaches onSuccess, which
 * picks the group whose id equals groupId, refreshes the selection popup and calls
 * updateGroupInfo. updateGroupInfo fills in the group name, then the members through
 * updateMembers, then the books. The event handlers only trigger a reload, and quit or delete
 * first reset the selection to the first group. accountGroupList, selectedIndex, groupId and
 * isAdmin are shared by all of these steps, and updateMembers must run before the books list is
 * built because it sets isAdmin.
 */
package app.mine.viewmodel;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.BooksResponse;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse;
import com.umeng.analytics.MobclickAgent;

import app.base.ApiResponse;
import app.base.BaseAdapter;
import app.base.BaseViewModel;
import app.databinding.GroupSettingBinding;
import app.adapter.EditableBookAdapter;
import app.adapter.MembersAdapter;
import app.model.holder.AccountOverview;
import app.model.holder.IndexHolder;
import app.model.holder.CoinSummary;
import app.model.holder.DateRange;
import app.model.holder.AccountBookHolder;
import app.model.holder.BudgetItem;
import app.ellatix.net.presenter.ManyPeopleBooksApi;
import app.mine.popup.BookSelectPopup;
import app.util2.CommonUtils;
import app.util2.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ManyPeopleBooksFragment extends BaseViewModel<GroupSettingBinding> {
    public final ManyPeopleBooksApi presenter = new ManyPeopleBooksApi(this);
    public EditableBookAdapter mManyPeopleBooksAdapter;
    public MembersAdapter mMembersAdapter;
    public NavController navController;
    public int groupId;
    public BookSelectPopup booksPopup;

    /**
     * Reused list handed to the books adapter; it is cleared and refilled on each update instead
     * of being replaced.
     */
    public List<BooksResponse.BooksDataDTO.AccountBookListDTO> booksList = new ArrayList<>();
    public List<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO> membersList = new ArrayList<>();
    public boolean isAdmin;
    public String booksJson = "";
    public String inviteUrl = "";
    /**
     * Index into accountGroupList of the group shown on screen.
     */
    public int selectedIndex;
    public List<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO> accountGroupList;

    public final void setNavController(NavController navController) {
        this.navController = navController;
    }

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * - 刷新成员列表
     */
    public final void updateMembers() {
        membersList.clear();
        // isAdmin is reset before the scan so a flag from the previously shown group does not
        // carry over.
        isAdmin = false;
        List<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO> group_users = accountGroupList.get(selectedIndex).getGroup_users();
        for (ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO groupUsersDTO : group_users) {
            // The user counts as admin if any member entry has is_admin 1 and a user id that, as a
            // string, equals the stored USER_ID.
            if (groupUsersDTO.is_admin() == 1 &&
                    String.valueOf(groupUsersDTO.getUser_id()).equals(PrefsUtil.Companion.getString("USER_ID"))) {
                isAdmin = true;
            }
        }
        TextView textView = ((GroupSettingBinding) getDataBinding()).tvMembersManagementNum;
        textView.setText("共" + group_users.size() + "位成员");
        // 成员超过4位时只显示前4位
        if (group_users.size() > 4) {
            // i runs from 0 to 3, so four members are shown. For example, with 6 members the label
            // reads 共6位成员 and the list holds 4 members, a delete tile if the user is admin, and an
            // add tile.
            for (int i = 0; i <= 3; i++) {
                membersList.add(group_users.get(i));
            }
        } else {
            membersList.addAll(group_users);
        }
        if (isAdmin) {
            // Placeholder tile with status 2 that admins get for deleting members; it is not a
            // real user.
            ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO delete = new ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO();
            delete.setNickname("删除");
            delete.setStatus(2);
            membersList.add(delete);
        }
        // Placeholder tile with status 1. The click handler in initViews treats status 1 as the
        // invite action.
        ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO add = new ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO();
        add.setNickname("添加");
        add.setStatus(1);
        membersList.add(add);
        mMembersAdapter.setItems(membersList);
    }

    /**
     * - 显示账本弹窗
     */
    public final void showBooksPopup() {
        // booksPopup is null before the first reply that has groups and after a reply without
        // groups, so the call does nothing then.
        if (booksPopup != null) {
            ViewGroup viewGroup = ((GroupSettingBinding) getDataBinding()).rvBooks;
            booksPopup.showAsDropDown(viewGroup.getRootView());
        }
    }

    /**
     * - 多人账本接口成功回调
     */
    @Override
    public void onSuccess(ApiResponse json) {
        super.onSuccess(json);
        ManyPeopleBooksResponse response = (ManyPeopleBooksResponse) json;
        ManyPeopleBooksResponse.ManyPeopleBooksDTO data = response.getData();
        if (data != null) {
            accountGroupList = data.getAccount_group_list();
        } else {
            accountGroupList = null;
        }
        // With no groups (the last one was quit or deleted), the screen shows no group, books or
        // members, as on a first load without groups.
        if (accountGroupList == null || accountGroupList.isEmpty()) {
            ((GroupSettingBinding) getDataBinding()).tvGroupNameContent.setText("");
            ((GroupSettingBinding) getDataBinding()).tvMembersManagementNum.setText("");
            membersList.clear();
            mMembersAdapter.setItems(membersList);
            booksList.clear();
            mManyPeopleBooksAdapter.setItems(booksList);
            inviteUrl = "";
            booksPopup = null;
            return;
        }
        // Scans every group, and the last index whose id equals groupId wins. For example, with
        // groupId 7 and ids [3, 7, 9], selectedIndex becomes 1. If no id matches, selectedIndex
        // keeps its earlier value, which is 0 after a quit or delete event.
        int size = accountGroupList.size() - 1;
        if (0 <= size) {
            int i = 0;
            while (true) {
                if (accountGroupList.get(i).getGroup_id() == groupId) {
                    selectedIndex = i;
                }

                if (i == size) {
                    break;
                }

                ++i;
            }
        }
        // The popup and its listener are created once, and again after a reload without groups.
        // Other reloads only refresh its group list.
        if (booksPopup == null) {
            booksPopup = new BookSelectPopup(getContext());
            if (booksPopup != null) {
                booksPopup.setListener(new BookSelectPopup.BookSelectListener() {
                    @Override
                    public void onBookSelected(ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO data, int index) {
                        // selectedIndex changes first because updateGroupInfo reads the group at
                        // that index and also rewrites groupId from it.
                        selectedIndex = index;
                        mManyPeopleBooksAdapter.setGroupId(data.getGroup_id());
                        inviteUrl = data.getInvite_url();
                        updateGroupInfo();
                    }
                });
            }
        }
        if (booksPopup != null) {
            // Sends the fresh list and the chosen index to the popup on every reload that has
            // groups.
            booksPopup.showBooks(accountGroupList, selectedIndex);
        }
        updateGroupInfo();
        // The whole response is turned back into JSON. It goes to the books adapter and is later
        // passed to the members management screen.
        String param = new Gson().toJson(response, ManyPeopleBooksResponse.class);
        booksJson = param;
        mManyPeopleBooksAdapter.setBooksResponse(booksJson);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the event handlers stop receiving events
        // once the fragment is destroyed.
        CommonUtils.unregisterEventBus(this);
    }

    /**
     * EventBus picks a handler by its parameter type, so each of these event classes triggers
     * exactly one reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAddManyPeopleBooksEvent(AccountOverview addManyPeopleBooksEvent) {
        presenter.loadManyPeopleBooks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onModifyBooksEvent(AccountBookHolder modifyBooksEvent) {
        presenter.loadManyPeopleBooks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeleteBooksEvent(IndexHolder deleteBooksEvent) {
        presenter.loadManyPeopleBooks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeleteMembersEvent(DateRange deleteMembersEvent) {
        presenter.loadManyPeopleBooks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onQuitGroupEvent(BudgetItem quitGroupEvent) {
        // Resetting to 0 means the first group is shown after the reload if the quit group's id no
        // longer matches any entry.
        selectedIndex = 0;
        presenter.loadManyPeopleBooks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeleteGroupEvent(CoinSummary deleteGroupEvent) {
        selectedIndex = 0;
        presenter.loadManyPeopleBooks();
    }

    /**
     * navController must be set before this runs, because it is handed to the books adapter here.
     */
    public final void initViews() {
        CommonUtils.registerEventBus(this);
        presenter.loadManyPeopleBooks();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mManyPeopleBooksAdapter = new EditableBookAdapter(getContext());
        mManyPeopleBooksAdapter.setNavController(navController);
        RecyclerView recyclerView = ((GroupSettingBinding) getDataBinding()).rvBooks;
        recyclerView.setLayoutManager(manager);
        recyclerView = ((GroupSettingBinding) getDataBinding()).rvBooks;
        recyclerView.setAdapter(mManyPeopleBooksAdapter);

        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMembersAdapter = new MembersAdapter(getContext());
        recyclerView = ((GroupSettingBinding) getDataBinding()).rvMembersManagement;
        recyclerView.setLayoutManager(manager);
        recyclerView = ((GroupSettingBinding) getDataBinding()).rvMembersManagement;
        recyclerView.setAdapter(mMembersAdapter);
        mMembersAdapter.setListener(new BaseAdapter.OnItemClickListener<ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO>() {
            @Override
            public void onItemClick(ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO item, int position) {
                // Status 1 is the add tile: it logs an analytics event and shares the current
                // group's inviteUrl to WeChat. Every other tile, including the delete tile and
                // real members, opens members management.
                if (item.getStatus() == 1) {
                    MobclickAgent.onEvent(getContext(), "Um_Event_InvitationStart");
                    String nickname = PrefsUtil.Companion.getString("USER_NICKNAME");
                    CommonUtils.shareWebpageToWeixin("群组邀请", inviteUrl, nickname + "邀请您加入群组一起记账，快和TA一起记账");
                } else {
                    navigateToMembersManagement();
                }
            }
        });
        mManyPeopleBooksAdapter.setGroupId(groupId);
    }

    /**
     * - 往成员管理页传递参数并导航
     */
    public final void navigateToMembersManagement() {
        // The bundle carries the full JSON of the last reply and the current groupId under the
        // keys the target screen reads.
        Bundle bundle = new Bundle();
        bundle.putString("BOOKS_RESPONSE", booksJson);
        bundle.putInt("GROUP_ID", groupId);

        if (navController != null) {
            navController.navigate(R.id.action_manyPeopleBooksFragment_to_membersManagementFragment, bundle);
        }

    }

    /**
     * - 更新群组信息
     */
    public final void updateGroupInfo() {
        // Storing the selected group's id here lets later reloads pick the same group again in
        // onSuccess.
        groupId = accountGroupList.get(selectedIndex).getGroup_id();
        mManyPeopleBooksAdapter.setGroupId(groupId);
        TextView textView = ((GroupSettingBinding) getDataBinding()).tvGroupNameContent;
        textView.setText(accountGroupList.get(selectedIndex).getGroup_name());
        // Must run before the books are built because it sets isAdmin, which decides the add tile
        // and the adapter mode below.
        updateMembers();
        inviteUrl = accountGroupList.get(selectedIndex).getInvite_url();

        List<BooksResponse.BooksDataDTO.AccountBookListDTO> group_account_books = accountGroupList.get(selectedIndex).getGroup_account_books();
        // If the selected group has no books, booksList and the adapter are left empty.
        booksList.clear();
        if (!(group_account_books == null || group_account_books.isEmpty())) {
            booksList.addAll(group_account_books);
            // Admins get an extra add tile that reuses the first book's cover. For example, 2
            // books become 3 items. A group with no books gets no add tile.
            if (isAdmin) {
                BooksResponse.BooksDataDTO.AccountBookListDTO add = new BooksResponse.BooksDataDTO.AccountBookListDTO();
                add.setAdd(true);
                add.setAccount_book_cover(booksList.get(0).getAccount_book_cover());
                booksList.add(add);
            }
        }
        mManyPeopleBooksAdapter.setManyPeople(isAdmin);
        mManyPeopleBooksAdapter.setItems(booksList);

    }
}
