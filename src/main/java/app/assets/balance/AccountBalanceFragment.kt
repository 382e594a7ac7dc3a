/*
 * Shows the user's accounts as two card lists with totals. A presenter loads the balance, and
 * onSuccess splits the returned entries by icon into a money list and a credit list, sums each
 * with BigDecimal and writes the sums and their total to the binding. setupRecyclerViews must run
 * first: it registers on the event bus, starts the first load and creates the two lateinit
 * adapters that onSuccess fills. An AddAccountEvent reloads the data, and onDestroy unregisters
 * from the bus. Tapping a card opens the edit screen with that entry as JSON, while the add popup
 * and the note dialog are built on first use and reused.
 */
package app.assets.balance

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assets.adapter.MoneyCardAdapter
import bill.presenter.AccountBalancePresenter
import app.assets.event.AddAccountEvent
import app.base.ApiResponse
import app.base.BaseAdapter
import app.base.BaseViewModel
import app.databinding.AssetsBaseBinding
import app.privacy.dialog.RulesDialogFragment
import app.util2.CommonUtils
import app.popup.PayNamePopup
import com.google.gson.Gson
import com.tool.ellatix.R
import com.tool.ellatix.assets.api.bean.AccountBalanceResponse
import com.tool.ellatix.assets.ui.AddModifyAccountActivity
import com.tool.ellatix.assets.ui.BankListActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

class AccountBalanceFragment : BaseViewModel<AssetsBaseBinding>() {
    /**
     * Constructed with this object; loads are started from setupRecyclerViews and from
     * onAddAccountEvent.
     */
    private val refresher = AccountBalancePresenter(this)

    /** 是否展开了资金账户 */
    private var moneyCardExpanded = true

    /** 是否展开了信用账户 */
    private var creditCardExpanded = true

    /**
     * Created on the first showAddMenu call and reused afterwards, so its listener is attached
     * only once.
     */
    private var addMenu: PayNamePopup? = null

    /**
     * Assigned in setupRecyclerViews; onSuccess and the item decorations read them, so neither may
     * be reached before that call.
     */
    private lateinit var mMoneyCardAdapter: MoneyCardAdapter
    private lateinit var mCreditCardAdapter: MoneyCardAdapter

