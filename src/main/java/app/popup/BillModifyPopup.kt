/*
 * Shows one bill entry in a full-screen popup and reports delete or modify taps to the caller
 * through OnActionListener. The constructor inflates the layout, caches the detail views and
 * routes five clickable views to onClick, so bindBill can run any time after construction to fill
 * those views from a BillListDTO. showAsDropDown and dismiss each set the status bar colour
 * through CommonUtils, one to a translucent colour and the other to transparent, so both need the
 * constructor's context to be an Activity.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.CommonUtils
import com.tool.ellatix.MyApp
import com.tool.ellatix.R
import com.tool.ellatix.detail.api.bean.GetBillResponse
import com.bumptech.glide.Glide

class BillModifyPopup(context: Context) : PopupWindow(),
    View.OnClickListener {

    /**
     * Kept for the Activity casts in dismiss and showAsDropDown; a context that is not an Activity
     * makes those calls throw ClassCastException.
     */
    private val context: Context? = context
    /**
     * Null until setOnActionListener is called; because onClick uses safe calls, delete and modify
     * taps do nothing until then.
     */
    private var listener:OnActionListener?=null
    private lateinit var avatarImage:ImageView
    private lateinit var remarkText:TextView
    private lateinit var remarkText2: TextView
    private lateinit var userNameText:TextView
    private lateinit var bookNameText:TextView
    private lateinit var typeNameText:TextView
    private lateinit var typeIcon:ImageView
    private lateinit var dateText:TextView
    private lateinit var moneyText:TextView
    private lateinit var payIcon:ImageView
    /**
     * Set only by bindBill; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billItem:GetBillResponse.GetBillDataDTO.BillListDTO

    fun bindBill(billItem:GetBillResponse.GetBillDataDTO.BillListDTO){
        this.billItem = billItem
        // Icon codes 1 to 5 pick a payment icon; any other value leaves payIcon with the image it
        // already had, which after an earlier bind is the previous bill's icon.
        when(billItem.getIcon()){
            1->{
                payIcon.setImageResource(R.mipmap.detail_wechat_icon)
            }
            2->{
                payIcon.setImageResource(R.mipmap.detail_alipay_icon)
            }
            3->{
                payIcon.setImageResource(R.mipmap.detail_card_icon)
            }
            4->{
                payIcon.setImageResource(R.mipmap.detail_credit_card_icon)
            }
            5->{
                payIcon.setImageResource(R.mipmap.detail_cash_icon)
            }
        }
        typeNameText.setText(billItem.getName())
        dateText.setText(billItem.getCreate_date())
        // remarkText and remarkText2 are toggled together, but only remarkText2 receives the
        // remark; a null or empty remark passes false for both.
        if(billItem.getRemark().isNullOrEmpty()){
            CommonUtils.setVisible(remarkText, false)
            CommonUtils.setVisible(remarkText2, false)
        }else{
            CommonUtils.setVisible(remarkText, true)
            CommonUtils.setVisible(remarkText2, true)
            remarkText2.setText(billItem.getRemark())
        }

        bookNameText.setText(billItem.getAccount_book_name())
        // is_one equal to 1 hides the avatar and user name; any other value loads user_cover with
        // Glide and shows the user name.
        if(billItem.is_one()==1){
            CommonUtils.setVisible(avatarImage, false)
            CommonUtils.setVisible(userNameText, false)
        }else{
            // Glide loads asynchronously, so the avatar may appear after bindBill has returned.
            Glide.with(MyApp.getInstance()).load(billItem.getUser_cover())
                .into(avatarImage)
            userNameText.setText(billItem.getUser_name())
            CommonUtils.setVisible(avatarImage, true)
            CommonUtils.setVisible(userNameText, true)
        }

        Glide.with(MyApp.getInstance()).load(billItem.getCover())
            .into(typeIcon)
        // is_income of 1 writes a minus prefix in app_red_6c; any other value writes a plus prefix
        // in app_black_33, so amount 12.5 with is_income 0 shows +12.5.
        if(billItem.is_income()==1) {
            moneyText.setText("-${billItem.getAmount()}")
            CommonUtils.setContentColor(moneyText, R.color.app_red_6c)
        }else{
            moneyText.setText("+${billItem.getAmount()}")
            CommonUtils.setContentColor(moneyText, R.color.app_black_33)
        }
    }

    /**
     * Runs after the property initialisers, so context is already set; it fills every lateinit
     * view, leaving only billItem for bindBill.
     */
    init {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.bill_popupwindow_modify,
            null
        )
        this.setContentView(view)
        view.apply {
            val modifyClose = findViewById<ImageView>(R.id.ivModify)
            val llItem = findViewById<ConstraintLayout>(R.id.clModifyBill)
            val llClose = findViewById<ConstraintLayout>(R.id.clModify)
            val deleteItem = findViewById<ImageView>(R.id.ivDelete)
            val close = findViewById<ImageView>(R.id.ivClose)

            avatarImage = findViewById(R.id.ivAvatar)
            payIcon =findViewById(R.id.ivPay)
            typeIcon = findViewById(R.id.ivTypeName)
            remarkText =findViewById(R.id.tvRemark)
            remarkText2 =findViewById(R.id.tvRemark2)
            userNameText = findViewById(R.id.tvName)
            bookNameText = findViewById(R.id.tvBook2)
            typeNameText = findViewById(R.id.tvTypeName)
            moneyText = findViewById(R.id.tvMoney)
            dateText = findViewById(R.id.tvDate2)


            // All five views share this popup as their listener, and onClick tells them apart by
            // view id.
            close.setOnClickListener(this@BillModifyPopup)
            modifyClose.setOnClickListener(this@BillModifyPopup)
            deleteItem.setOnClickListener(this@BillModifyPopup)
            llItem.setOnClickListener(this@BillModifyPopup)
            llClose.setOnClickListener(this@BillModifyPopup)
        }

        // MATCH_PARENT in both directions makes the popup cover the whole window; focusable and
        // outside-touchable let it take key events and react to touches outside its content.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        val dw = BitmapDrawable()
        setBackgroundDrawable(dw)
    }
    fun setOnActionListener(listener:OnActionListener) {
        this.listener = listener
    }
    /**
     * Resets the status bar after the normal dismiss, whichever path closed the popup.
     */
    override fun dismiss() {
        super.dismiss()
        CommonUtils.setStatusBarColor(
            context as Activity,
            R.color.app_transparent_0000
        )
    }

    /**
     * ivDelete sends action 1 and ivModify sends action 0; ids without a branch here, such as
     * clModify, are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivDelete->{
                listener?.onAction(1)
            }
            R.id.ivModify->{
                listener?.onAction(0)
            }
            R.id.ivClose->{
                dismiss()
            }
            R.id.clModifyBill->{
                dismiss()
            }
        }
    }

    /**
     * Only this overload changes the status bar colour; other show methods leave it as it is.
     */
    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        CommonUtils.setStatusBarColor(
            context as Activity,
            R.color.app_load_translucent
        )
    }

    interface OnActionListener{
        fun onAction(action:Int)
    }
}
