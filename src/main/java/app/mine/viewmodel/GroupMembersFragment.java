/*
 * Shows the members of one shared group and lets the user delete members, delete the group or
 * leave it. Call setGroupJson, setGroupId and setNavController before setupMembers. setupMembers
 * parses the stored JSON, fills members, and sets the bottom button's label by whether the
 * logged-in user is the group's administrator and how many members there are. onManageClick reads
 * that label to choose a request. onSuccess updates members, the label and the screen once the
 * server confirms, then posts an EventBus event.
 */
package app.mine.viewmodel;

import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tool.ellatix.R;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse.ManyPeopleBooksDTO;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO;
import com.tool.ellatix.many_record.api.bean.ManyPeopleBooksResponse.ManyPeopleBooksDTO.AccountBookListDTO.GroupUsersDTO;
import com.umeng.analytics.MobclickAgent;

import app.base.ApiResponse;
import app.base.BaseAdapter;
import app.base.BaseViewModel;
import app.databinding.GroupMembersBinding;
import app.adapter.MembersAdapter2;
import app.model.holder.BudgetItem;
import app.model.holder.CoinSummary;
import app.model.holder.DateRange;
import app.ellatix.net.presenter.GroupApi;
import app.util2.PrefsUtil;
import app.util2.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GroupMembersFragment extends BaseViewModel<GroupMembersBinding> {
    /**
     * Raw JSON of the group-list response; setupMembers parses it with Gson and looks up the entry
     * whose id equals groupId.
     */
    public String groupJson;
    public final GroupApi presenter = new GroupApi(this);
    public MembersAdapter2 membersAdapter;
    public int groupId;
    public NavController navController;
    /**
     * The same list object is handed to the adapter, so removals made in onSuccess appear after
     * notifyDataSetChanged.
     */
    public List<GroupUsersDTO> members = new ArrayList<>();
    /**
     * Rebuilt from scratch on every row tap; holds the user ids that onManageClick sends to
     * deleteMembers.
     */
    public List<Integer> selectedUserIds = new ArrayList<>();
    public boolean hasSelection;

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public final void setNavController(NavController navController) {
        this.navController = navController;
    }

    @Override
    public void onSuccess(ApiResponse json) {
        super.onSuccess(json);
        String responseName = json.getResponseName();
        // The switch matches on the hash of the response name, and each case confirms with equals,
        // so a different name whose hash collides does nothing.
        switch (responseName.hashCode()) {
            case -1144040556:
                if (responseName.equals("deleteGroup")) {
                    MobclickAgent.onEvent(getContext(), "Um_Event_GroupDelete");
                    // The screen pops itself only when a NavController was supplied; without one
                    // it stays open but still shows the toast and posts the event.
                    if (navController != null) {
                        navController.popBackStack();
                    }

                    ToastUtil.INSTANCE.showShortToast("删除群组成功");
                    EventBus.getDefault().post(new CoinSummary());
                }
                break;
            case 744109294:
                if (responseName.equals("deleteMembers")) {
                    MobclickAgent.onEvent(getContext(), "Um_Event_GroupDeleteUser");
                    Iterator<Integer> idIterator = this.selectedUserIds.iterator();

                    idLoop:
                    while (true) {
                        while (true) {
                            if (!idIterator.hasNext()) {
                                break idLoop;
                            }

                            // For each selected id, only the first member with that user id is
                            // removed. Breaking right after remove means the member iterator is
                            // never advanced over the changed list, which would throw
                            // ConcurrentModificationException.
                            int id = (Integer) idIterator.next();
                            Iterator<GroupUsersDTO> memberIterator = members.iterator();

                            while (memberIterator.hasNext()) {
                                GroupUsersDTO user = (GroupUsersDTO) memberIterator.next();
                                if (id == user.getUser_id()) {
                                    members.remove(user);
                                    break;
                                }
                            }
                        }
                    }

                    // The selected rows have just been removed, so no selection remains.
                    this.hasSelection = false;
                    // Administrator rows are never removed, so one remaining member is the
                    // administrator alone. In that case the button becomes the red delete-group
                    // action; otherwise it is the gray delete action.
                    if (members.size() == 1) {
                        ((GroupMembersBinding) this.getDataBinding()).tvGroupManagement.setBackgroundResource(R.drawable.app_red_bg_radius_20dp);
                        TextView manageView = ((GroupMembersBinding) this.getDataBinding()).tvGroupManagement;
                        manageView.setText("删除群组");
                    } else {
                        ((GroupMembersBinding) this.getDataBinding()).tvGroupManagement.setBackgroundResource(R.drawable.app_gray_bg_radius_20dp);
                        TextView manageView = ((GroupMembersBinding) this.getDataBinding()).tvGroupManagement;
                        manageView.setText("删除");
                    }

                    this.membersAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new DateRange());
                }
                break;
            case 1755118960:
                if (responseName.equals("quitGroup")) {
                    MobclickAgent.onEvent(getContext(), "Um_Event_GroupOut");
                    if (navController != null) {
                        navController.popBackStack();
                    }
                    ToastUtil.INSTANCE.showShortToast("退出群组成功");
                    EventBus.getDefault().post(new BudgetItem());
                }
        }
    }

    /**
     * The button's current text acts as the mode. Delete-group deletes the group, delete sends the
     * selected ids only when at least one row is selected, and quit-group leaves the group. Any
     * other text does nothing.
     */
    public final void onManageClick() {
        TextView manageView = ((GroupMembersBinding) this.getDataBinding()).tvGroupManagement;
        CharSequence text = manageView.getText();
        if (Intrinsics.areEqual(text, "删除群组")) {
            presenter.deleteGroup(groupId);
        } else if (Intrinsics.areEqual(text, "删除")) {
            if (hasSelection) {
                presenter.deleteMembers(groupId, selectedUserIds);
            }
        } else if (Intrinsics.areEqual(text, "退出群组")) {
            presenter.quitGroup(groupId);
        }

    }

    public final void setGroupJson(String groupJson) {
        this.groupJson = groupJson;
    }

    public final void setupMembers() {
        membersAdapter = new MembersAdapter2(getContext());
        membersAdapter.setListener(new BaseAdapter.OnItemClickListener<GroupUsersDTO>() {
            @Override
            public void onItemClick(GroupUsersDTO item, int position) {
                // Rows toggle only in the administrator's select mode, and administrator rows
                // never do, so an administrator id never reaches selectedUserIds.
                if (membersAdapter.selectMode && item.is_admin() != 1) {
                    // Toggles the tapped row, then rebuilds hasSelection and selectedUserIds by
                    // scanning every member, so both always match the rows' flags. For example,
                    // selecting users 7 and 9 and then deselecting 7 leaves selectedUserIds as [9]
                    // and hasSelection true.
                    item.setSelect(!item.isSelect());
                    membersAdapter.notifyItemChanged(position);
                    hasSelection = false;
                    selectedUserIds.clear();
                    Iterator<GroupUsersDTO> userIterator = members.iterator();

                    while (userIterator.hasNext()) {
                        GroupUsersDTO user = (GroupUsersDTO) userIterator.next();
                        if (user.isSelect()) {
                            hasSelection = user.isSelect();
                            selectedUserIds.add(user.getUser_id());
                        }
                    }

                    // Only the background shows whether anything is selected: red with at least
                    // one row, gray with none. The text comes from the same string resource in
                    // both cases.
                    if (hasSelection) {
                        ((GroupMembersBinding) getDataBinding()).tvGroupManagement.setBackgroundResource(R.drawable.app_red_bg_radius_20dp);
                        TextView manageView = ((GroupMembersBinding) getDataBinding()).tvGroupManagement;
                        manageView.setText(getContext().getString(R.string.statistical_edit_delete));
                    } else {
                        ((GroupMembersBinding) getDataBinding()).tvGroupManagement.setBackgroundResource(R.drawable.app_gray_bg_radius_20dp);
                        TextView manageView = ((GroupMembersBinding) getDataBinding()).tvGroupManagement;
                        manageView.setText(getContext().getString(R.string.statistical_edit_delete));
                    }
                }

            }
        });
        RecyclerView recyclerView = ((GroupMembersBinding) this.getDataBinding()).rvMembers;
        recyclerView.setAdapter((RecyclerView.Adapter) this.membersAdapter);
        recyclerView = ((GroupMembersBinding) this.getDataBinding()).rvMembers;
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // Gson yields null for null or empty input, which the null checks on response and data
        // cover.
        ManyPeopleBooksResponse response = (ManyPeopleBooksResponse) (new Gson()).fromJson(groupJson, ManyPeopleBooksResponse.class);
        List<AccountBookListDTO> groupList = null;
        if (response != null) {
            ManyPeopleBooksDTO data = response.getData();
            if (data != null) {
                groupList = data.getAccount_group_list();
            }
        }

        boolean isAdmin = false;
        if (groupList != null && !groupList.isEmpty()) {
            groupLoop:
            for (AccountBookListDTO group : groupList) {
                if (group.getGroup_id() == this.groupId) {
                    // Members are appended to whatever the list already holds.
                    this.members.addAll(group.getGroup_users());
                    // Look for the group's administrator; without one the list is left unset
                    Iterator<GroupUsersDTO> userIterator = this.members.iterator();
                    GroupUsersDTO admin;
                    do {
                        if (!userIterator.hasNext()) {
                            break groupLoop;
                        }

                        admin = userIterator.next();
                    } while (admin.is_admin() != 1);

                    // Only the administrator of the group may manage its members
                    if (Intrinsics.areEqual(String.valueOf(admin.getUser_id()), PrefsUtil.Companion.getString2("USER_ID"))) {
                        this.membersAdapter.setSelectMode(true);
                        // A single member here is the administrator alone, so the only action
                        // offered is deleting the group.
                        if (this.members.size() == 1) {
                            ((GroupMembersBinding) this.getDataBinding()).tvGroupManagement.setBackgroundResource(R.drawable.app_red_bg_radius_20dp);
                            TextView manageView = ((GroupMembersBinding) this.getDataBinding()).tvGroupManagement;
                            manageView.setText("删除群组");
                        } else {
                            ((GroupMembersBinding) this.getDataBinding()).tvGroupManagement.setBackgroundResource(R.drawable.app_gray_bg_radius_20dp);
                            TextView manageView = ((GroupMembersBinding) this.getDataBinding()).tvGroupManagement;
                            manageView.setText("删除");
                        }
                        isAdmin = true;
                    }

                    this.membersAdapter.setItems(this.members);
                    break;
                }
            }

            // A user who is not the administrator gets the red quit-group button. So does any user
            // when the group has no administrator or no group matches groupId. A null or empty
            // group list leaves the button as it was.
            if (!isAdmin) {
                ((GroupMembersBinding) this.getDataBinding()).tvGroupManagement.setBackgroundResource(R.drawable.app_red_bg_radius_20dp);
                TextView manageView = ((GroupMembersBinding) this.getDataBinding()).tvGroupManagement;
                manageView.setText("退出群组");
            }
        }
    }
}
