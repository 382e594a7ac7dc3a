/*
 * Shows a list of card records loaded through CardRecordPresenter. initRecycler must run before
 * the "cardRecord" reply arrives, because onSuccess uses the lateinit adapter. The reply either
 * fills the adapter or, when there are no records, hides the list and shows the empty-state view.
 * showDialog shows one reused rules dialog.
 */
package app.wallet.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ApiResponse
import app.base.BaseViewModel
import app.databinding.RecordBaseBinding
import app.network.presenter.CardRecordPresenter
import app.privacy.dialog.RulesDialogFragment
import app.util2.CommonUtils
import app.welfare.adapter.CardRecordAdapter
import com.tool.ellatix.welfare.api.bean.CardRecordResponse

 class WelfareCardRecordFragment : BaseViewModel<RecordBaseBinding>() {
    private val presenter = CardRecordPresenter(this)
    private lateinit var mCardRecordAdapter: CardRecordAdapter
    private var dialog: RulesDialogFragment? = null


    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when(json.responseName){
            "cardRecord" -> {
                val response = json as CardRecordResponse
                val list = response.data
                // Null data and an empty list both lead to the empty state, so the adapter only
                // ever receives at least one record.
                if (list == null || list.isEmpty()) {
                    CommonUtils.setVisible(mDataBinding.rvRecord, false)
                    CommonUtils.setVisible(mDataBinding.clNoData, true)
                } else {
                    mCardRecordAdapter.setItems(list)
                }
            }

        }
    }


    fun initRecycler() {
        mCardRecordAdapter = CardRecordAdapter(mContext)
        mDataBinding.rvRecord.layoutManager = LinearLayoutManager(
            mContext
        )
        mDataBinding.rvRecord.adapter = mCardRecordAdapter
        presenter.loadCardRecord()
    }

    fun showDialog() {
        // Created on the first call and reused afterwards.
        if (dialog == null) {
            dialog = RulesDialogFragment()
        }
        dialog?.showInFragmentManager((mContext as AppCompatActivity).supportFragmentManager)
    }


}
