/*
 * A three-page tutorial dialog shown over the whole screen. onCreateDialog inflates a screen-sized
 * layout, wraps it in an AlertDialog and then binds the page images and buttons. Each tap on Next
 * advances step: the first tap shows the second image, the second shows the third and swaps the
 * Next icon, and the third closes the dialog. Skip closes it at once. onStart stretches the window
 * to match its parent, and the show override avoids adding the fragment twice.
 */
package app.statistics.tutorial

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util2.CommonUtils
import com.tool.ellatix.R

/**
 * 统计教程弹窗
 */
class TutorialDialogFragment : DialogFragment(), View.OnClickListener {

    private lateinit var dialogView: View
    private var ivTutorial1: ImageView? = null
    private var ivTutorial2: ImageView? = null
    private var ivTutorial3: ImageView? = null
    private var ivSkip: ImageView? = null
    private var ivNext: ImageView? = null
    /**
     * Counts taps on Next. Values 0, 1 and 2 each have an action, and any later value does
     * nothing.
     */
    private var step = 0

    /**
     * Removes the decor view's padding and sets a custom background, so the inflated view fills
     * the window without the default dialog inset.
     */
    private fun createDialog(context: Context, view: View): AlertDialog {
        val builder = AlertDialog.Builder(context)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window?.let {
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
            it.getDecorView().setPadding(0, 0, 0, 0)
        }
        return dialog
    }

    /**
     * Must run after dialogView is inflated in onCreateDialog. Otherwise the lateinit property
     * throws.
     */
    private fun initViews() {
        ivTutorial1 = dialogView.findViewById<ImageView>(R.id.ivTutorial)
        ivTutorial2 = dialogView.findViewById<ImageView>(R.id.ivTutorial2)
        ivTutorial3 = dialogView.findViewById<ImageView>(R.id.ivTutorial3)
        ivSkip = dialogView.findViewById<ImageView>(R.id.ivSkip)
        ivNext = dialogView.findViewById<ImageView>(R.id.ivNext)

        ivNext?.setOnClickListener(this)
        ivSkip?.setOnClickListener(this)
    }

    /**
     * Uses a fixed tag, so callers never have to pick one.
     */
    fun showTutorial(manager: FragmentManager) {
        show(manager, "StatisticalTutorialDialog")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivSkip -> {
                dismiss()
            }

            R.id.ivNext -> {
                // Trace: step 0 shows page 2 and becomes 1, step 1 shows page 3 and becomes 2, and
                // step 2 dismisses.
                when (step) {
                    0 -> {
                        ivTutorial1?.let { CommonUtils.setVisible(it, false) }
                        ivTutorial2?.let { CommonUtils.setVisible(it, true) }
                        ivTutorial3?.let { CommonUtils.setVisible(it, false) }
                    }

                    1 -> {
                        ivTutorial1?.let { CommonUtils.setVisible(it, false) }
                        ivTutorial2?.let { CommonUtils.setVisible(it, false) }
                        ivTutorial3?.let { CommonUtils.setVisible(it, true) }
                        // The last page swaps the Next icon, because the next tap closes the
                        // dialog rather than advancing.
                        ivNext?.setImageResource(R.mipmap.tutorial_know)
                    }

                    2 -> dismiss()
                }
                // Runs even on the dismissing tap, so step ends at 3.
                step++
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 传递上下文
        val context = requireActivity()
        val inflater = LayoutInflater.from(context)

        // 保证 dialogView 已被赋值
        dialogView = inflater.inflate(R.layout.statistical_dialog_tutorial, null)
        dialogView.setPadding(0, 0, 0, 0)
        // A minimum size equal to the screen keeps the dialog content from shrinking to wrap its
        // images.
        dialogView.minimumWidth = CommonUtils.getScreenWidth(context)
        dialogView.minimumHeight = CommonUtils.getScreenHeight(context)
        dialogView.requestLayout()
        dialogView.invalidate()

        val alertDialog = createDialog(context, dialogView)
        initViews()
        return alertDialog
    }

    override fun onStart() {
        super.onStart()
        if (shouldFullScreen()) {
            // dialog is non-null here because onCreateDialog has already returned it before
            // onStart.
            dialog!!.window?.let {
                val tmpLp = it.attributes
                // With width and height both MATCH_PARENT, the bottom gravity has no visible
                // effect on placement.
                tmpLp.gravity = Gravity.BOTTOM
                tmpLp.width = WindowManager.LayoutParams.MATCH_PARENT
                tmpLp.height = WindowManager.LayoutParams.MATCH_PARENT
                it.attributes = tmpLp
            }
        }
    }

    /**
     * Always true, so onStart always applies the full-screen attributes.
     */
    private fun shouldFullScreen(): Boolean = true

    /**
     * Adds the fragment only when it is not already added, visible or being removed, so repeated
     * calls do not stack copies.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isVisible && !isRemoving) {
            try {
                // A failure in this removal is only printed, and the add below still runs.
                manager.beginTransaction().remove(this).commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Allowing state loss lets the dialog be shown after the activity has saved its state
            // without throwing. The transaction may then be lost if that state is restored.
            ft.commitAllowingStateLoss()
        }
    }
}
