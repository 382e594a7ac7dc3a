/*
 * Runs the main screen. It holds a tab ViewPager whose page changes go to the view model, a
 * hold-to-record voice button, and buttons that open the recording or welfare screens. Most state
 * and actions go through viewModel, which initViewModel sets up before any other call.
 * Update-install results and notification intents can also drive the view model. A second back
 * press within two seconds closes the app.
 */
package com.tool.ellatix.detail.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.View
import androidx.annotation.RequiresApi
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.databinding.HomeBaseBinding
import app.detail.adapter.MainPagerAdapter
import app.detail.main.MainTabsFragment
import app.util2.CommonUtils
import app.util2.ToastUtil
import app.analytics.AnalyticsTracker
import app.state.VoiceManager
import app.update.UpdateDialog
import com.tool.ellatix.R
import com.tool.jizhang.detail.widget.RecordAudioButton
import com.tool.ellatix.welfare.ui.WelfareActivity
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap

class MainActivity : BaseActivity<HomeBaseBinding, MainTabsFragment>(), ViewPager.OnPageChangeListener,
    View.OnClickListener {
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private var lastBackPressTime: Long = 0

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first, ahead of the calls below that use viewModel and mDataBinding.
        initViewModel(MainTabsFragment::class.java, R.layout.activity_main)
        viewModel.setupView()
        setupViews()
    }

    fun setupViews() {
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        mDataBinding.mainViewPager.offscreenPageLimit = 3
        mDataBinding.mainViewPager.addOnPageChangeListener(this)
        mDataBinding.mainViewPager.adapter = MainPagerAdapter(supportFragmentManager)
        mDataBinding.recordAudioVoice.setOnVoiceButtonCallBack(object : RecordAudioButton.OnVoiceButtonCallBack {
            override fun onContinueRecord() {

            }

            override fun onStopRecord() {
                VoiceManager.stopRecognition()
            }

            override fun onStartRecord() {
                // A VIP state of 0 or 2 opens the VIP page instead of recording. Any other value
                // shows the voice popup anchored to the pager's root view.
                when (CommonUtils.getVipState()) {
                    0, 2 -> {
                        AnalyticsTracker.openVipPage(this@MainActivity, "5")
                    }
                    else -> {
                        VoiceManager.showAtAnchor(
                            mDataBinding.mainViewPager.rootView,
                            0
                        )
                    }
                }
            }

            override fun onCancelRecord() {
            }
        })
        mDataBinding.ivAdd.setOnClickListener(this)
        mDataBinding.ivManual.setOnClickListener(this)
    }

    /**
     * The event carries only the name under its key. mealType goes only to the picker refresh.
     */
    fun reportDateSelected(mealType: Int, name: String) {
        val trackParams = HashMap<String, String>()
        trackParams["chang_ji"] = name
        AnalyticsTracker.onEventWithParams(
            "riqi",
            trackParams
        )
        viewModel.refreshPicker(mealType)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Runs for both swipes and programmatic page changes, so the view model's tab state follows
     * the pager.
     */
    override fun onPageSelected(position: Int) {
        viewModel.selectTab(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the OK result and the install request code must match. Any other result is ignored.
        if (resultCode == Activity.RESULT_OK
            && requestCode == UpdateDialog.installRequestCode
        ) {
            viewModel.runUpdate()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing extra defaults to false, so a plain relaunch keeps the current tab. A
        // notification intent selects tab 1 and switches the page to 1.
        intent.getBooleanExtra("NOTIFICATION", false).let {
            if (it) {
                viewModel.selectTab(1)
                viewModel.switchPage(1)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivAdd -> {
                // A coinStatus of 0 opens the recording screen with the same event as ivManual.
                // Any other value hides the red dot, pauses the shake animation and opens the
                // welfare screen.
                if (viewModel.coinStatus == 0) {
                    MobclickAgent.onEvent(this@MainActivity, "Um_Event_Accounting3")
                    startActivity(Intent(this@MainActivity, RecordingActivity::class.java))
                } else {
                    CommonUtils.setVisible(mDataBinding.tvRedOval, false)
                    viewModel.pauseShakeAnimation()
                    startActivity(Intent(this@MainActivity, WelfareActivity::class.java))
                }
            }
            R.id.ivManual -> {
                MobclickAgent.onEvent(this@MainActivity, "Um_Event_Accounting3")
                startActivity(Intent(this@MainActivity, RecordingActivity::class.java))
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Always consumes the back key with true, so the default finish never runs and exit()
        // decides.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    fun exit() {
        // Example: with lastBackPressTime at 10000, a press at 11500 (1500 ms later) exits, while
        // a press at 12500 (2500 ms) shows the toast again and resets the time. A gap of exactly
        // 2000 ms counts as a second press.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showShortToast("再按一次后退键退出程序")
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finish()
            // Give finish() time to complete before killing the process
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                Process.killProcess(Process.myPid())
            }
        }
    }
}
