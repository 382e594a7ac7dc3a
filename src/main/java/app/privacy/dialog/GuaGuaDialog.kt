/*
 * Shows a scratch-card dialog for one card from a sign-up response and reports the card once it is
 * scratched. The secondary constructor packs the sign-up data, card and source into the arguments,
 * and getters read them back. onCreateDialog inflates the layout once, registers the back-key
 * listener and calls bindViews, which sets the prize text and button from coin and sim_card. After
 * scratching, openCard reports the card, an analytics event is sent, and a successful reply posts
 * a CountHolder. Closing by image or back key posts any sign-up data as a SignUpHolder, then
 * dismisses.
 */
package app.privacy.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsTracker
import app.holder.CountHolder
import app.holder.SignUpHolder
import app.network.api.ApiServices
import app.base.ApiResponse
import app.util2.CommonUtils
import app.util2.Logger
import com.tool.ellatix.R
import com.tool.ellatix.mine.ui.WebViewActivity
import com.tool.ellatix.welfare.api.bean.OpenCardRequest
import com.tool.ellatix.welfare.api.bean.SignUpResponse
import com.tool.ellatix.welfare.ui.WalletActivity
import com.tool.ellatix.welfare.widget.ScratchCardView
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 刮刮卡对话框
 */
class GuaGuaDialog() : DialogFragment(), View.OnClickListener,
    DialogInterface.OnKeyListener {
    // The values are kept in the arguments, so the dialog that the system re-creates has them too.
    constructor(signUpData: SignUpResponse.DataDTO?, card: SignUpResponse.DataDTO.GgcardDTO, source: String) : this() {
        arguments = Bundle().apply { putSerializable("signUpData", signUpData); putSerializable("card", card); putString("source", source) }
    }
    /**
     * Each getter calls requireArguments, which throws if the fragment was made with the
     * no-argument constructor. Only the secondary constructor fills these arguments.
     */
    private val signUpData get() = requireArguments().getSerializable("signUpData") as SignUpResponse.DataDTO?
    private val card get() = requireArguments().getSerializable("card") as SignUpResponse.DataDTO.GgcardDTO
    private val source get() = requireArguments().getString("source")
    private val tag = "GuaGuaDialog"
    private var dialog: AlertDialog? = null
    private var needsCreate = true
    private var dialogView: View? = null
    private var context: Context? = null

    private var viewCache: HashMap<Any, Any>? = null
    /**
     * The button whose label decides what onClick does. bindViews assigns it before any click can
     * arrive.
     */
    private var goldDoubleText: TextView? = null

    /**
     * 显示对话框
     */
    fun showDialog(manager: FragmentManager) {
        show(manager, "CommentDialogFragment")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvGoldDouble -> {
                // Dispatches on the label that bindViews left: "去提现" opens the wallet and "去领取"
                // opens the card page. Any other label makes the tap do nothing.
                when (goldDoubleText!!.text.toString()) {
                    "去提现" -> {
                        openWallet()
                    }

                    "去领取" -> {
                        // Only a non-empty sim_card is passed as the page address. A null or empty
                        // value leaves the tap without effect.
                        if (!card.sim_card.isNullOrEmpty()) {
                            // 使用Intent打开WebViewActivity来显示WebView
                            val imgInt = Intent(getContext(), WebViewActivity::class.java)
                            imgInt.putExtra("AGREEMENT", "领取流量卡")
                            imgInt.putExtra("AGREEMENT_URL", card.sim_card)
                            // Uses the fragment's getContext, not the context field, so nothing
                            // starts once the fragment is detached.
                            getContext()?.startActivity(imgInt)
                        }
                    }
                }
            }
            R.id.ivClose -> {
                // The sign-up data is handed on only when present. onKey does the same for the
                // back key, so both ways of closing post it.
                if (null != signUpData) {
                    EventBus.getDefault().post(
                        SignUpHolder(signUpData)
                    )
                }
                dismiss()
            }
        }
    }


    /**
     * 绑定视图
     */
    private fun bindViews() {
        // Read with !!, so a card without a coin value throws while the dialog is being built.
        val coin = card.coin!!
        //金币
        val tvGoldNum = dialogView!!.findViewById<TextView>(R.id.tvGoldNum)
        goldDoubleText = dialogView!!.findViewById<TextView>(R.id.tvGoldDouble)
        val scratchCardView = dialogView!!.findViewById<ScratchCardView>(R.id.scratchCardView)
        //关闭
        val closeImage = dialogView!!.findViewById<ImageView>(R.id.ivClose)
        // There are three outcomes. A non-zero coin, such as 50, shows "恭喜获得50个金币" and keeps the
        // layout's label. Coin 0 with a non-empty sim_card shows the card text and labels the
        // button "去领取". Coin 0 without sim_card shows the thank-you text and hides the button.
        if (coin != 0) {
            tvGoldNum.text = "恭喜获得${coin}个金币"
        } else {
            // This local shadows the card property only inside the else branch.
            val card = card.sim_card
            if (!card.isNullOrEmpty()) {
                tvGoldNum.text = "恭喜获得流量卡"
                goldDoubleText!!.text = "去领取"
            } else {
                tvGoldNum.text = "谢谢参与，再接再厉"
                CommonUtils.setVisible(goldDoubleText!!, false)
            }
        }
        goldDoubleText!!.setOnClickListener(this)
        closeImage.setOnClickListener(this)
        // onScratched hides the scratch layer, then reports the card and logs the source. card_id
        // is read with !!, so a card without an id throws inside the callback.
        scratchCardView!!.setScratchCardView(object : ScratchCardView.OnScratchListener {
            override fun onScratched() {
                CommonUtils.setVisible(scratchCardView, false)
                openCard(card.card_id!!)
                var logParamsMap = HashMap<String, String?>()
                // source may be null, and the map's nullable values accept it.
                logParamsMap["kai_jiang_chang_ji"] = source
                AnalyticsTracker.onEventWithParams(
                    "guaguaka", logParamsMap
                )
            }
        })
    }

    /**
     * 是否使用底部对话框布局
     */
    fun useBottomLayout(): Boolean {
        return false
    }


    /**
     * 创建对话框
     * @param context Context
     * @param dialogView View
     * @return AlertDialog
     */
    fun createDialog(context: Context, dialogView: View): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.run {
            // Gravity, outside-touch and background settings are applied only when the dialog has
            // a window.
            if (null != this.window) {
                this.window!!.setGravity(Gravity.CENTER)
                this.setCanceledOnTouchOutside(false)
                this.window!!.setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
                this.window!!.decorView.setPadding(0, 0, 0, 0)
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // useBottomLayout returns false, so this branch does not run and the window stays centred.
        if (useBottomLayout()) {
            //对话框布局样式为底部的时候，设置宽充满全屏
            val window = getDialog()!!.window
            if (null != window) {
                window.setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
                val windowParams = window.attributes
                windowParams.gravity = Gravity.BOTTOM
                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
                windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = windowParams
            }

        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog, view, key listener and bindings are built once per instance, and later calls
        // return the same dialog. The cast throws if the fragment has no activity.
        if (needsCreate) {
            context = activity
            val inflater: LayoutInflater =
                LayoutInflater.from(context as Context)
            dialogView =
                inflater.inflate(R.layout.welfare_dialog_gua_gua, null) as View
            dialog = createDialog(context as Context, dialogView!!);
            dialog?.setOnKeyListener(this)
            bindViews()
            needsCreate = false
        }
        return dialog!!
    }

    /**
     * 重写 先判断一下是否还存在此对话框
     * @param manager FragmentManager
     * @param tag String?
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // If already added, visible or being removed, the call only logs. Otherwise a remove
        // commit, whose exceptions are only logged, precedes the add.
        if (isAdded || isVisible || isRemoving) {
            Logger.error(this.tag, "对话框还没销毁")
        } else {
            try {
                val ft = manager.beginTransaction()
                ft.remove(this)
                ft.commit()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error(this.tag, "移除出现问题：$e")
            }
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // Allows the add after state is saved. The dialog is then not restored if the activity
            // is recreated.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Handles the back key so closing that way also posts the sign-up data. Returning true
        // stops the default cancel, and other keys return false for normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != signUpData) {
                EventBus.getDefault().post(
                    SignUpHolder(signUpData)
                )
            }
            dismiss() // 关闭对话框
            return true // 消费掉返回键
        }
        return false // 不消费返回键
    }

    /**
     * Sends the card id on an io thread and handles the reply on the main thread. On success the
     * card's coin, which may be 0, is posted as a CountHolder. An error is only printed, so
     * nothing is posted and the user sees no message.
     */
    private fun openCard(cardId: Int) {
        val request = OpenCardRequest()
        request.card_id = cardId
        ApiServices.getWelfareApi().openCard(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<ApiResponse> {
                override fun onSuccess(response: ApiResponse) {
                    EventBus.getDefault().post(CountHolder(card.coin))
                }

                override fun onError(throwable: Throwable) {
                    throwable.printStackTrace()
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // viewCache?.clear() does nothing while the map is null.
        clearViewCache()
    }

    /**
     * Uses the context field, which holds the host activity once onCreateDialog has run. It passes
     * IS_WITHDRAWAL true and a SOURCE naming this dialog.
     */
    private fun openWallet () {
        // 打开钱包页面进行提现
        val walletActivityIntent = Intent(context, WalletActivity::class.java)
        walletActivityIntent.putExtra("IS_WITHDRAWAL", true)
        walletActivityIntent.putExtra("SOURCE", "GuaGuaDialog")
        context?.startActivity(walletActivityIntent)
    }
}
