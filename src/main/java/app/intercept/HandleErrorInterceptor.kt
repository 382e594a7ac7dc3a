/*
 * Inspects each JSON response body passed in by the parent GzipJsonInterceptor and reacts to any
 * code other than 10000 with side effects only. It toasts the server message on the main thread,
 * posts an IndexHolder on EventBus for some codes, and asks LoginHelper to log in for 20000. The
 * response is always returned unchanged.
 */
package app.intercept

import app.holder.IndexHolder
import app.login.LoginHelper
import app.util2.Logger
import app.util2.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 处理错误类型
 */
class HandleErrorInterceptor(
) : GzipJsonInterceptor() {

    override fun onJsonBody(response: Response, url: String, body: String): Response {
        // A body that is not a JSON object is only logged; json stays null and all handling below
        // is skipped.
        val json = try {
            JSONObject(body)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        json?.apply {
            // A missing or non-numeric code becomes -1. That enters the error branch but matches
            // none of the specific codes.
            var code = optInt("code", -1)

            if (json.optInt("code", -1) == 10000) {
                //成功状态 不处理
            } else {
                //接口状态错误处理
                if (json.has("msg")) {
                    var gson = json.toString()
                    Logger.debug("HandleErrorInterceptor", gson)
                    val msg = getString("msg")
                    // 提示错误信息
                    CoroutineScope(Dispatchers.Main).launch {
                        // Toasts need the main thread, so display is launched on Dispatchers.Main;
                        // one exact message text is never shown.
                        if (msg != "今天已经签到过") {
                            ToastUtil.showShortToast(msg)
                        }
                    }
                    // 根据服务器code状态码进行相关处理
                    when (code) {

                        202, 204 -> {
                            // 全局广播
                            EventBus.getDefault().post(IndexHolder(code))
                        }

                    }
                    // Code 102 is broadcast like 202 and 204, but only when msg equals this exact
                    // text.
                    if (code == 102) {
                        if (msg == "未绑定手机号或者微信") {
                            EventBus.getDefault().post(IndexHolder(code))
                        }
                    }

                    // The login request is made from the interceptor's thread, and the response is
                    // still returned unchanged.
                    if (code == 20000) {
                        LoginHelper.instance.loginIfNeeded(true)
                    }
                }
            }
        }
        return response
    }
}
