/*
 * Shows the feedback form. onCreate builds the binding and view model, has the view model prepare
 * its list, and routes the back image and send text to onClick. onClick either finishes the
 * activity or asks the view model to submit. onResume offsets the back image once, guarded by the
 * loaded flag.
 */
package com.tool.ellatix.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.ellatix.R;

import app.base.BaseActivity;
import app.databinding.FeedbackBinding;
import app.mine.viewmodel.FeedbackFragment;
import app.util2.CommonUtils;

public final class FeedbackActivity extends BaseActivity<FeedbackBinding, FeedbackFragment> implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id != R.id.tvSend) {
        } else {
            getViewModel().submitFeedback();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout id goes to initViewModel, so the bindings read below exist only after this
        // call.
        initViewModel(FeedbackFragment.class, R.layout.mine_activity_feedback);
        getViewModel().initRecyclerView();
        FeedbackBinding dataBinding = getDataBinding();
        ImageView imageView = dataBinding.backImage;
        imageView.setOnClickListener(this);
        FeedbackBinding dataBinding2 = getDataBinding();
        TextView textView = dataBinding2.sendText;
        textView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjust the back button only on the first resume.
        if (isLoaded()) {
            return;
        }
        FeedbackBinding dataBinding = getDataBinding();
        ImageView imageView = dataBinding.backImage;
        CommonUtils.adjustTopMargin(imageView);
        setLoaded(true);
    }
}
