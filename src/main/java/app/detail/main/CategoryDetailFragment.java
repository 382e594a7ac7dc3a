/*
 * Shows a paged, filterable list of bills, fetched through a request object that reports back into
 * onSuccess by response name. setupViews builds the sort popup and adapter, loads the first page
 * from the filter fields, and wires pull-to-refresh and load-more; it must run before any other
 * method here that touches popupWindow, categoryAdapter or the event bus. The pageNo and bills
 * fields are shared by every request path: page 1 replaces the list and later pages append to it.
 * Tapping a bill records it in selectedBill, and the action popup later deletes or edits that
 * bill. Edit events on the event bus trigger a reload from page 1.
 */
package app.detail.main;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ApiResponse;
import app.base.BaseAdapter;
import app.model.holder.BaseResponse;
import app.base.BaseViewModel;
import app.databinding.RefreshListBinding;
import app.detail.adapter.CategoryDetailAdapter;
import app.bill.calculator.BillRequest;
import app.model.PositionModel;
import app.popup.BillModifyPopup;
import app.popup.SortPopupWindow;
import app.util2.CommonUtils;

import com.tool.ellatix.detail.api.bean.GetBillResponse;
import com.tool.ellatix.detail.api.bean.GetBillResponse.GetBillDataDTO.BillListDTO;
import com.tool.ellatix.detail.ui.RecordingActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryDetailFragment extends BaseViewModel<RefreshListBinding> {

  /**
   * Built with this fragment as its callback target, so results of getBill and deleteBill arrive
   * in onSuccess.
   */
  @NotNull
  public final BillRequest presenter = new BillRequest(this);
  /**
   * Backing list for the adapter; sorting and deletion change it in place, then push it to the
   * adapter again.
   */
  @NotNull
  public List<BillListDTO> bills = new ArrayList<>();
  /**
   * The filter fields below are read by every getBill call, so callers set them before setupViews
   * sends the first request.
   */
  @NotNull
  public String keyword = "";
  @NotNull
  public String startDate = "";
  @NotNull
  public String endDate = "";
  @NotNull
  public String categoryName = "";
  /**
   * A value of -1 disables the reloads from pull-to-refresh and from edit events, but not
   * load-more.
   */
  public int sortType = 1;
  /**
   * One-based page counter: refresh and edit events reset it to 1, load-more increments it.
   */
  public int pageNo = 1;
  public int pageSize = 1;
  public int accountBookId;
  @NotNull
  public String remark = "";
  public int billType;
  @NotNull
  public BillListDTO selectedBill = new BillListDTO();
  @Nullable
  public BillModifyPopup actionPopup;
  @Nullable
  public CategoryDetailAdapter categoryAdapter;
  @Nullable
  public SortPopupWindow popupWindow;

  @NotNull
  public final String getCategoryName() {
    return this.categoryName;
  }

  @NotNull
  public final String getStartDate() {
    return this.startDate;
  }

  @NotNull
  public final String getRemark() {
    return this.remark;
  }

  public final int getPageNo() {
    return this.pageNo;
  }

  @NotNull
  public final String getEndDate() {
    return this.endDate;
  }

  @NotNull
  public final String getKeyword() {
    return this.keyword;
  }

  /**
   * Registers this fragment on the event bus here; onDestroy undoes that registration.
   */
  public final void setupViews() {
    CommonUtils.registerEventBus(this);
    this.popupWindow = new SortPopupWindow(getContext());
    final SortPopupWindow sortPopup = this.popupWindow;
    sortPopup.setListener(new SortPopupWindow.OnSortSelectListener() {
      @Override
      public void onSortSelected(int index) {
        TextView sortingType;
        // Index 0 sorts by date, any other index by amount; only the bills already loaded are
        // reordered, and pages loaded later are appended in server order.
        if (index == 0) {
          if (CategoryDetailFragment.this.bills.size() > 1) {
            CollectionsKt.sortWith(CategoryDetailFragment.this.bills, new DateDescComparator<BillListDTO>());
          }

          sortingType = CategoryDetailFragment.this.getDataBinding().tvSortingType;
          sortingType.setText("按时间");
        } else {
          sortingType = CategoryDetailFragment.this.getDataBinding().tvSortingType;
          sortingType.setText("按金额");
          if (CategoryDetailFragment.this.bills.size() > 1) {
            CollectionsKt.sortWith(CategoryDetailFragment.this.bills, new AmountDescComparator<BillListDTO>());
          }
        }

        // The adapter gets the list again so it shows the new order.
        CategoryDetailFragment.this.categoryAdapter.setItems(CategoryDetailFragment.this.bills);
      }
    });
    this.categoryAdapter = new CategoryDetailAdapter(this.getContext());
    final CategoryDetailAdapter adapter = this.categoryAdapter;
    adapter.setListener(new BaseAdapter.OnItemClickListener<BillListDTO>() {
      @Override
      public void onItemClick(BillListDTO item, int position) {
        // Must be set before showBillActions, because the popup's listener and the later
        // deleteBill response both read selectedBill rather than the clicked item.
        CategoryDetailFragment.this.selectedBill = item;
        CategoryDetailFragment.this.showBillActions();
      }
    });
    RecyclerView recyclerView = this.getDataBinding().rvCategoryDetail;
    recyclerView.setAdapter(this.categoryAdapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    // First page request; its result is handled by the getBill branch of onSuccess.
    this.presenter.getBill(this.keyword, this.startDate, this.endDate, this.categoryName, this.sortType,
        this.pageNo, this.pageSize, this.billType, this.remark, this.accountBookId);
    this.getDataBinding().refreshLayout
        .setOnRefreshListener(new OnRefreshListener() {
      @Override
      public final void onRefresh(RefreshLayout it) {
        // Resetting to page 1 makes onSuccess clear the list instead of appending the reloaded
        // page.
        if (CategoryDetailFragment.this.getSortType() != -1) {
          CategoryDetailFragment.this.setPageNo(1);
          CategoryDetailFragment.this.presenter.getBill(CategoryDetailFragment.this.getKeyword(), CategoryDetailFragment.this.getStartDate(),
              CategoryDetailFragment.this.getEndDate(), CategoryDetailFragment.this.getCategoryName(),
              CategoryDetailFragment.this.getSortType(), CategoryDetailFragment.this.getPageNo(),
              CategoryDetailFragment.this.getPageSize(), CategoryDetailFragment.this.getBillType(),
              CategoryDetailFragment.this.getRemark(), CategoryDetailFragment.this.getAccountBookId());
        }
      }
    });
    this.getDataBinding().refreshLayout
        .setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public final void onLoadMore(RefreshLayout it) {
        // The page number is incremented before the request, so onSuccess sees pageNo > 1 and
        // appends; e.g. after the first page, load-more requests page 2.
        CategoryDetailFragment.this.setPageNo(CategoryDetailFragment.this.getPageNo() + 1);
        CategoryDetailFragment.this.presenter.getBill(CategoryDetailFragment.this.getKeyword(), CategoryDetailFragment.this.getStartDate(),
            CategoryDetailFragment.this.getEndDate(), CategoryDetailFragment.this.getCategoryName(),
            CategoryDetailFragment.this.getSortType(), CategoryDetailFragment.this.getPageNo(),
            CategoryDetailFragment.this.getPageSize(), CategoryDetailFragment.this.getBillType(),
            CategoryDetailFragment.this.getRemark(), CategoryDetailFragment.this.getAccountBookId());
      }
    });
  }

  public final int getPageSize() {
    return this.pageSize;
  }

  public final void setAccountBookId(int accountBookId) {
    this.accountBookId = accountBookId;
  }

  public final void setSortType(int sortType) {
    this.sortType = sortType;
  }

  public final void setBillType(int billType) {
    this.billType = billType;
  }

  public final void setCategoryName(@NotNull String categoryName) {
    this.categoryName = categoryName;
  }

  public final void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public final void setStartDate(@NotNull String startDate) {
    this.startDate = startDate;
  }

  public final void setRemark(@NotNull String remark) {
    this.remark = remark;
  }

  public final void setPageNo(int pageNo) {
    this.pageNo = pageNo;
  }

  public final void setEndDate(@NotNull String endDate) {
    this.endDate = endDate;
  }

  public final void setKeyword(@NotNull String keyword) {
    this.keyword = keyword;
  }

  public final void showSortPopup() {
    SortPopupWindow popup = this.popupWindow;
    ViewGroup anchor = this.getDataBinding().rvCategoryDetail;
    // Depends on setupViews having created popupWindow; the popup is anchored to the root view of
    // the list.
    popup.showAsDropDown(anchor.getRootView());
  }

  public final void showBillActions() {
    // The popup and its listener are created once and reused; the listener reads selectedBill when
    // an action fires, so it always acts on the bill tapped most recently.
    if (this.actionPopup == null) {
      this.actionPopup = new BillModifyPopup(this.getContext());
      BillModifyPopup popup = this.actionPopup;
      if (popup != null) {
        popup.setOnActionListener(new BillModifyPopup.OnActionListener() {
          @Override
          public void onAction(int action) {
            // Action 1 deletes by numeric bill id, which throws if bill_id is not an integer
            // string; any other action opens RecordingActivity in edit mode with the bill's fields
            // as extras.
            if (action == 1) {
              presenter.deleteBill(Integer.parseInt(selectedBill.getBill_id()));
            } else {
              MobclickAgent.onEvent(CategoryDetailFragment.this.getContext(), "Um_Event_EditAccount");
              Intent intent = new Intent(CategoryDetailFragment.this.getContext(), RecordingActivity.class);
              intent.putExtra("IS_EDIT", true);
              intent.putExtra("EDIT_BILL_REMARK", selectedBill.getRemark());
              intent.putExtra("EDIT_BILL_CREATEDATE", selectedBill.getCreate_date());
              intent.putExtra("EDIT_BILL_AMOUNT", selectedBill.getAmount());
              intent.putExtra("EDIT_BILL_IS_INCOME", selectedBill.is_income());
              intent.putExtra("EDIT_BILL_CATEGORY_ID", selectedBill.getCategory_id());
              intent.putExtra("EDIT_BILL_ID", selectedBill.getBill_id());
              intent.putExtra("EDIT_BILL_PAY_WAY", selectedBill.getIcon());
              intent.putExtra("EDIT_BILL_BOOK_ID", selectedBill.getAccount_book_id());
              CategoryDetailFragment.this.getContext().startActivity(intent);
            }

            // Dismisses the popup after either action.
            if (actionPopup != null)
              actionPopup.dismiss();
          }
        });
      }
    }

    BillModifyPopup popup = this.actionPopup;
    if (popup != null) {
      // Rebinding is needed on each show, because the reused popup would otherwise still display
      // the previous bill.
      popup.bindBill(this.selectedBill);
    }

    popup = this.actionPopup;
    if (popup != null) {
      TextView anchor = this.getDataBinding().tvBillingDetails;
      popup.showAsDropDown(anchor.getRootView());
    }

  }

  @Override
  public void onSuccess(@NotNull ApiResponse json) {
    super.onSuccess(json);
    String responseName = json.getResponseName();
    // Requests are told apart by response name; names with no matching case are ignored after the
    // base handling.
    switch (responseName) {
    case "deleteBill":
      MobclickAgent.onEvent(this.getContext(), "Um_Event_AccountDelete");
      // Removes every loaded entry whose bill_id matches the selected bill and notifies the
      // adapter after each removal.
      Iterator<BillListDTO> iterator = this.bills.iterator();
      while (iterator.hasNext()) {
        BillListDTO bill = iterator.next();
        if (Objects.equals(bill.getBill_id(), this.selectedBill.getBill_id())) {
          iterator.remove();
          this.categoryAdapter.notifyDataSetChanged();
        }
      }

      EventBus eventBus = EventBus.getDefault();
      // Posts the deleted bill's id on the event bus so that other subscribers can react to the
      // deletion.
      int billId = Integer.parseInt(this.selectedBill.getBill_id());
      eventBus.post(new PositionModel(billId));
      break;
    case "getBill":
      // Both indicators are stopped because this one branch serves the first load, refresh and
      // load-more.
      this.getDataBinding().refreshLayout.finishRefresh();
      this.getDataBinding().refreshLayout.finishLoadMore();
      GetBillResponse.GetBillDataDTO data = ((GetBillResponse) json).getData();
      if (data != null) {
        Collection<BillListDTO> billList = data.getBill_list();
        if (billList != null && !billList.isEmpty()) {
          // Page 1 replaces the list and later pages append; e.g. a refresh returning 3 bills
          // leaves exactly those 3 bills.
          if (this.pageNo == 1) {
            this.bills.clear();
          }

          this.bills.addAll(billList);
          this.categoryAdapter.setItems(this.bills);
          CommonUtils.setVisible(this.getDataBinding().clNoData, false);
        } else if (this.pageNo == 1) {
          this.bills.clear();
          this.categoryAdapter.setItems(this.bills);
          ConstraintLayout noData = this.getDataBinding().clNoData;
          CommonUtils.setVisible(noData, true);
        }
      }
      break;
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    CommonUtils.unregisterEventBus(this);
  }


  /**
   * Any BaseResponse posted on the bus reloads page 1 on the main thread, unless sortType is -1.
   */
  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onEditBillEvent(@NotNull BaseResponse editBillEvent) {
    if (this.sortType != -1) {
      this.pageNo = 1;
      this.presenter.getBill(this.keyword, this.startDate, this.endDate, this.categoryName,
          this.sortType, this.pageNo, this.pageSize, this.billType, this.remark, this.accountBookId);
    }
  }

  public final int getAccountBookId() {
    return this.accountBookId;
  }

  public final int getSortType() {
    return this.sortType;
  }

  public final int getBillType() {
    return this.billType;
  }
}
