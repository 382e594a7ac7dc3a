/*
 * Lists the user's withdrawal records. `initView` asks the presenter for the records and sets up a
 * vertical list with its adapter. `onSuccess` fills that list with the response data, or shows the
 * no-data layout when the list is null or empty.
 */
package app.wallet.fragment;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.ellatix.welfare.api.bean.WithdrawRecordResponse;

import app.base.ApiResponse;
import app.base.BaseViewModel;
import app.databinding.BaseHistoryRecordBinding;
import app.util2.CommonUtils;
import app.welfare.adapter.WithdrawRecordAdapter;
import app.network.presenter.WithdrawalRecordPresenter;

import java.util.List;

public final class WithdrawRecordFragment extends BaseViewModel<BaseHistoryRecordBinding> {
    public final WithdrawalRecordPresenter presenter = new WithdrawalRecordPresenter(this);
    public WithdrawRecordAdapter historyAdapter;

    @Override
    public void onSuccess(@NonNull ApiResponse apiResponse) {
        super.onSuccess(apiResponse);
        // The cast assumes this fragment only receives withdrawal-record responses, since that is
        // the only request it makes.
        WithdrawRecordResponse response = (WithdrawRecordResponse) apiResponse;
        List<WithdrawRecordResponse.WelfareRecordDTO> withdrawRecordList = response.getData();
        boolean isEmpty = withdrawRecordList == null || withdrawRecordList.isEmpty();
        if (!isEmpty) {
            // Items are set only when records exist, so an empty response leaves any items already
            // in the list.
            historyAdapter.setItems(withdrawRecordList);
        } else {
            ConstraintLayout clNoData = getDataBinding().noDataLayout;
            // The no-data layout is only ever made visible in this class; a later non-empty
            // response does not hide it.
            CommonUtils.setVisible(clNoData, true);
        }
    }

    public final void initView() {
        presenter.loadWithdrawalRecord();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // `onSuccess` uses this adapter, so it must exist before a response is handled.
        historyAdapter = new WithdrawRecordAdapter(getContext());

        RecyclerView recyclerView = getDataBinding().historyRecyclerView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(historyAdapter);
    }
}
