/*
 * Payment screen: onCreate binds the pay layout, asks the view model to set up the view, and wires
 * the back arrow and the content view to onClick. A pay click submits the order through the view
 * model, and back finishes the activity. onResume adjusts the title's top margin once, guarded by
 * the base-class loaded flag.
 */
package com.tool.ellatix.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.ContentListBinding;
import app.mine.viewmodel.PayFragment;
import app.util2.CommonUtils;

/**
 * 支付界面
 */
public final class PayActivity extends BaseActivity<ContentListBinding, PayFragment> implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The back arrow finishes the activity; the pay id triggers submitOrder; any other id does
        // nothing.
        int id = v.getId();
        if (id != R.id.ivBack) {
            if (id == R.id.tvPay) {
                getViewModel().submitOrder();
                return;
            }
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the view model and inflates the layout; getDataBinding is used only after this
        // call.
        initViewModel(PayFragment.class, R.layout.mine_activity_pay);
        getViewModel().setupView();
        ((ContentListBinding) getDataBinding()).textView.setOnClickListener(this);
        ((ImageView) ((ContentListBinding) getDataBinding()).commonTitle.findViewById(R.id.ivBack)).setOnClickListener(this);
        TextView tvTitleCenter = (TextView) ((ContentListBinding) getDataBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
        tvTitleCenter.setText(getString(R.string.mine_pay));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loaded flag limits the margin adjustment to the first resume.
        if (!isLoaded()) {
            TextView tvTitleCenter = (TextView) ((ContentListBinding) getDataBinding()).commonTitle.findViewById(R.id.tvTitleCenter);
            CommonUtils.adjustTopMargin(tvTitleCenter);
            setLoaded(true);
        }
    }
}
