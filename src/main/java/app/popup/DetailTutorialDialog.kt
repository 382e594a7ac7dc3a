/*
 * Runs a three-page tutorial as a full-screen DialogFragment. onCreateDialog inflates the layout
 * at screen size, wraps it in an AlertDialog and then wires the skip and next buttons, and onStart
 * stretches the dialog window to match the parent. Each next tap advances a step counter through
 * the three tutorial images and dismisses after the last, while skip dismisses at once. The show
 * override skips adding the fragment when it is already added, visible or being removed.
 */
package app.popup

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util2.CommonUtils
import com.tool.ellatix.R

class DetailTutorialDialog : DialogFragment(), View.OnClickListener {
    lateinit var dialogView: View
    private var dialog: AlertDialog? = null
    private var context: Context? = null

    private var tutorialImage1: ImageView? = null
    private var tutorialImage2: ImageView? = null
    private var tutorialImage3: ImageView? = null
    private var skipButton: ImageView? = null
    private var nextButton: ImageView? = null
    /**
     * Counts next taps: 0 moves to the second image, 1 to the third, 2 dismisses; nothing resets
     * it within one instance.
     */
    private  var step = 0

    /**
     *   创建alertdialog实例
     */
    private fun createDialog(context: Context?, view: View): AlertDialog {
        // Throws NullPointerException when context is null, as when activity is null in
        // onCreateDialog.
        val builder = AlertDialog.Builder(context!!)
        builder.setView(view)
        val dialog = builder.create()
        dialog.apply {
            if(window!=null){
                window?.apply {
                    setGravity(Gravity.CENTER)
                    setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
                    // Zero decor padding lets the content reach the edges of the window.
                    decorView.setPadding(0,0,0,0)
                }
            }
        }
        return dialog
    }



    /// 初始化
    private fun initViews() {
        // Reads from dialogView, so it must run after onCreateDialog has inflated it.
        tutorialImage1 = dialogView.findViewById(R.id.ivTutorial)
        tutorialImage2 = dialogView.findViewById(R.id.ivTutorial2)
        tutorialImage3 = dialogView.findViewById(R.id.ivTutorial3)
        skipButton = dialogView.findViewById(R.id.ivSkip)
        nextButton = dialogView.findViewById(R.id.ivNext)

        val clTutorial = dialogView.findViewById<ConstraintLayout>(R.id.clTutorial)

        nextButton?.apply {
            setOnClickListener(this@DetailTutorialDialog)
        }
        skipButton?.apply{
            setOnClickListener(this@DetailTutorialDialog)
        }
    }

    fun showDialog(manager: FragmentManager){
        show(manager, "DetailTutorialDialog")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivSkip -> {

                dismiss()
            }
            R.id.ivNext -> {
                when (step) {
                    0 -> {



                        tutorialImage1?.let { CommonUtils.setVisible(it,false) }
                        tutorialImage2?.let { CommonUtils.setVisible(it,true) }
                        tutorialImage3?.let {  CommonUtils.setVisible(it,false) }
                    }
                    1 -> {
                        tutorialImage1?.let { CommonUtils.setVisible(it,false) }
                        tutorialImage2?.let { CommonUtils.setVisible(it,false) }
                        tutorialImage3?.let { CommonUtils.setVisible(it,true) }
                        // On the last image the next button's picture changes to tutorial_know,
                        // and the following tap hits step 2 and closes.
                        nextButton?.setImageResource(R.mipmap.tutorial_know)
                    }
                    2 -> {
                        dismiss()
                    }
                }
                // Runs after every branch, including the dismiss, so taps after step 2 reach step
                // 3 and match no case.
                step += 1
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        context = activity
        dialogView = LayoutInflater.from(context).inflate(R.layout.detail_dialog_tutorial, null)
        dialogView.setPadding(0, 0, 0, 0)
        // These casts need the host to be an Activity; the screen width and height become the
        // view's minimum size.
        dialogView.minimumWidth = CommonUtils.getScreenWidth(context as Activity)
        dialogView.minimumHeight = CommonUtils.getScreenHeight(context as Activity)
        dialogView.requestLayout()
        dialogView.invalidate()
        dialog = createDialog(context, dialogView)
        // Comes after createDialog so that the listeners are attached to the views of the layout
        // that the dialog actually shows.
        initViews()
        return dialog as AlertDialog
    }

    protected fun isFullScreen(): Boolean {
        return true
    }


    override fun onStart() {
        super.onStart()
        if(isFullScreen()){
            // getDialog() is non-null here because onCreateDialog has already returned the
            // AlertDialog.
            var window = getDialog()!!.window;
            if (window != null) {
                val params:WindowManager.LayoutParams  = window.attributes
                // Gravity BOTTOM replaces the CENTER gravity set in createDialog; with
                // MATCH_PARENT on both axes the dialog fills the screen.
                params.gravity=Gravity.BOTTOM  //控制在底部弹出
                params.width= WindowManager.LayoutParams.MATCH_PARENT
                params.height=WindowManager.LayoutParams.MATCH_PARENT  //满屏纵向
                window.attributes = params;
            }
        }
    }

    /**
     * 常用加载dialog方法
     *
     * @param manager
     * @param tag
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Prevents adding this same fragment a second time, such as on a quick double tap.
        if (isAdded || isVisible || isRemoving) return
        try {
            // Removes any earlier transaction of this fragment first; an exception here is only
            // printed and the add still goes ahead.
            manager.beginTransaction().remove(this).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Allowing state loss lets the add go through without throwing even after the activity has
        // saved its state, though it may then be lost.
        ft.commitAllowingStateLoss()
    }

    /**
     * clear cached views
     */
    protected fun clearCachedViews() {
        // Does nothing when cachedViews is null.
        if (cachedViews != null) {
            cachedViews!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }


    private var cachedViews: HashMap<Int, View>? = null
}
