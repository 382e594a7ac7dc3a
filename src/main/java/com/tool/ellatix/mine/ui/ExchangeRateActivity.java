/*
 * Runs the exchange-rate tool screen. onCreate builds the binding and view model through the base
 * class, lets the view model set up its views, makes the title's back icon finish the activity and
 * sets the title text. onResume repositions the title once, guarded by the base class's loaded
 * flag.
 */
package com.tool.ellatix.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.ExchangeRateBinding;
import app.mine.viewmodel.ExchangeRateFragment;
import app.util2.CommonUtils;

public final class ExchangeRateActivity extends BaseActivity<ExchangeRateBinding, ExchangeRateFragment> {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initViewModel receives the layout id, and every later getDataBinding and getViewModel
        // call depends on it having run first.
        initViewModel(ExchangeRateFragment.class, R.layout.activity_exchange_rate);
        getViewModel().initView();
        ExchangeRateBinding dataBinding = getDataBinding();
        View view = dataBinding.commonTitle;
        ImageView imageView = (ImageView) view.findViewById(R.id.ivBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ExchangeRateActivity.this.finish();
            }
        });
        ExchangeRateBinding dataBinding2 = getDataBinding();
        View view2 = dataBinding2.commonTitle;
        TextView textView = (TextView) view2.findViewById(R.id.tvTitleCenter);
        textView.setText(getString(R.string.mine_parities_tool));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjust the title only on the first resume.
        if (isLoaded()) {
            return;
        }
        ExchangeRateBinding dataBinding = getDataBinding();
        View view = dataBinding.commonTitle;
        TextView textView = (TextView) view.findViewById(R.id.tvTitleCenter);
        CommonUtils.adjustTopMargin(textView);
        // The flag is set after the adjustment, so later resumes leave the title alone.
        setLoaded(true);
    }
}
