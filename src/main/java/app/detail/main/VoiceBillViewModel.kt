/*
 * Drives voice entry of a bill: AudioRecordManager state events update RecordPopupWindow and, on
 * start, launch SpeechRecognizer, whose callback messages reach `handler` on the main thread.
 * Recognized text, either parsed in `handler` or taken from `onVoiceResult`, goes to
 * `VoiceBillPresenter.sendVoiceBill`. `onSuccess` then copies the returned bill fields into extras
 * for RecordingActivity and finishes the current activity. `initRecognizer` must run before any
 * recording, `cancelRecognition` or `stopRecognition`, because it sets the lateinit `recognizer`,
 * `popWindow` and `audioDir` those paths use.
 */
package app.detail.main

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import app.base.ApiResponse
import app.base.BaseViewModel
import app.bill.calculator.VoiceBillPresenter
import app.databinding.VoiceBillBinding
import app.popup.RecordPopupWindow
import app.speech.recog.AutoCheck
import app.speech.recog.RecognitionCallback
import app.speech.recog.SpeechRecognizer
import app.state.AudioRecordManager
import app.state.StateCallback
import app.util2.Logger
import com.tool.ellatix.detail.api.bean.VoiceBillResponse
import com.tool.ellatix.detail.ui.RecordingActivity
import java.io.File

class VoiceBillViewModel : BaseViewModel<VoiceBillBinding>() {
    private val presenter = VoiceBillPresenter(this)

    private lateinit var recognizer: SpeechRecognizer

    private lateinit var audioDir: File

    private lateinit var popWindow: RecordPopupWindow

    private val audioCacheDirName = "audio_cache"

    /**
     * Handed to AudioRecordManager.setMaxDuration in initAudioRecord; its unit is whatever that
     * manager uses.
     */
    private val maxDuration = 20

