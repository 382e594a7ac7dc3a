/*
 * A floating image that the user can drag once a press has lasted over 100 ms, clamped to the
 * screen. A quick tap opens a FirstWelfareDialog and hides the view. onTouchEvent drives
 * everything: ACTION_DOWN records the raw position and pressTime, and each ACTION_MOVE shifts the
 * view by the distance since the last recorded position. ACTION_UP either shows the dialog or
 * snaps the view to a fixed horizontal slot at the left. The down position and press time are
 * shared across events, so a move or up relies on a preceding down.
 */
package com.tool.jizhang.welfare.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.privacy.dialog.FirstWelfareDialog
import app.util2.CommonUtils
import app.util2.Logger

/**
 * The non-null assertion throws if the view is created with a null context.
 */
class CustomView(context: Context?, attrs: AttributeSet?) :
    AppCompatImageView(context!!, attrs) {

    /**
     * Last raw touch position; updated after each move step so every step applies only the
     * movement since the previous event.
     */
    private var downX = 0
    private var downY = 0
    /**
     * Captured from the very first touch event only and used only for logging.
     */
    private var startRawX = 0
    private var startRawY = 0

    /**
     * elapsedRealtime of the last ACTION_DOWN, against which isLongPress measures.
     */
    private var pressTime: Long = 0 //默认值

    private var actionSheet: FirstWelfareDialog? = null

    //按压100毫秒为长按
    val isLongPress: Boolean
        get() = SystemClock.elapsedRealtime() - pressTime > 100

    private var isFirstTouch = true

    private val displayMetrics: DisplayMetrics

    /**
     * Display size in pixels, used as the right and bottom limits when clamping a drag.
     */
    private val screenWidth: Int

    private val screenHeight: Int

    /**
     * Target bounds for layout; every drag step recomputes all four from the current frame before
     * use.
     */
    private var viewLeft = 30
    private var viewRight = 200
    private var viewTop: Int
    private var viewBottom: Int

    init {

        //获取手机的宽高
        displayMetrics = resources.displayMetrics
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels

        viewTop = top
        viewBottom = bottom
    }

    /**
     * Returns true for every event, so the view keeps receiving the move and up events that follow
     * ACTION_DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //一开始需要获取初始的屏幕距离
        if (isFirstTouch) {
            startRawX = event.rawX.toInt()
            startRawY = event.rawY.toInt()
            isFirstTouch = false
            Logger.debug("ACTION_DOWN_isFirst", "x -> $startRawX ------- y -> $startRawY")
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //获取x和y距离屏幕左边和上边的距离
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
                pressTime = SystemClock.elapsedRealtime()
                Logger.debug("ACTION_DOWN", "x -> $downX ------- y -> $downY")
            }

            MotionEvent.ACTION_MOVE ->
                //如果当前为长按时间
                if (isLongPress) {
                    //计算改变的距离
                    val disX = event.rawX.toInt() - downX
                    val disY = event.rawY.toInt() - downY

                    Logger.debug("ACTION_MOVE", "x -> $disX ------- y -> $disY")

                    //屏幕的宽高是确定的，改变left、right、top、bottom四个值，这里要改变上下左右4个值
                    viewLeft = left + disX
                    viewRight = right + disX
                    viewBottom = bottom + disY
                    viewTop = top + disY
                    // Clamping keeps the size and pins the edge that crossed the screen border.
                    // Example: screen width 1080, view width 170, right 1000, disX 120 gives
                    // viewRight 1120, clamped to 1080 with viewLeft 910.
                    if (viewLeft < 0) {
                        viewLeft = 0
                        viewRight = width
                    }

                    if (viewTop < 0) {
                        viewTop = 0
                        viewBottom = height
                    }

                    if (viewRight > screenWidth) {
                        viewRight = screenWidth
                        viewLeft = screenWidth - width
                    }

                    if (viewBottom > screenHeight) {
                        viewBottom = screenHeight
                        viewTop = screenHeight - height
                    }

                    //重新设置布局
                    layout(viewLeft, viewTop, viewRight, viewBottom)
                    //记录本次触摸位置
                    downX = event.rawX.toInt()
                    downY = event.rawY.toInt()
                }

            // isLongPress is time since ACTION_DOWN, not distance moved. A release within 100 ms
            // opens the dialog and hides the view, while a longer press, even without movement,
            // snaps the view back.
            MotionEvent.ACTION_UP ->
                //如果是点击事件，弹出弹窗并隐藏自身
                if (!isLongPress) {
                    if (actionSheet == null)
                        actionSheet = FirstWelfareDialog()
                    actionSheet?.showDialog((context as AppCompatActivity).supportFragmentManager)
                    CommonUtils.setVisible(this, false)
                } else {
                    //如果是滑动，松手后移动到屏幕左侧
                    layout(10, top, 200, bottom)

                }
        }
        return true
    }

}
