/*
 * Shows a list of cards loaded through CardListPresenter and lets the user open the ones not yet
 * opened. initRecycler must run first: it creates the lateinit adapter, starts the load and
 * registers this object on EventBus. The "cardList" reply then fills the adapter. Clicking a card
 * with is_open 0 remembers its position and shows GuaGuaDialog. A later CountHolder event marks
 * the card at that remembered position as opened. onDestroy unregisters from EventBus.
 */
package app.wallet.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ApiResponse
import app.base.BaseAdapter
import app.base.BaseViewModel
import app.databinding.ItemBaseBinding
import app.holder.CountHolder
import app.network.presenter.CardListPresenter
import app.privacy.dialog.GuaGuaDialog
import app.privacy.dialog.RulesDialogFragment
import app.util2.CommonUtils
import app.welfare.adapter.GuaGuaCardAdapter
import com.tool.ellatix.welfare.api.bean.CardListResponse
import com.tool.ellatix.welfare.api.bean.SignUpResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WelfareCardListFragment : BaseViewModel<ItemBaseBinding>() {
    /**
     * Index of the last card clicked while unopened. onOpenCardEvent reads it to know which row to
     * update, and it stays 0 until the first such click.
     */
    private var openPosition = 0
    private var dialog: RulesDialogFragment? = null
    private val presenter = CardListPresenter(this)
    private lateinit var mCardListAdapter: GuaGuaCardAdapter

    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "cardList" -> {
                val response = json as CardListResponse
                val dataDTO = response.data
                // Only null data switches to the empty-state view. A non-null empty list goes to
                // the adapter and leaves the list visible.
                if (dataDTO != null) {
                    mCardListAdapter.setItems(dataDTO)
                } else {
                    CommonUtils.setVisible(mDataBinding.rvGuaGua, false)
                    CommonUtils.setVisible(mDataBinding.clNoData, true)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonUtils.unregisterEventBus(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenCardEvent(openCardEvent: CountHolder) {
        // Ignores the event's contents and uses the stored position. The cast requires that row to
        // hold a GgcardDTO.
        val ggcardDTO = mCardListAdapter.items[openPosition] as SignUpResponse.DataDTO.GgcardDTO
        ggcardDTO.is_open = 1
        mCardListAdapter.notifyItemChanged(openPosition)
    }

    fun initRecycler() {
        mCardListAdapter = GuaGuaCardAdapter(mContext)
        mCardListAdapter.setListener(object :
            BaseAdapter.OnItemClickListener<SignUpResponse.DataDTO.GgcardDTO> {
            override fun onItemClick(item: SignUpResponse.DataDTO.GgcardDTO, position: Int) {
                // Cards already opened (is_open other than 0) ignore the click, so openPosition
                // only tracks cards that can still be opened.
                if (item.is_open == 0) {
                    openPosition = position
                    showCardDialog(item)
                }
            }
        })
        mDataBinding.rvGuaGua.layoutManager = LinearLayoutManager(mContext)
        mDataBinding.rvGuaGua.adapter = mCardListAdapter
        presenter.loadCardList()
        CommonUtils.registerEventBus(this)
    }

    fun showCardDialog(cardDTO: SignUpResponse.DataDTO.GgcardDTO) {
        val guaGuaDialog = GuaGuaDialog(null, cardDTO, "GuaGuaCardFragment")
        guaGuaDialog.showDialog((mContext as AppCompatActivity).supportFragmentManager)
    }

    fun showSignDialog() {
        // Creates the rules dialog once and shows the same instance on each later call.
        if (dialog == null) {
            dialog = RulesDialogFragment()
        }
        dialog?.showInFragmentManager((mContext as AppCompatActivity).supportFragmentManager)
    }

}