    /**
     * 子线程传递的消息，需要在主线程更新UI
     */
    private val handler: Handler = object : Handler() {
        // Only messages containing the marker phrase are acted on; all other callback text is
        // ignored. Example: obj "识别结束，结果是“买菜20元”" gives i at the left quote, and the substring
        // from i + 1 up to the right quote yields 买菜20元, which is sent to the presenter.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var infoStr = msg.obj.toString()
            val startStr = "识别结束，结果是"
            // 获取"识别结束，结果是"这个字符的index
            var i = infoStr.indexOf(startStr, 0)
            if (i != -1) { // 存在"识别结束，结果是"
                // After this step i points at the left quote itself, which is why the substring
                // starts at i + 1.
                i += startStr.length
                // 跳过"识别结束，结果是"字符和左引号，截取到右引号
                infoStr = infoStr.substring(i + 1, infoStr.indexOf("”", i + 1))
                presenter.sendVoiceBill(infoStr)
            }
        }
    }

    /**
     * The response is cast to VoiceBillResponse. When data is null no screen is opened, but the
     * activity is still finished. startActivity comes before finish, so the new screen is launched
     * while mContext is still alive.
     */
    override fun onSuccess(json: ApiResponse) {
        super.onSuccess(json)
        val response = json as VoiceBillResponse
        val data = response.data
        if (data != null) {
            val remark = data.remark
            val createDate = data.create_date
            val amount = data.amount
            val is_income = data.is_income
            val category_id = data.category_id
            // 跳转到识别界面
            val intent = Intent(mContext, RecordingActivity::class.java)
            // 将录音转文字的结果存放intent进行传递，由RecordingActivity进行接收
            intent.putExtra("Voice_bill_name", remark)
            // The extra keys must match the ones RecordingActivity reads, or the fields arrive
            // empty.
            intent.putExtra("Voice_bill_createDate", createDate)
            intent.putExtra("Voice_bill_amount", amount)
            intent.putExtra("Voice_bill_is_income", is_income)
            intent.putExtra("Voice_bill_category_id", category_id)
            mContext.startActivity(intent)
        }
        (mContext as Activity).finish()
    }

    /**
     * 语音相关
     */
    fun initRecognizer() {
        // 弹出框和对话（录音时弹出的窗口）
        popWindow = RecordPopupWindow(mContext)
        // 回调
        val callback =
            RecognitionCallback(handler)
        // 创建识别器 -> recognizer
        recognizer = SpeechRecognizer(mContext, callback)

        // 文件的保存目录
        audioDir = File(mContext.externalCacheDir, audioCacheDirName)
        // mkdirs runs only when the folder is missing, so repeated initialisation leaves existing
        // cached audio in place.
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }
        // 初始化录音
        initAudioRecord()
    }


    /**
     * Configures the instance from getInstance(mContext) with the cache path, the duration limit
     * and a callback that maps each recording state to a popup update.
     */
    private fun initAudioRecord() {
        AudioRecordManager.getInstance(mContext).setAudioCachePath(audioDir.absolutePath)
        AudioRecordManager.getInstance(mContext).setMaxDuration(maxDuration)
        AudioRecordManager.getInstance(mContext).setStateCallback(object : StateCallback {
            override fun onStart() {
                // The popup is anchored to the root view of ivVoice, so it drops from the top of
                // the whole layout rather than from the icon.
                popWindow.showAsDropDown(mDataBinding.ivVoice.rootView)
                // 开始识别 --> startRecognition()
                startRecognition()
            }

            override fun onStop() {
                popWindow.showLoosenToCancel()
            }

            override fun onPause() {
                popWindow.showRemoveToCancel()
            }

            override fun onResume() {
                popWindow.dismiss()
            }

            override fun onProgress(duration: Int) {
                popWindow.showDuration(duration)
            }

            override fun onFinish() {
                popWindow.dismiss()
            }

            override fun onCancel() {
                popWindow.showRecordTooShort()
            }

            override fun onCodeChanged(i: Int) {
                popWindow.updateVolume(i)
            }
        })
    }

    /**
     * 识别完成，处理识别过程中的数据
     * @param requestCode
     * @param resultCode
     * @param data
     */
    fun onVoiceResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored. result begins as "", so an OK result
        // with a null or empty list stays empty and returns at the check below.
        if (requestCode == 2) {
            var result: String? = ""
            if (resultCode == Activity.RESULT_OK) {
                // 提取精简结果，会含标点符号 以列表的形式返回，一般取[0]即可
                val list = data!!.getStringArrayListExtra("results")
                if (list != null && list.size > 0) {
                    result += list[0]
                }
            } else {
                result = "没有结果"
            }
            // The "没有结果" placeholder set for a non-OK result is rejected here as well, so only
            // non-empty recognized text reaches the presenter.
            if (result == null || result.isEmpty() || result == "没有结果") return
            // 输出结果
            presenter.sendVoiceBill(result)
        }
    }

    /**
     * Needs initRecognizer to have run first; otherwise the lateinit recognizer throws.
     */
    fun cancelRecognition() {
        recognizer.cancel()
    }

    /**
     * 自定义参数，开始识别
     */
    private fun startRecognition() {
        // LinkedHashMap keeps the parameters in the order AutoCheck adds them. A new AutoCheck is
        // built for each recognition start.
        val params: MutableMap<String, Any> =
            LinkedHashMap()
        // 填好必要参数
        val autoCheck = AutoCheck(mContext, VoiceResultHandler(), false)
        autoCheck.addParams(params)
        // 开始识别
        recognizer.start(params)
    }

    /**
     * 录音的结束和取消
     */
    fun stopAudioRecord() {
        // Stops only the recording; the recognizer keeps running, unlike stopRecognition, which
        // stops both.
        AudioRecordManager.getInstance(mContext).stopRecording()
    }

    /**
     * 语音识别销毁
     */
    fun stopRecognition() {
        AudioRecordManager.getInstance(mContext).stopRecording()
        recognizer.stop()
    }


    /**
     * 处理语音识别结果
     */
    class VoiceResultHandler() : Handler() {
        /**
         * Handles only what == 100, whose obj must be an AutoCheck. It locks on that instance
         * while reading message so the read does not interleave with other code synchronized on
         * it.
         */
        override fun handleMessage(msg: Message) {
            // log输出
            if (msg.what == 100) {
                val logHandler: AutoCheck = msg.obj as AutoCheck
                synchronized(logHandler) {
                    val message = logHandler.message
                    Logger.debug("VoiceBillViewModel", message)
                }
            }

        }
    }
}
