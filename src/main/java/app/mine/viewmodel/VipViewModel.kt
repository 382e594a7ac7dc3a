/*
 * Drives the membership purchase screen. initView wires the price, payment-method and benefit
 * lists to the data binding, requests plan data and starts a seconds counter. Plan data arrives in
 * onSuccess under "vipInfo", which preselects the first plan; taps on the price grid then move the
 * selection and update price and selectedPriceId. createOrder requests a WeChat payment for
 * selectedPriceId, and the "wxPay" reply becomes a PayReq sent through WeChatHelper. onDestroy
 * reports the bucketed time spent and posts a TransactionItem event. initView must run before any
 * reply arrives, because the adapters are lateinit.
 */
package app.mine.viewmodel

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tool.ellatix.mine.api.bean.VipInfoResponse
import com.tool.ellatix.mine.api.bean.WxPayResponse
import app.adapter.PowerAdapter
import app.adapter.PriceAdapter
import app.adapter.VipPayAdapter
import app.analytics.AnalyticsTracker
import app.base.ApiResponse
import app.base.BaseAdapter
import app.base.BaseViewModel
import app.databinding.VipPayBaseBinding
import app.ellatix.net.presenter.VipPresenter
import app.model.holder.TransactionItem
import app.util2.CommonUtils
import wechat.auth.WeChatHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 会员viewModel
 */
class VipViewModel : BaseViewModel<VipPayBaseBinding>() {

    private val presenter = VipPresenter(this)

    // 会员价格
    private lateinit var vipPriceAdapter: PriceAdapter
    /**
     * Starts at 0 to match the first plan, which onSuccess preselects.
     */
    private var selectedPriceIndex = 0
    /**
     * Holds 0 until plan data arrives, so calling createOrder before then sends 0.
     */
    private var selectedPriceId = 0

    //会员支付方式
    private lateinit var vipPayWayAdapter: VipPayAdapter

    //会员权益
    private lateinit var vipPowerAdapter: PowerAdapter

    //会员时长
    var vipDuration=0

    //会员到期时间
    var expireTime=""

    //会员金额
    var price="0"

    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        when (json.responseName) {
            "vipInfo" -> {
                val vipInfoBean = json as VipInfoResponse
                vipInfoBean.data?.let {
                    val vipInfoDataBeans = it.list
                    // With a null or empty list, nothing is preselected and price keeps its
                    // previous value, but the benefit list below is still filled.
                    if (vipInfoDataBeans != null && vipInfoDataBeans.isNotEmpty() ) {
                        vipInfoDataBeans[0].isSelect=true
                        price=vipInfoBean.data?.list!![0].price
                        dataBinding.tvMoney2.text= CommonUtils.stripZeroCents(vipInfoBean.data?.list!![0].price)
                        selectedPriceId=vipInfoDataBeans[0].id
                        vipPriceAdapter.setItems(vipInfoDataBeans.toMutableList())
                    }
                    vipInfoBean.data?.let {
                        val dess = it.des
                        if (dess != null && dess.isNotEmpty()) {
                            vipPowerAdapter.setItems(dess.toMutableList())
                        }
                    }

                }
            }
            "wxPay" -> {
                val wechatPay = json as WxPayResponse
                wechatPay.data?.apply {
                    val req = PayReq()
                    req.appId = wechatPay.data?.appid
                    req.partnerId = wechatPay.data?.partnerid
                    req.prepayId = wechatPay.data?.prepayid
                    // A fixed package value; every other field comes straight from the server
                    // reply.
                    req.packageValue = "Sign=WXPay"
                    req.nonceStr = wechatPay.data?.noncestr
                    req.timeStamp = wechatPay.data?.timestamp
                    req.sign = wechatPay.data?.sign

                    WeChatHelper.api?.sendReq(req)
                    val eventAttributes: MutableMap<String, String> = HashMap()
                    eventAttributes["price"] = price
                    // Logged with price as it stands when the reply arrives, which is the last
                    // plan chosen.
                    AnalyticsTracker.onEventWithParams("vipxiadan", eventAttributes)
                }
            }

        }
    }


    override fun onDestroy() {
        var timeLimit=""
        // Buckets the counter started in initView. For example, 7 falls under 4s-10s and 45 under
        // 31s-60s. Because the counter stops at 70, any value from 61 to 70 lands in the last
        // bucket, and 0 lands in the first.
        when{
            vipDuration<=3->timeLimit="1s-3s"
            vipDuration<=10->timeLimit="4s-10s"
            vipDuration<=30->timeLimit="11s-30s"
            vipDuration<=60->timeLimit="31s-60s"
            else->timeLimit="大于60s"
        }
        val eventAttributes: MutableMap<String, String> = HashMap()
        eventAttributes["vip_time"] = timeLimit
        AnalyticsTracker.onEventWithParams("viptime", eventAttributes)
        super.onDestroy()
        EventBus.getDefault().post(TransactionItem())
    }

    fun initView() {

        vipPriceAdapter = PriceAdapter(context)
        dataBinding.rvPrice.layoutManager = GridLayoutManager(context, 3)
        dataBinding.rvPrice.adapter = vipPriceAdapter
        vipPriceAdapter.setListener(object : BaseAdapter.OnItemClickListener<VipInfoResponse.DataDTO.ListDTO> {
            override fun onItemClick(item: VipInfoResponse.DataDTO.ListDTO, position: Int) {
                if (item.isSelect) return
                // Clears the old selection by index before flagging the new one, so one plan stays
                // marked and only the two changed rows are redrawn.
                if (selectedPriceIndex != -1) {
                    vipPriceAdapter.getItems()!![selectedPriceIndex].isSelect = false
                    vipPriceAdapter.notifyItemChanged(selectedPriceIndex)
                }
                selectedPriceIndex = position
                item.isSelect = true
                vipPriceAdapter.notifyItemChanged(position)
                price=item.price
                dataBinding.tvMoney2.text=CommonUtils.stripZeroCents(item.price)
                selectedPriceId=item.id
            }

        })

        vipPayWayAdapter = VipPayAdapter(context)
        dataBinding.rvPay.layoutManager = LinearLayoutManager(context)
        dataBinding.rvPay.adapter = vipPayWayAdapter
        // The payment list always has exactly one entry.
        val list = mutableListOf("1")
        vipPayWayAdapter.setItems(list)

        vipPowerAdapter = PowerAdapter(context)
        dataBinding.rvExclusiveRight.layoutManager = LinearLayoutManager(context)
        dataBinding.rvExclusiveRight.adapter = vipPowerAdapter

        if (expireTime.isEmpty()){
            dataBinding.tvVipTime.text = ""
        }else{
            dataBinding.tvVipTime.text = "${expireTime}到期"
        }
        presenter.getVipInfo()
        vipDuration=0
        // Counts up to 70, once per second, on the main thread; onDestroy reads the count.
        CoroutineScope(Dispatchers.Main).launch {
            for (i in 1..70) {
                delay(1000) // 每隔1秒更新一次计数器
                vipDuration++
            }
        }

    }

    fun createOrder() {
        presenter.wxPay(selectedPriceId)
    }


}
