/*
 * Shows the start page: initViewModel binds StartPageViewModel to the start-page layout, then the
 * view model's initView sets up the screen.
 */
package com.tool.ellatix.mine.ui;

import android.os.Bundle;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.SplashBinding;
import app.mine.viewmodel.StartPageViewModel;

public final class StartPageActivity extends BaseActivity<SplashBinding, StartPageViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewModel(StartPageViewModel.class, R.layout.mine_activity_start_page);
        getViewModel().initView();
    }
}
