/*
 * Manages expense and income category lists under two tabs that share one grid adapter; switchTab
 * swaps which list the adapter shows and sets isPay. appendExpenseCategories creates the adapter,
 * so it must run before switchTab, onSuccess or onAddCategoryEvent use it. Deletion goes through
 * the request object; the deleteUserCategory response then removes selectedCategory from the
 * adapter's items and posts it, together with isPay, on the event bus. getTabItems also registers
 * this fragment on the bus, and onDestroy unregisters it.
 */
package app.detail.main;

import android.content.Context;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ApiResponse;
import app.base.BaseViewModel;
import app.databinding.CategorySettingBaseBinding;
import app.detail.adapter.UserCategoryAdapter;
import app.bill.calculator.CategoryDeleteRequest;
import app.model.CategoryModel;
import app.model.CategorySelection;
import app.tab.TabItem;
import app.util2.CommonUtils;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.GetUserCategoryResponse.UserCategory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategorySettingFragment extends BaseViewModel<CategorySettingBaseBinding> {

  @NotNull
  public final CategoryDeleteRequest presenter = new CategoryDeleteRequest(this);
  /**
   * Position 0 matches switchTab's isPay = true branch (expenseCategories); position 1 matches the
   * incomeCategories branch.
   */
  @NotNull
  public final String[] tabTitles = new String[]{"支出", "收入"};
  @NotNull
  public List<UserCategory> expenseCategories = new ArrayList<>();
  @NotNull
  public List<UserCategory> incomeCategories = new ArrayList<>();
  /**
   * True while tab 0 is active; it is sent with deletion events and to the add-category screen.
   */
  public boolean isPay = true;
  @Nullable
  public UserCategory selectedCategory;
  @Nullable
  public UserCategoryAdapter categorySettingAdapter;
  public ArrayList<CustomTabEntity> tabItems;


  @Override
  public void onSuccess(@NotNull ApiResponse json) {
    super.onSuccess(json);
    String responseName = json.getResponseName();
    // Acts only on a deletion response when a category has been selected; the category is removed
    // from whichever list the adapter currently holds.
    if (responseName.equals("deleteUserCategory") && this.selectedCategory != null) {

      List<?> items = this.categorySettingAdapter.getItems();
      items.remove(this.selectedCategory);

      this.categorySettingAdapter.notifyDataSetChanged();
      // isPay tells subscribers which tab the deleted category came from.
      CategorySelection selection = new CategorySelection(this.selectedCategory, this.isPay);
      EventBus.getDefault().post(selection);
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    CommonUtils.unregisterEventBus(this);
  }


  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public final void onAddCategoryEvent(@NotNull CategoryModel addCategoryEvent) {
    // The new category is inserted at index 0, so it shows first after the refresh below.
    UserCategory category = addCategoryEvent.getCategory();
    if (category.is_income() == 1) {
      if (this.expenseCategories != null) {
        this.expenseCategories.add(0, category);
      }
    } else if (this.incomeCategories != null) {
      this.incomeCategories.add(0, category);
    }

    this.categorySettingAdapter.notifyDataSetChanged();
  }

  public final void deleteCategory(int id, @NotNull String name, @NotNull String cover, int type,
      @NotNull String size) {
    this.presenter.deleteCategory(id, name, cover, type, size);
  }

  @NotNull
  public final ArrayList<CustomTabEntity> getTabItems() {
    // Registration happens on every call to this getter, not only when the list is first built.
    CommonUtils.registerEventBus(this);
    // Tabs are built once and cached; later calls return the same list.
    if (this.tabItems == null) {

      this.tabItems = new ArrayList<>();
      String[] titles = this.tabTitles;
      int index = 0;

      for (int count = titles.length; index < count; ++index) {
        this.tabItems.add(new TabItem(titles[index], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
      }
    }

    return this.tabItems;
  }

  public final void navigateToAddCategory(@NotNull NavController navController) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("IS_PAY", this.isPay);
    // Passes the active tab's isPay so the add screen knows which kind of category to create.
    navController.navigate(R.id.action_categorySettingFragment_to_addCategoryFragment, bundle);
  }

  public final void appendIncomeCategories(@Nullable ArrayList<UserCategory> categories) {
    if (categories != null) {
      this.incomeCategories.addAll(categories);
      // Removes the last element of the combined list, not of the argument; e.g. 2 existing
      // categories plus 4 new ones leave 5.
      this.incomeCategories.remove(this.incomeCategories.size() - 1);
    }
  }

  public final void appendExpenseCategories(@Nullable ArrayList<UserCategory> categories) {
    if (categories != null) {
      this.expenseCategories.addAll(categories);
      this.expenseCategories.remove(this.expenseCategories.size() - 1);
      Context context = this.getContext();
      // Four columns per row.
      GridLayoutManager layoutManager = new GridLayoutManager(context, 4);

      // The adapter is created only here, starting with the expense list because tab 0 is selected
      // first.
      this.categorySettingAdapter = new UserCategoryAdapter(
          this.getContext(),
          getDataBinding().clCategorySetting,
          this);

      this.categorySettingAdapter.setItems(this.expenseCategories);
      RecyclerView recycler = this.getDataBinding().rvCategorySetting;
      recycler.setLayoutManager(layoutManager);
      RecyclerView categoryList = this.getDataBinding().rvCategorySetting;
      categoryList.setAdapter(this.categorySettingAdapter);
    }
  }

  public final void setSelectedCategory(@Nullable UserCategory category) {
    this.selectedCategory = category;
  }

  /**
   * If the target list is empty, isPay still changes but the adapter keeps showing the previous
   * tab's items.
   */
  public final void switchTab(int position) {
    if (position == 0) {
      this.isPay = true;
      List<UserCategory> categories = this.expenseCategories;
      if (categories != null && !categories.isEmpty()) {
        this.categorySettingAdapter.setItems(this.expenseCategories);
      }
    } else {
      this.isPay = false;
      List<UserCategory> categories = this.incomeCategories;
      if (categories != null && !categories.isEmpty()) {
        this.categorySettingAdapter.setItems(this.incomeCategories);
      }
    }

  }
}
