/*
 * Wallet screen fragment backed by the view model class app.wallet.fragment.WalletFragment,
 * written out in full because this class has the same simple name. Setup in onActivityCreated runs
 * once per instance: the view model receives this fragment's NavController before initView, then
 * the back and withdraw clicks are wired. Back finishes the host activity, and the withdraw button
 * delegates to goWithdraw.
 */
package com.tool.ellatix.welfare.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.navigation.fragment.FragmentKt;

import com.tool.ellatix.R;

import app.base.BaseFragment;
import app.databinding.WalletBinding;
import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class WalletFragment extends BaseFragment<WalletBinding, app.wallet.fragment.WalletFragment> implements View.OnClickListener {
    public HashMap viewCache;

    // Creates an instance when the class is loaded.
    static {
        new WalletFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isUserVisible()) {
            // The controller is handed over before initView, so it is already set for anything the
            // view model does from that point on.
            getViewModel().setNavController(FragmentKt.findNavController(this));
            getViewModel().initView();
            ((WalletBinding) getBinding()).ivBack.setOnClickListener(this);
            ((WalletBinding) getBinding()).tvWithdrawNow.setOnClickListener(this);
            setUserVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        int id = v.getId();
        if (id == R.id.ivBack) {
            // Back leaves the wallet activity entirely instead of popping a destination.
            requireActivity().finish();
        } else if (id == R.id.tvWithdrawNow) {
            getViewModel().goWithdraw();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        inflateBinding(R.layout.mine_fragment_wallet, inflater, container);
        initViewModel(app.wallet.fragment.WalletFragment.class);
        return getBinding().getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adjusts the back button's top margin on the first resume only; the paused flag then
        // stays true.
        if (!isPaused()) {
            ImageView imageView = ((WalletBinding) getBinding()).ivBack;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "mDataBinding.ivBack");
            CommonUtils.adjustTopMargin(imageView);
            setPaused(true);
        }
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