    /**
     * Built with its title and text on the first showNetAssetNote call, then reused.
     */
    private var netAssetNoteDialog: RulesDialogFragment? = null

    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        val moneyCardList = ArrayList<AccountBalanceResponse.DataDTO>()
        val creditCardList = ArrayList<AccountBalanceResponse.DataDTO>()
        // The cast assumes the response is an AccountBalanceResponse; a null or empty data list
        // leaves both totals and both lists as they were.
        val data = (json as AccountBalanceResponse).data
        if (data != null) {
            if (data.isNotEmpty()) {
                var totalMoney = BigDecimal.ZERO
                var totalCardMoney = BigDecimal.ZERO

                // Entries with icon 4 go to the credit list and all others to the money list.
                // Example: amounts 100.5 with icon 1 and -30 with icon 4 give totalMoney 100.5 and
                // totalCardMoney -30, so the net figure is 70.5.
                for (datum in data) {
                    // 信用账户
                    if (datum.icon == 4) {
                        totalCardMoney += datum.amount.toBigDecimal()
                        creditCardList.add(datum)
                    } else {
                        totalMoney += datum.amount.toBigDecimal()
                        moneyCardList.add(datum)
                    }
                }

                // Each total appears twice, once in its section header and once in the summary
                // row; the sums stay BigDecimal during the loop and become Double only for
                // display.
                mDataBinding.tvMoneyTotal.text =
                    CommonUtils.stripSingleZero(totalMoney.toDouble().toString())
                mDataBinding.tvMoneyTotal2.text =
                    CommonUtils.stripSingleZero(totalCardMoney.toDouble().toString())

                mDataBinding.tvTotalAssetsNum.text =
                    CommonUtils.stripSingleZero(totalMoney.toDouble().toString())
                mDataBinding.tvLiabilitiesAssetsNum.text =
                    CommonUtils.stripSingleZero(totalCardMoney.toDouble().toString())
                // Net assets are the plain sum of both totals, so credit entries lower it only
                // when their amounts are negative.
                mDataBinding.tvNetAssetNum.text =
                    CommonUtils.stripSingleZero((totalMoney + totalCardMoney).toDouble().toString())

                mMoneyCardAdapter.setItems(moneyCardList)
                mCreditCardAdapter.setItems(creditCardList)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setupRecyclerViews.
        CommonUtils.unregisterEventBus(this)
    }

    /**
     * Runs on the main thread; any AddAccountEvent triggers a full reload of the balance rather
     * than a local update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAccountEvent(addAccountEvent: AddAccountEvent) {
        refresher.loadAccountBalance()
    }

    fun setupRecyclerViews() {
        // The fragment receives AddAccountEvent only after this method has run.
        CommonUtils.registerEventBus(this)
        refresher.loadAccountBalance()
        mMoneyCardAdapter = MoneyCardAdapter(mContext)
        val layoutManager1 = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mDataBinding.rvMoneyCard.layoutManager = layoutManager1
        mDataBinding.rvMoneyCard.adapter = mMoneyCardAdapter
        mMoneyCardAdapter.setListener(object :
            BaseAdapter.OnItemClickListener<AccountBalanceResponse.DataDTO> {
            override fun onItemClick(item: AccountBalanceResponse.DataDTO, position: Int) {
                val intent = Intent(mContext, AddModifyAccountActivity::class.java)
                // The clicked entry is passed as a JSON string under ACCOUNT_INFO, so the target
                // screen gets a serialized copy, not the adapter's object.
                intent.putExtra("ACCOUNT_INFO", Gson().toJson(item, AccountBalanceResponse.DataDTO::class.java))
                mContext.startActivity(intent)
            }
        })
        mDataBinding.rvMoneyCard.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            // Every card but the last gets a bottom offset of -60 px, pulling the next card up so
            // the cards overlap; the last gets 0 so the list ends flush. Example: with 3 items,
            // positions 0 and 1 get -60 and position 2 gets 0.
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) + 1 == mMoneyCardAdapter.items.size) {
                    outRect.bottom = 0
                } else {
                    outRect.bottom = -60
                }
            }
        })
        // Tells RecyclerView that changes to its content do not change its own size.
        mDataBinding.rvMoneyCard.setHasFixedSize(true)

        mCreditCardAdapter = MoneyCardAdapter(mContext)
        val layoutManager2 = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mDataBinding.rvCreditCard.layoutManager = layoutManager2
        mDataBinding.rvCreditCard.adapter = mCreditCardAdapter
        // Same overlap rule as the money list, compared against the credit adapter's item count.
        mDataBinding.rvCreditCard.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) + 1 == mCreditCardAdapter.items.size) {
                    outRect.bottom = 0
                } else {
                    outRect.bottom = -60
                }
            }
        })
        mCreditCardAdapter.setListener(object :
            BaseAdapter.OnItemClickListener<AccountBalanceResponse.DataDTO> {
            override fun onItemClick(item: AccountBalanceResponse.DataDTO, position: Int) {
                val intent = Intent(mContext, AddModifyAccountActivity::class.java)
                intent.putExtra("ACCOUNT_INFO", Gson().toJson(item, AccountBalanceResponse.DataDTO::class.java))
                mContext.startActivity(intent)
            }
        })
        mDataBinding.rvCreditCard.setHasFixedSize(true)
    }

    /** 切换资金账户 卡片的展示收起状态 */
    fun toggleMoneyCards() {
        // When expanded, show the pack-up icon and hide the list; otherwise restore the open icon
        // and show the list.
        if (moneyCardExpanded) {
            mDataBinding.openIconImage.setImageResource(R.mipmap.assets_pack_up_icon)
            CommonUtils.setVisible(mDataBinding.rvMoneyCard, false)
        } else {
            mDataBinding.openIconImage.setImageResource(R.mipmap.assets_open_icon)
            CommonUtils.setVisible(mDataBinding.rvMoneyCard, true)
        }

        moneyCardExpanded = !moneyCardExpanded
    }

    /** 切换信用账户 卡片的展示收起状态 */
    fun toggleCreditCards() {
        if (creditCardExpanded) {
            mDataBinding.openIconImage2.setImageResource(R.mipmap.assets_pack_up_icon)
            CommonUtils.setVisible(mDataBinding.rvCreditCard, false)
        } else {
            mDataBinding.openIconImage2.setImageResource(R.mipmap.assets_open_icon)
            CommonUtils.setVisible(mDataBinding.rvCreditCard, true)
        }

        creditCardExpanded = !creditCardExpanded
    }

    /** 展示添加的弹出层 */
    fun showAddMenu() {
        // Only the first call builds the popup and its listener; later calls just show it again
        // below rootLayout.
        if (addMenu == null) {
            addMenu = PayNamePopup(mContext, true)
            addMenu?.setTitle("添加资产")
            addMenu?.listener = object : PayNamePopup.OnPaySelectListener {
                override fun onPaySelect(item: AccountBalanceResponse.DataDTO?) {
                    if (item == null) return
                    var bankName = item.org_name
                    // Icons 1, 2 and 5 open the account form with PAY_WAY and BANK_NAME; icons 3
                    // and 4 open the bank list with PAY_WAY only; any other icon does nothing.
                    when (item.icon) {
                        1, 2, 5 -> {
                            val intent = Intent(mContext, AddModifyAccountActivity::class.java)
                            intent.putExtra("PAY_WAY", item.icon)
                            intent.putExtra("BANK_NAME", bankName)
                            mContext.startActivity(intent)
                        }
                        3, 4 -> {
                            val intent = Intent(mContext, BankListActivity::class.java)
                            intent.putExtra("PAY_WAY", item.icon)
                            mContext.startActivity(intent)
                        }
                    }
                }
            }
        }
        addMenu?.showAsDropDown(mDataBinding.rootLayout)
    }

    /** 弹出 资产 说明 */
    fun showNetAssetNote() {
        if (netAssetNoteDialog == null) {
            netAssetNoteDialog = RulesDialogFragment()
            netAssetNoteDialog?.setContentAndTitle(
                "净资产=资产总额+负债总额；\n" +
                        "资产总额：现金、支付宝、微信、储蓄卡等账户资金的总额；\n" +
                        "负债总额：信用卡等透支账户欠款总额",
                "账户资产"
            )
        }
        // The cast requires mContext to be an AppCompatActivity, whose support fragment manager
        // shows the dialog.
        netAssetNoteDialog?.showInFragmentManager((mContext as AppCompatActivity).supportFragmentManager)
    }

}
