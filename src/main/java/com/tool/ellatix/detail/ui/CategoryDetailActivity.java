/*
 * Bill statistics screen. onCreate copies nine intent extras into the view model, whose type is
 * CategoryDetailFragment, one setter per extra, and calls setupViews once all are set. It then
 * titles the screen and listens for taps on the back arrow and the sort-type text. onClick
 * finishes on back and opens the sort popup from the sort text.
 */
package com.tool.ellatix.detail.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.ellatix.R;


import app.base.BaseActivity;
import app.databinding.RefreshListBinding;
import app.detail.main.CategoryDetailFragment;
import app.util2.CommonUtils;

public final class CategoryDetailActivity extends BaseActivity<RefreshListBinding, CategoryDetailFragment> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(CategoryDetailFragment.class, R.layout.detail_activity_category_detail);

        // 传值初始化
        CategoryDetailFragment model = getViewModel();
        // getStringExtra gives null for each missing string key, and the setters receive that null
        // as it is.
        String mDetailYear = getIntent().getStringExtra("DETAIL_YEAR");
        model.setKeyword(mDetailYear);

        model = getViewModel();
        String mDetailMonth = getIntent().getStringExtra("DETAIL_MONTH");
        // Keys pair with setters by position, not by name: DETAIL_MONTH feeds setStartDate,
        // DETAIL_WEEK feeds setEndDate and DETAIL_DAY feeds setCategoryName. DETAIL_BOOK_ID feeds
        // setSortType (sent as the book id) and DETAIL_ACCOUNT_ID feeds setAccountBookId (sent as the
        // pay account id).
        model.setStartDate(mDetailMonth);

        model = getViewModel();
        String mDetailWeek = getIntent().getStringExtra("DETAIL_WEEK");
        model.setEndDate(mDetailWeek);

        model = getViewModel();
        String mDetailDay = getIntent().getStringExtra("DETAIL_DAY");
        model.setCategoryName(mDetailDay);

        model = getViewModel();
        // A missing DETAIL_BOOK_ID arrives as -1.
        int mDetailBookId = getIntent().getIntExtra("DETAIL_BOOK_ID", -1);
        model.setSortType(mDetailBookId);

        model = getViewModel();
        // The pairing continues by position: DETAIL_IS_INCOME feeds setPageSize,
        // DETAIL_CATEGORY_ID feeds setBillType and DETAIL_CATEGORY_NAME feeds setRemark. Both int
        // keys default to -1 when absent.
        int mDetailIsIncome = getIntent().getIntExtra("DETAIL_IS_INCOME", -1);
        model.setPageSize(mDetailIsIncome);

        model = getViewModel();
        int mDetailCategoryId = getIntent().getIntExtra("DETAIL_CATEGORY_ID", -1);
        model.setBillType(mDetailCategoryId);
        model = getViewModel();
        String mDetailCategoryName = getIntent().getStringExtra("DETAIL_CATEGORY_NAME");
        model.setRemark(mDetailCategoryName);

        model = getViewModel();
        // Unlike the other int extras, DETAIL_ACCOUNT_ID defaults to 0 rather than -1.
        int mDetailAccountId = getIntent().getIntExtra("DETAIL_ACCOUNT_ID", 0);
        model.setAccountBookId(mDetailAccountId);
        // setupViews comes after every setter, so it runs with all nine values in place.
        getViewModel().setupViews();
        // 调整标题文字
        TextView mTvTitleCenter = getDataBinding().commonTitle.findViewById(R.id.tvTitleCenter);
        mTvTitleCenter.setText(getString(R.string.detail_bill_statistics));

        // 返回箭头监听
        ImageView mImageViewBack = getDataBinding().commonTitle.findViewById(R.id.ivBack);
        mImageViewBack.setOnClickListener(this);
        // 排序方式点击事件
        getDataBinding().tvSortingType.setOnClickListener(this);
    }

    /**
     * 按钮点击监听
     *
     * @param v 被点击的按钮
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Back finishes the activity, the sort text opens the sort popup, and any other id is
        // ignored.
        if (viewId != R.id.ivBack) {
            if (viewId == R.id.tvSortingType) {
                getViewModel().showSortPopup();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loaded flag limits the title top-margin adjustment to the first resume.
        if (!isLoaded()) {
            TextView mTvTitleCenter = getDataBinding().commonTitle.findViewById(R.id.tvTitleCenter);
            CommonUtils.adjustTopMargin(mTvTitleCenter);

            setLoaded(true);
        }
    }
}
