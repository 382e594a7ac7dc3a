/*
 * Static helpers for Java callers: day comparisons built on SimpleDateFormat and Calendar,
 * wrappers for the clipboard, EventBus and the soft keyboard, package and screen lookups, status
 * bar styling, small number-string formatters, a membership state read from PrefsUtil, and WeChat
 * share requests. Nothing is kept between calls. The only state read is MyApp's application
 * instance and status bar height and the values stored through PrefsUtil. getVipState relies on
 * isBeforeDate, so the expiry stored in preferences must use the same yyyy-MM-dd pattern that both
 * of them parse.
 */
package app.util2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tool.ellatix.MyApp
import com.tool.ellatix.R

import org.greenrobot.eventbus.EventBus

import wechat.auth.WeChatHelper

import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID

object CommonUtils {

/**
 * 通过 SimpleDateFormat 的 parse() 方法将两个 yyyy-MM-dd 格式的字符串转成 Date，
 * 判断 nowDate 是否早于 compareDate
 */
@JvmStatic
fun isBeforeDate(nowDate: String, compareDate: String): Boolean {
    // Starts false, so an unparseable string gives false; equal dates also give false because
    // before() is strict.
    var isBefore = false
    val df = SimpleDateFormat("yyyy-MM-dd")
    try {
        isBefore = df.parse(nowDate).before(df.parse(compareDate))
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return isBefore
}

@JvmStatic
fun copyToClipboard(context: Context, content: String) {
    val systemClipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText("Label", content)
    systemClipboard.setPrimaryClip(clipData)
}

@JvmStatic
fun registerEventBus(any: Any) {
    // The check lets screens call this repeatedly, because EventBus throws if the same subscriber
    // registers twice.
    if (!EventBus.getDefault().isRegistered(any)) {
        EventBus.getDefault().register(any)
    }
}

@JvmStatic
fun unregisterEventBus(any: Any) {
    // Unregistering only a registered subscriber lets teardown code call this even when
    // registration never happened.
    if (EventBus.getDefault().isRegistered(any)) {
        EventBus.getDefault().unregister(any)
    }
}


@JvmStatic
fun getVersionName(context: Context): String? {
    // Stays null if the package lookup throws, so callers must handle a null version name.
    var versionName: String? = null
    try {
        val pm: PackageManager = context.packageManager
        val packageInfo: PackageInfo = pm.getPackageInfo(context.packageName, 0)
        versionName = packageInfo.versionName
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return versionName
}

@JvmStatic
fun getPackageName(context: Context): String? {
    var pkName: String? = null
    try {
        pkName = context.packageManager.getPackageInfo(context.packageName, 0).packageName
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    return pkName
}


@JvmStatic
fun getScreenHeight(activity: Activity): Int {
    val point = Point()
    val d: Display = activity.windowManager.defaultDisplay
    // getRealSize reports the whole display, without subtracting window decorations such as system
    // bars.
    d.getRealSize(point)
    return point.y
}

@JvmStatic
fun getScreenWidth(activity: Activity): Int {
    val point = Point()
    val d: Display = activity.windowManager.defaultDisplay
    d.getRealSize(point)
    return point.x
}

/**
 * 获取状态栏高度
 */
@JvmStatic
fun getStatusBarHeight(): Int {
    var result = 0
    // getIdentifier returns 0 when the platform defines no such dimension, which leaves the result
    // at 0.
    val resourceId: Int = MyApp.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = MyApp.instance.resources.getDimensionPixelSize(resourceId)
    }
    return result
}

@JvmStatic
fun randomUuid(): String {
    return UUID.randomUUID().toString();
}


@JvmStatic
fun toggleKeyboard(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With 0 for showing and HIDE_NOT_ALWAYS for hiding, this shows the keyboard if it is hidden
    // and hides it if it is shown.
    imm?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
}

// 两个时间戳是否为同一天
@JvmStatic
fun isSameDayMillis(millis1: Long, millis2: Long): Boolean {
    var sameDay = false
    try {
        val nowCal = Calendar.getInstance()
        val dataCal = Calendar.getInstance()
        val sdf1 = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
        val sdf2 = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
        // Each timestamp is formatted and parsed back in the default time zone, which drops
        // milliseconds; any exception leaves sameDay false.
        val nowCalTime = sdf1.format(millis1).toString()
        val dataCalTime = sdf2.format(millis2).toString()
        val nowCalDate = sdf1.parse(nowCalTime)
        val dataCalDate = sdf2.parse(dataCalTime)
        nowCal.time = nowCalDate
        dataCal.time = dataCalDate // 比较的日期
        // cal1和cal2是不是同一天,日期相同但是不是同一个时间
        if (isSameDay(nowCal, dataCal)) {
            // Compares local calendar days, not 24-hour spans: 23:59 and 00:01 of the next day
            // give false, while 00:00 and 23:59 of one day give true.
            sameDay = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return sameDay
}

// 两个日历是否为同一天
@JvmStatic
fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
    val era1 = cal1[Calendar.ERA]
    val era2 = cal2[Calendar.ERA]
    val year1 = cal1[Calendar.YEAR]
    val year2 = cal2[Calendar.YEAR]
    val dayOnYear1 = cal1[Calendar.DAY_OF_YEAR]
    val dayOnYear2 = cal2[Calendar.DAY_OF_YEAR]
    // All three fields must match; DAY_OF_YEAR alone would equate the same numbered day in
    // different years.
    return era1 == era2 && year1 == year2 && dayOnYear1 == dayOnYear2
}

@JvmStatic
fun formatTwoDecimals(num: String): String {
    val bigDecimal = BigDecimal(num)
    // ROUND_HALF_DOWN sends an exact half toward zero: "2.345" becomes "2.34", "2.3451" becomes
    // "2.35" and "7" becomes "7.00"; a non-numeric string throws NumberFormatException.
    return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).toString()
}

@JvmStatic
fun setContentColor(tv: TextView, id: Int) {
    tv.setTextColor(ContextCompat.getColor(tv.context, id))
}

@JvmStatic
fun setStatusBarColor(activity: Activity, colorId: Int) {
    // Below API 21 nothing changes, since statusBarColor can only be set on a Window from LOLLIPOP
    // on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val window: Window = activity.window
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
         //设置状态栏的颜色
         window.statusBarColor = activity.resources.getColor(colorId)
    }
}

@JvmStatic
fun adjustTopMargin(view: View) {
    // With no known status bar height, the margin is left untouched.
    if (MyApp.statusBarHeight == 0) {
        return
    }
    // The view must sit in a ConstraintLayout or the cast throws; a height of 72 gives a top
    // margin of 30 + 72 = 102 pixels.
    val lp = view.layoutParams as ConstraintLayout.LayoutParams
    lp.topMargin = 30 + MyApp.statusBarHeight
    view.layoutParams = lp
}

@JvmStatic
fun setVisible(view: View, boolean: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    view.visibility = if (boolean) View.VISIBLE else View.GONE
}

@JvmStatic
fun showKeyboard(et: EditText, context: Context) {
    // Focus comes first so the keyboard has a target view; SHOW_IMPLICIT marks the request as not
    // made directly by the user.
    et.requestFocus();
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //让键盘展示出来
    inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
}

/**
 * 获取会员状态：0 从来不是会员 1 是会员 2 曾经是会员
 */
@JvmStatic
fun getVipState(): Int {
    val vipExpires = PrefsUtil.getString2("VIP_EXPIRES")
    val vipLevel = PrefsUtil.getInt2("VIP_LEVEL", 0)
    // A missing or empty expiry means the user never had membership, whatever VIP_LEVEL holds.
    if (vipExpires != null && vipExpires.isNotEmpty()) {
          // A positive level counts as current membership without looking at the expiry.
          if (vipLevel>0){
              return 1
          }else{
              val date = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
              // Today strictly before the expiry gives 1; the expiry day itself, any later day, or
              // an expiry isBeforeDate cannot parse gives 2.
              if (isBeforeDate(date,vipExpires)){
                  return 1
              }else{
                  return 2
              }
          }
    }else{
        return 0
    }
}

// 拉起微信分享文字
@JvmStatic
fun shareTextToWeixin(text: String){
    val textObj = WXTextObject()
    textObj.text = text
    val msg = WXMediaMessage()
    msg.mediaObject = textObj
    msg.description = text

    val req = SendMessageToWX.Req()
    // The request id is a millisecond timestamp with a "text" prefix, unlike the bare timestamp
    // used for web page shares.
    req.transaction = "text" + System.currentTimeMillis()
    req.message = msg
    req.scene = SendMessageToWX.Req.WXSceneSession
    // If WeChatHelper has no API instance, the request is dropped without any error.
    WeChatHelper.getApi()?.sendReq(req)
}

// 拉起微信分享网页链接
@JvmStatic
fun shareWebpageToWeixin(title :String ,url :String, description:String) {
    val webPage = WXWebpageObject()
    webPage.webpageUrl = url
    val msg = WXMediaMessage(webPage)
    msg.title = title  // 缩略图显示的标题
    msg.description = description  // 缩略图显示的简介
    // The logo is decoded again on every share and set as the card thumbnail.
    val thumb = BitmapFactory.decodeResource(MyApp.instance.resources, R.mipmap.app_white_logo)
    msg.setThumbImage(thumb)

    val req = SendMessageToWX.Req()
    req.transaction = System.currentTimeMillis().toString() // 描述这个请求id，方便微信回调
    req.message = msg
    req.scene = SendMessageToWX.Req.WXSceneSession // 分享到微信会话中
    WeChatHelper.getApi()?.sendReq(req)
}

@JvmStatic
fun stripZeroCents(str :  String) : String{
    var string = str
    // "12.00" becomes "12"; replace removes every ".00" in the string, not only a trailing one.
    if (string.indexOf(".00") == -1) {
        //没找到
    } else {
        string = string.replace(".00","")
    }
    return string
}

@JvmStatic
fun stripSingleZero(str :  String) : String{
    var string = str
    // A ".0" is stripped only when the first one ends the string: "3.0" has index 1 and length 3,
    // so it becomes "3", while "3.05" has length 4 and stays unchanged.
    if (string.indexOf(".0") == -1 || str.length != string.indexOf(".0")+2) {
        //没找到
    } else {
        string = string.replace(".0","")
    }
    return string
}
}
