/*
 * Lists the user's categories with name and cover, and lets non-default categories be deleted
 * through a confirmation dialog. Tapping a row's reduce icon stores that category in
 * selectedCategory and shows the dialog below the settings layout. The dialog is built in
 * onCreateViewHolder with a task that, when invoked, reads selectedCategory, passes its fields to
 * the fragment's deleteCategory and then hands the same category to setSelectedCategory.
 * selectedCategory and popupWindow are the state those paths share, so clicks rely on a holder
 * having been created first, which RecyclerView does before any bind.
 */
package app.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseAdapter;
import app.detail.main.CategorySettingFragment;
import app.util2.CommonUtils;
import app.util2.DimenUtil;
import app.widget.ConfirmDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tool.ellatix.MyApp;
import com.tool.ellatix.R;
import com.tool.ellatix.detail.api.bean.GetUserCategoryResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserCategoryAdapter extends BaseAdapter<GetUserCategoryResponse.UserCategory, UserCategoryAdapter.UserCategoryViewHolder> {
    /**
     * A new dialog replaces this one each time a row view is created; clicks show whichever
     * instance was created last.
     */
    public ConfirmDialog popupWindow;
    public View rootView;
    /**
     * The category whose reduce icon was tapped most recently; it is not cleared after a deletion,
     * and the next tap overwrites it.
     */
    public GetUserCategoryResponse.UserCategory selectedCategory;
    public ConstraintLayout categorySettingLayout;
    public CategorySettingFragment categoryViewModel;

    public final CategorySettingFragment getCategoryViewModel() {
        return this.categoryViewModel;
    }

    public final ConstraintLayout getCategorySettingLayout() {
        return this.categorySettingLayout;
    }

    public UserCategoryAdapter(Context context, ConstraintLayout clCategorySetting, CategorySettingFragment categorySettingViewModel) {
        super(context);
        this.categorySettingLayout = clCategorySetting;
        this.categoryViewModel = categorySettingViewModel;
    }

    @Override
    public void onBindViewHolder(UserCategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final GetUserCategoryResponse.UserCategory item =
                (GetUserCategoryResponse.UserCategory) this.getItems().get(position);

        TextView tvRecordingContent = (TextView) holder.itemView.findViewById(R.id.tvRecordingContent);
        tvRecordingContent.setText(item.getName());
        RequestBuilder request = Glide.with(MyApp.getInstance()).load(item.getCover());
        // Requests the cover at a fixed 51 x 30 dp, converted to pixels so the loaded image has
        // that size at any screen density.
        request = (RequestBuilder) request.override((int) DimenUtil.dipToPx(51.0F), (int) DimenUtil.dipToPx(30.0F));
        request.into((ImageView) holder.itemView.findViewById(R.id.ivCategoryCover));

        ((ImageView) holder.itemView.findViewById(R.id.ivReduce)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The tapped item is recorded before the dialog shows, so the dialog's task acts
                // on this category and not on one tapped earlier.
                UserCategoryAdapter.this.selectedCategory = item;
                UserCategoryAdapter.this.popupWindow.showAsDropDown(UserCategoryAdapter.this.getCategorySettingLayout());
            }
        });
        // Default categories cannot be deleted
        if (item.is_default() == 1) {
            ImageView ivReduce = (ImageView) holder.itemView.findViewById(R.id.ivReduce);
            CommonUtils.setVisible(ivReduce, false);
        } else {
            ImageView ivReduce = (ImageView) holder.itemView.findViewById(R.id.ivReduce);
            CommonUtils.setVisible(ivReduce, true);
        }

    }

    @Override
    public UserCategoryAdapter.UserCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.getContext();

        // As a Kotlin Function0, the task can be invoked with no arguments, and invoke returns the
        // Kotlin unit value.
        class DeleteCategoryTask implements Function0<Unit> {
            @Override
            public Unit invoke() {
                this.deleteCategory();
                return Unit.INSTANCE;
            }

            public final void deleteCategory() {
                // Does nothing if no row has been tapped yet. Otherwise it reads the id, name,
                // cover, income flag and size, and throws NullPointerException before calling the
                // fragment if the name, cover or size is null. The delete request therefore goes
                // out complete or not at all.
                if (UserCategoryAdapter.this.selectedCategory != null) {
                    if (UserCategoryAdapter.this.selectedCategory != null) {
                        CategorySettingFragment viewModel = UserCategoryAdapter.this.getCategoryViewModel();
                        GetUserCategoryResponse.UserCategory category = UserCategoryAdapter.this.selectedCategory;
                        if (category == null) {
                            throw new NullPointerException();
                        }

                        int categoryId = category.getCategory_id();
                        category = UserCategoryAdapter.this.selectedCategory;
                        if (category == null) {
                            throw new NullPointerException();
                        }

                        String name = category.getName();
                        if (name == null) {
                            throw new NullPointerException();
                        }

                        category = UserCategoryAdapter.this.selectedCategory;
                        if (category == null) {
                            throw new NullPointerException();
                        }

                        String cover = category.getCover();
                        if (cover == null) {
                            throw new NullPointerException();
                        }

                        category = UserCategoryAdapter.this.selectedCategory;
                        if (category == null) {
                            throw new NullPointerException();
                        }

                        int isIncome = category.is_income();
                        category = UserCategoryAdapter.this.selectedCategory;
                        if (category == null) {
                            throw new NullPointerException();
                        }

                        String size = category.getSize();
                        if (size == null) {
                            throw new NullPointerException();
                        }

                        viewModel.deleteCategory(categoryId, name, cover, isIncome, size);
                        // Passes the category just sent for deletion to the fragment, after the
                        // delete call has been made.
                        UserCategoryAdapter.this.getCategoryViewModel().setSelectedCategory(UserCategoryAdapter.this.selectedCategory);
                    }

                }
            }
        }

        // Each call makes a new dialog with a new task, but every task reads the same
        // selectedCategory field, so any of these dialogs acts on the most recently tapped
        // category.
        popupWindow = new ConfirmDialog(context, "删除类别", "是否确认删除这个类别?",
                true, new DeleteCategoryTask());
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.detail_recycle_item_recording, parent, false);
        // rootView always ends up holding the most recently inflated row, not any particular one.
        this.rootView = view;
        return new UserCategoryViewHolder(this.rootView);
    }

    public static final class UserCategoryViewHolder extends RecyclerView.ViewHolder {
        public UserCategoryViewHolder(View view) {
            super(view);
        }
    }
}
