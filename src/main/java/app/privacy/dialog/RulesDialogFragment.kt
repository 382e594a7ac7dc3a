package app.privacy.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util2.Logger
import com.tool.ellatix.R

/**
 * Shows a rules text and title in a centered dialog that tvAgree closes. The dialog is built once
 * per fragment instance and reused on later shows.
 */
class RulesDialogFragment() : DialogFragment() {
    private val tag = "RulesDialog"

    /**
     * Content view of the dialog
     */
    lateinit var dialogView: View

    /**
     * AlertDialog instance
     */
    var alertDialog: AlertDialog? = null

    /**
     * Whether the dialog needs to be initialized
     */
    var needsInit = true

    /**
     * Activity Context, obtained in onCreateDialog
     */
    var activityContext: Context? = null

    /**
     * View cache, cleared when the view is destroyed
     */
    var cachedViews: HashMap<Any, Any>? = null
    /**
     * Both are applied only when non-empty. With null or "" the dialog keeps the layout's own
     * text.
     */
    var rules :String ?= ""
    var title:String ?= ""


    //---------------------------- Private Methods ---------------------------------

    private fun createDialog(context: Context?, view: View): AlertDialog {
        val builder = AlertDialog.Builder(context!!)
        builder.setView(view)
        val dialog = builder.create()

        dialog.window?.let {
            it.setGravity(Gravity.CENTER)
            // Outside taps never close the dialog, so tvAgree is the in-dialog way out.
            dialog.setCanceledOnTouchOutside(false)
            dialog.window!!.setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
            // Zero decor padding lets the dialog_norma_bg background reach the window edges.
            dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        }
        return dialog
    }


    /**
     * Initialize/setup views
     */
    private fun setupViews() {
        val tvAgree = dialogView.findViewById<TextView>(R.id.tvAgree)
        val tv_app_private_desc = dialogView.findViewById<TextView>(R.id.tv_app_private_desc)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        if (rules?.isNotEmpty() == true){
            tv_app_private_desc.text = rules
        }
        if (title?.isNotEmpty() == true){
            tvTitle.text = title
        }
        tvAgree.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

    }

     /**
      * Must run before the first onCreateDialog. setupViews reads these values only once, so later
      * calls do not change an already built dialog.
      */
     fun setContentAndTitle(content:String,title:String){
         rules = content;
         this.title = title
     }

    // --------------------- Other Public Methods -------------------------

    /**
     * Show Dialog method
     */
    fun showInFragmentManager(manager: FragmentManager) {
        show(manager, "CommentDialogFragment")
    }

    /**
     * Creates the dialog on first call and returns the cached instance afterwards
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Once needsInit is false, the same AlertDialog and view are returned, keeping text and
        // listeners from the first build.
        if (needsInit) {
            activityContext = activity
            dialogView = LayoutInflater.from(activityContext).inflate(R.layout.welfare_dialog_rules, null)
            alertDialog = createDialog(activityContext, dialogView) // Get dialog
            setupViews()
            needsInit = false
        }
        return alertDialog ?: throw TypeCastException("null cannot be cast to non-null type androidx.appcompat.app.AlertDialog")
    }

    /**
     * Callback when dialog starts
     */
    override fun onStart() {
        super.onStart()
        // Whether dialog width should match parent
        if (isFullWidth()) {
            // This runs only when isFullWidth is true. It always returns false, so the centered
            // layout from createDialog stays.
            val dialog = dialog!!
            dialog.window?.let {
                it.setBackgroundDrawableResource(R.drawable.dialog_norma_bg)
                // Override the default layout parameters, stretch width, bottom movement
                val lp = it.getAttributes()
                lp.gravity = Gravity.BOTTOM
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = lp
            }
        }
    }

    /**
     * Shows the dialog, removing any earlier transaction of this fragment first
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment that is already added, visible or being removed is not added again. The call
        // is just logged.
        if (!this.isAdded && !this.isVisible && !this.isRemoving) {
            try {
                // Remove first, then add again
                manager.beginTransaction().remove(this).commit()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error(this.tag, "移除出现问题：$e")
            }
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // commitAllowingStateLoss lets show run after the host saved its state. In that case
            // the add can be lost on restore.
            ft.commitAllowingStateLoss()
        } else {
            Logger.error(this.tag, "对话框还没销毁")
        }
    }

    /**
     * Method to support clearing the view cache when dialog is unbound
     */
    private fun clearCachedViews() {
        if (null != cachedViews) {
            cachedViews!!.clear()
        }
    }


    /**
     * Get whether dialog width should match parent, always false
     *
     * @return
     */
    fun isFullWidth(): Boolean {
        return false
    }

    /**
     * Calls onDestroyView when unbinding the view
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clear cache
        clearCachedViews()
    }
}
