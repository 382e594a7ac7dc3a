/*
 * Screen for creating an account book. onCreate copies the IS_MANY_PEOPLE and GROUP_ID extras into
 * AddBookViewModel and then calls updateTitle. It also sets the right-hand title text and
 * registers this activity as click listener for the back arrow and that text. onClick finishes on
 * back and calls saveBook on the finish text.
 */
package com.tool.ellatix.detail.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.ellatix.R;


import app.base.BaseActivity;
import app.databinding.BookEditBinding2;
import app.detail.main.AddBookViewModel;
import app.util2.CommonUtils;

public final class AddBookActivity extends BaseActivity<BookEditBinding2, AddBookViewModel> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(AddBookViewModel.class, R.layout.detail_activity_add_book);

        // 初始化账本类型配置
        getViewModel().setGroup(getIntent().getBooleanExtra("IS_MANY_PEOPLE", false));
        getViewModel().setBookType(getIntent().getIntExtra("GROUP_ID", 0));
        // Called only after both setters, so the title step runs with the intent's values already
        // stored.
        getViewModel().updateTitle();

        // 初始化 标题栏点击事件
        // 返回箭头监听
        ImageView mImageViewBack = getDataBinding().commonTitle.findViewById(R.id.ivBack);
        mImageViewBack.setOnClickListener(this);

        // 标题栏右侧字面监听
        TextView mTvTitleEndGray = getDataBinding().commonTitle.findViewById(R.id.tvTitleEndGray);
        mTvTitleEndGray.setText(getString(R.string.detail_finish));
        TextView mTvTitleEndGray2 = getDataBinding().commonTitle.findViewById(R.id.tvTitleEndGray);
        mTvTitleEndGray2.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loaded flag limits the top-margin adjustment to the first resume; returning to the
        // screen later leaves the margin as it is.
        if (!isLoaded()) {
            TextView mTvTitleCenter = getDataBinding().commonTitle.findViewById(R.id.tvTitleCenter);
            CommonUtils.adjustTopMargin(mTvTitleCenter);
            setLoaded(true);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Back finishes the activity, the finish text saves the book, and any other id is ignored.
        if (viewId != com.tool.ellatix.R.id.ivBack) {
            if (viewId == com.tool.ellatix.R.id.tvTitleEndGray) {
                getViewModel().saveBook();
            }
        } else {
            finish();
        }
    }
}
