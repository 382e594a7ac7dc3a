/*
 * Presents a full-screen, three-page tutorial as a DialogFragment. onCreateDialog inflates the
 * layout at screen size, wraps it in an AlertDialog through createDialog and then binds views in
 * initViews. Each tap on the next button advances step and swaps the visible image; the third tap
 * closes the dialog, and skip closes it at once. show guards against adding the fragment twice.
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

class RecordTutorialDialog : DialogFragment(), View.OnClickListener {

    private var tutorialImage1: ImageView? = null
    private var tutorialImage2: ImageView? = null
    private var tutorialImage3: ImageView? = null
    private var skipButton: ImageView? = null
    private var nextButton: ImageView? = null

    private var dialog: AlertDialog? = null
    private lateinit var dialogView: View
    private var mContext: Context? = null

    /**
     * Counts next taps: 0 and 1 switch images, 2 dismisses. It is not written to the saved state,
     * so a recreated fragment starts again at 0.
     */
    private var step = 0

    /**
     * Throws NullPointerException when activity is null; the CENTER gravity set here is replaced
     * by BOTTOM in onStart.
     */
    fun createDialog(activity: Context?, view: View): AlertDialog {
        val builder = AlertDialog.Builder(activity!!)
        builder.setView(view)
        val dialog = builder.create()
        if (dialog.window != null) {
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
            dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        }
        return dialog
    }

    /**
     * Must run after onCreateDialog assigns dialogView, because reading that lateinit field
     * earlier throws UninitializedPropertyAccessException.
     */
    fun initViews() {
        tutorialImage1 = dialogView.findViewById(R.id.ivTutorial)
        tutorialImage2 = dialogView.findViewById(R.id.ivTutorial2)
        tutorialImage3 = dialogView.findViewById(R.id.ivTutorial3)
        skipButton = dialogView.findViewById(R.id.ivSkip)
        nextButton = dialogView.findViewById(R.id.ivNext)
        val llTutorial = dialogView.findViewById<ConstraintLayout>(R.id.clTutorial)
        nextButton?.setOnClickListener(this)
        skipButton?.setOnClickListener(this)
    }

    fun showTutorial(fragmentManager: FragmentManager) {
        this.show(fragmentManager, "RecordTutorialDialog")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivSkip -> {
                dismiss()
            }

            R.id.ivNext -> {
                // Example: the first tap shows image 2, the second shows image 3 and swaps the
                // button image, the third dismisses; step grows after every branch.
                when (step) {
                    0 -> {
                        tutorialImage1?.let { CommonUtils.setVisible(it, false) }
                        tutorialImage2?.let { CommonUtils.setVisible(it, true) }
                        tutorialImage3?.let { CommonUtils.setVisible(it, false) }
                    }

                    1 -> {
                        tutorialImage1?.let { CommonUtils.setVisible(it, false) }
                        tutorialImage2?.let { CommonUtils.setVisible(it, false) }
                        tutorialImage3?.let { CommonUtils.setVisible(it, true) }
                        // 修改图片
                        nextButton?.setImageResource(R.mipmap.tutorial_know)
                    }

                    2 -> {
                        dismiss()
                    }
                }
                step++
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mContext = activity
        val inflater = LayoutInflater.from(mContext)
        dialogView = inflater.inflate(R.layout.detail_dialog_record_tutorial, null)
        dialogView.setPadding(0, 0, 0, 0)
        // Both casts require the host to be an Activity.
        dialogView.minimumWidth = CommonUtils.getScreenWidth(mContext as Activity)
        dialogView.minimumHeight = CommonUtils.getScreenHeight(mContext as Activity)
        dialogView.requestLayout()
        dialogView.invalidate()
        dialog = createDialog(mContext, dialogView)
        initViews()
        return dialog as AlertDialog
    }

    override fun onStart() {
        super.onStart()
        // isFullScreen is always true, so every start stretches the window to fill its parent.
        if (isFullScreen) {
            val window = getDialog()!!.window
            if (window != null) {
                val params = window.attributes
                params.gravity = Gravity.BOTTOM
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = params
            }
        }
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // Skips the call when the fragment is already added, visible or being removed, so repeated
        // calls do not add it twice.
        if (!isAdded && !isVisible && !isRemoving) {
            try {
                manager.beginTransaction().remove(this).commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Allowing state loss lets the dialog show after the host has saved its state, where a
            // plain commit would throw IllegalStateException.
            ft.commitAllowingStateLoss()
        }
    }


    val isFullScreen: Boolean
        get() = true
}
