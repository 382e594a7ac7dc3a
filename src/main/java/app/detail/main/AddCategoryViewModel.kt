/*
 * Drives the screen for adding a custom category by picking a template icon and naming it. init
 * must run first, because it creates the grid adapter and stores the NavController that selectTab,
 * the click listener and goBack depend on. loadCategories asks for the grouped templates. The
 * "getCategory" response flattens every group into allCategories and makes one tab per group.
 * selectTab copies one group into tabCategories, and the adapter's click listener tracks a single
 * selection by its index in that list. saveCategory sends the chosen template with the typed name,
 * and the "addCategory" response posts a CategoryModel and leaves through finish or a back-stack
 * pop, depending on fromActivity.
 */
package app.detail.main

import android.app.Activity
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ApiResponse
import app.base.BaseAdapter
import app.base.BaseViewModel
import app.databinding.CategoryEditBaseBinding
import app.detail.adapter.CategoryAdapter2
import app.bill.calculator.CategoryRequest
import app.model.CategoryModel
import app.tab.TabItem
import app.util2.CommonUtils
import app.util2.ToastUtil
import com.flyco.tablayout.listener.CustomTabEntity
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.GetCategoryResponse
import com.tool.ellatix.detail.api.bean.GetUserCategoryResponse.UserCategory
import org.greenrobot.eventbus.EventBus

class AddCategoryViewModel : BaseViewModel<CategoryEditBaseBinding>() {
    private lateinit var categoryAdapter: CategoryAdapter2
    private var selectedCategory: UserCategory? = null
    private lateinit var navController: NavController
    private var fromActivity = false
    private val presenter = CategoryRequest(this)
    /**
     * Every accepted template from all groups, each tagged with its group name in category_name.
     */
    private val allCategories = ArrayList<UserCategory>()
    /**
     * The subset shown for the current tab; the adapter is handed this same list instance.
     */
    private val tabCategories = ArrayList<UserCategory>()
    private var categoryName = ""
    /**
     * Index into tabCategories of the selected item, with -1 meaning no selection in the current
     * tab.
     */
    private var selectedPosition = -1
    /**
     * 1 when the income flag is set and 2 otherwise, as assigned by setCategoryType.
     */
    private var categoryType: Int = 1
    private val tabEntities = ArrayList<CustomTabEntity>()

    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "addCategory" -> {
                // The chosen template object itself is updated with the new name, type and default
                // flag 2 before it is posted as the new category.
                selectedCategory?.let {
                    it.name = categoryName
                    it.set_income(categoryType)
                    it.set_default(2)
                    EventBus.getDefault().post(CategoryModel(it))
                    ToastUtil.showShortToast("添加类别成功")
                    if (fromActivity) {
                        (context as Activity).finish()
                    } else {
                        navController.popBackStack()
                    }
                }

            }
            "getCategory" -> {
                json as GetCategoryResponse
                val data = json.data
                if (data.isNullOrEmpty()) {
                    return
                }
                // Each map key is a tab name and its value holds that tab's templates.
                data.forEach { map ->
                    val tabName = map.key
                    map.value.forEach { item ->
                        if (item.version >= 20) {
                            item.category_name = tabName
                            allCategories.add(item)
                        }
                    }
                    tabEntities.add(TabItem(tabName, R.mipmap.ic_launcher, R.mipmap.ic_launcher))
                }
                mDataBinding.ctCategoryName.setTabData(tabEntities)
                // Shows the first group's templates; this needs at least one entry in tabEntities.
                selectTab(0)
            }
        }
    }

    override fun onNext(json: ApiResponse) {
        super.onNext(json)
        // Only responses with code 400 show their message here.
        if (json.code == 400) {
            ToastUtil.showShortToast(json.msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonUtils.unregisterEventBus(this)
    }

    fun saveCategory() {
        categoryName = mDataBinding.etCategory.text.toString()
        if (categoryName.isNullOrEmpty()) {
            ToastUtil.showShortToast(context.getString(R.string.detail_input_category_name))
            return
        }
        val category = selectedCategory
        if (category == null) {
            ToastUtil.showShortToast("请选择类型的图片")
            return
        }
        // The template's category_id and cover are sent along with the typed name and the type.
        presenter.addCategory(category.category_id, category.cover, categoryType, categoryName)
    }

    fun goBack() {
        // Leaves through the Activity when it was opened as one, and otherwise pops the navigation
        // back stack.
        if (fromActivity) {
            (context as Activity).finish()
        } else {
            navController.popBackStack()
        }
    }

    fun loadCategories() {
        presenter.getCategory("xh")
    }

    fun setCategoryType(income: Boolean) {
        categoryType = 1
        if (!income) {
            categoryType = 2
        }
    }

    fun init(navController: NavController, fromActivity: Boolean) {
        this.fromActivity = fromActivity
        this.navController = navController
        val gridLayoutManager = GridLayoutManager(context, 4)
        categoryAdapter = CategoryAdapter2(context)
        categoryAdapter.setListener(object :
            BaseAdapter.OnItemClickListener<UserCategory> {
            // Tapping the item that is already selected does nothing.
            override fun onItemClick(item: UserCategory, position: Int) {
                if (item.isSelect) {
                    return
                }
                // The previous row is cleared and redrawn first; for example, selecting row 2 and
                // then row 5 redraws row 2 unmarked and row 5 marked.
                if (selectedPosition != -1) {
                    tabCategories[selectedPosition].isSelect = false
                    categoryAdapter.notifyItemChanged(selectedPosition)
                }
                selectedPosition = position
                item.isSelect = true
                selectedCategory = item
                categoryAdapter.notifyItemChanged(position)
            }
        })
        mDataBinding.rvCategory.layoutManager = gridLayoutManager
        mDataBinding.rvCategory.adapter = categoryAdapter
    }

    fun selectTab(position: Int) {
        // The old index points into the list being replaced, so it is reset. selectedCategory is
        // not cleared, so a choice made on another tab stays the one that is saved.
        selectedPosition = -1
        tabCategories.clear()
        val tabTitle = tabEntities[position].tabTitle
        // For example, with tabs "A" and "B", selectTab(1) keeps only templates whose
        // category_name is "B".
        allCategories.forEach {
            if (it.category_name == tabTitle) {
                tabCategories.add(it)
            }
        }
        // Clears any highlight left from earlier visits to this tab.
        tabCategories.forEach { category ->
            category.isSelect = false
        }
        categoryAdapter.setItems(tabCategories)
    }
}
