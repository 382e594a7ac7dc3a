/*
 * Singleton that ties an AudioRecordManager recording session to a SpeechRecognizer and a
 * RecordPopupWindow. initialize must run first: it creates the popup, the recognizer and the
 * external cache folder, then configureRecorder points the recorder at that folder and installs
 * Listener. showAtAnchor stores the target offset and starts recording. The recorder's onStart
 * callback then starts recognition, and resultHandler extracts the final text and posts it on
 * EventBus as a MessageModel tagged with that offset. Other recorder state changes only switch the
 * popup's prompts.
 */
package app.state

import android.os.Handler
import android.os.Message
import android.view.View
import com.tool.ellatix.MyApp
import app.model.MessageModel
import app.popup.RecordPopupWindow
import app.speech.recog.AutoCheck
import app.speech.recog.RecognitionCallback
import app.speech.recog.SpeechRecognizer
import app.util2.Logger
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.LinkedHashMap

//语音清单
object VoiceManager {
    var audioDir: File? = null
    var voiceView: RecordPopupWindow? = null
    var recognizer: SpeechRecognizer? = null
    const val maxDuration = 20
    const val audioCacheName = "audio_cache"

    class Listener : StateCallback {
        override fun onStart() {
            startRecognition()
        }

        override fun onStop() {
            voiceView?.showLoosenToCancel()
        }

        override fun onPause() {
            voiceView?.showRemoveToCancel()
        }

        override fun onResume() {
            voiceView?.dismiss()
        }

        override fun onProgress(progress: Int) {
            voiceView?.showDuration(progress)
        }

        override fun onFinish() {

        }

        override fun onCancel() {
            voiceView?.showRecordTooShort()
        }

        override fun onCodeChanged(code: Int) {
            voiceView?.updateVolume(code)
        }
    }

    /**
     * Receives AutoCheck results; only what == 100 is handled, and that result is only logged.
     */
    class ResultHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // AutoCheck 回传的检测结果
            if (msg.what == 100) {
                val msgAutoCheck = msg.obj as AutoCheck
                synchronized(msgAutoCheck) {
                    val message = msgAutoCheck.message
                    Logger.debug("VoiceBillViewModel", message)
                }
            }
        }
    }

    /**
     * Handler given to RecognitionCallback. Each message's obj is turned into text and searched
     * for the end-of-recognition marker; messages without it are ignored.
     */
    var resultHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var resultStr = msg.obj.toString()
            val flag = "识别结束，结果是"
            val index = resultStr.indexOf(flag)
            // The start index skips the marker plus one character, the opening quote, and the end
            // is the next ” after it. For example, marker followed by “hello” yields hello.
            if (index != -1) {
                // 跳过标记后的引号，截取到下一个右引号为止
                resultStr = resultStr.substring(index + flag.length + 1, resultStr.indexOf("”", index + flag.length + 1))
                Logger.debug("mRecognizerHandler",resultStr)
                // anchorOffset is read when the result arrives, so a later showAtAnchor call tags
                // this text with the newer offset.
                EventBus.getDefault().post(MessageModel(anchorOffset,resultStr))
            }
        }
    }

    fun configureRecorder(){
        // audioDir!! requires initialize to have created the folder first, so calling this earlier
        // throws.
        AudioRecordManager.getInstance(MyApp.instance).audioCachePath = audioDir!!.absolutePath
        AudioRecordManager.getInstance(MyApp.instance).maxDuration = maxDuration
        AudioRecordManager.getInstance(MyApp.instance).setStateCallback(Listener())
    }

    fun initialize() {
        // The null check on recognizer turns repeat calls into no-ops, so the popup, recognizer
        // and folder are set up once.
        if (recognizer == null) {
            val context = MyApp.instance
            voiceView = RecordPopupWindow(context)
            recognizer = SpeechRecognizer(context, RecognitionCallback(resultHandler))
            audioDir = File(context.externalCacheDir, audioCacheName)
            if (!audioDir!!.exists()) {
                audioDir!!.mkdirs()
            }

            configureRecorder()
        }
    }

    fun startRecognition() {
        val params = LinkedHashMap<String, Any>()
        // A fresh AutoCheck and ResultHandler are made on every start, and AutoCheck fills params
        // before they reach the recognizer.
        val autoCheck = AutoCheck(MyApp.instance, ResultHandler(), false)
        autoCheck.addParams(params)
        recognizer?.start(params)
    }

    var anchorOffset = 0;
    //显示指定位置的浮层
    fun showAtAnchor(rootView: View,offset:Int) {
        // Stored for resultHandler, which attaches it to the recognized text.
        anchorOffset = offset
        AudioRecordManager.getInstance(MyApp.instance).startRecording()
        voiceView?.showAsDropDown(rootView)
    }

    /**
     * Counterpart to showAtAnchor: it stops the recorder first, then the recognizer. The popup is
     * hidden only through the recorder's callbacks, such as onResume.
     */
    fun stopRecognition() {
        AudioRecordManager.getInstance(MyApp.instance).stopRecording()
        recognizer?.stop()
    }
}
