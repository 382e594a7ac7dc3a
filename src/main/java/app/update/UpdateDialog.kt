/*
 * Shows a full-screen update prompt, then either installs an already downloaded APK or passes the
 * URL to a caller-supplied callback. downloadApk queues the file with DownloadManager and
 * registers a completion receiver that calls installApk. It also opens a progress popup that a
 * background thread keeps updated. showUpdateDialog must run first, because it stores the context
 * and anchor view that every later method reads. That context must be an Activity, since the
 * window dimming and the settings launch cast it to one.
 */
package app.update

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat
import com.tool.ellatix.MyApp
import com.tool.ellatix.R
import app.util2.CommonUtils
import app.util2.Logger
import com.luck.picture.lib.thread.PictureThreadUtils
import java.io.File

@SuppressLint("StaticFieldLeak")
/**
 *  app自动更新功能
 */
class UpdateDialog : PopupWindow() {
    private val logTag = "UpdateUtil"

    /**
     * 判断是否强制更新，若强制更新则不可以取消
     */
    private var forceUpdate = false

    /**
     * Set only by showUpdateDialog and null until then, so the many context!! reads throw if
     * another method runs first.
     */
    private var context: Context? = null

    /**
     * Anchor view for this popup and for the progress popup; reading it before showUpdateDialog
     * assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var mRootView: View

    /**
     * Changes the alpha of the whole host Activity window: 0.5 while this popup shows and 1 after
     * it is dismissed.
     */
    fun setWindowAlpha(alpha: Float) {
        val window = (context as Activity).window
        val layoutParams = (context as Activity).window.attributes
        layoutParams.alpha = alpha
        window.attributes = layoutParams
    }

    /**
     * Runs for every kind of dismissal, including outside touches when not forced, so the activity
     * never stays dimmed after this popup closes.
     */
    override fun dismiss() {
        super.dismiss()
        setWindowAlpha(1f)
    }

    /**
     * The target path is fixed, and the file already there is deleted before enqueueing so the old
     * APK is not left in place. The receiver is registered right after enqueue so it can match the
     * returned id. The path comes from the stored context, not the parameter.
     */
    fun downloadApk(url: String, context: Context) {
        val apkFile = File(getApkPath())
        // 创建DownloadManager对象
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // 创建下载请求对象
        val request = DownloadManager.Request(Uri.parse(url))
        // 设置下载保存路径
        request.setDestinationUri(Uri.fromFile(apkFile))

        // 开始下载
        apkFile.delete()
        val downloadId = downloadManager.enqueue(request)
        registerDownloadReceiver(downloadId)

        showDownloadProgress(downloadId, context)
    }

    /**
     * 获取apk保存路径
     */
    private fun getApkPath(): String {
        // 获取应用的下载目录下保存下载的APK文件
        val apkPath: String? = context!!.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/"
        // The file name is constant, so every download lands in one place where the confirm button
        // and installApk can find it again.
        Logger.debug(logTag, "$apkPath${"ellatix.apk"}")
        return "$apkPath${"ellatix.apk"}"
    }

    /**
     * Compares long version codes from the APK file and from the installed package. For example,
     * archive 42 against installed 41 gives true, and equal codes give false. An unparseable or
     * partial file gives false, so the caller downloads again.
     */
    private fun isApkNewer(apkFile: File): Boolean {
        val pm = context!!.packageManager
        val archive = pm.getPackageArchiveInfo(apkFile.absolutePath, 0) ?: return false
        val installed = pm.getPackageInfo(context!!.packageName, 0)
        return PackageInfoCompat.getLongVersionCode(archive) > PackageInfoCompat.getLongVersionCode(installed)
    }

    /**
     * Starts the system installer on the stored APK, with different handling by API level; only
     * the branches below O kill this process after starting it.
     */
    fun installApk() {
        //判断当前手机版本是否支持安装未知来源应用，如果不支持，弹出对话框提示打开未知来源应用安装权限设置
        val intent1 = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without the unknown-sources permission it only opens that settings page and returns;
            // the user has to press confirm again to install.
            if (!canInstallPackages(context)) {
                openInstallSettings(context)
            } else {
                val apkFile = File(getApkPath())
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                // The authority is the package name plus ".fileProvider" and must match a provider
                // declared for this app, or getUriForFile throws.
                val packageNameStr = CommonUtils.getPackageName(context!!)
                val apkUri =
                    FileProvider.getUriForFile(context!!, packageNameStr + ".fileProvider", apkFile)
                intent1.setDataAndType(apkUri, "application/vnd.android.package-archive")
                context!!.startActivity(intent1)
            }
        } else {
            //在7.0以上版本，不能直接使用file://urI对私有文件操作，需要使用FileProvider
            //不然会报file://xxx.apk exposed beyond app through ClipData.Item.getUri() 的异常
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val apkFile = File(getApkPath())
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                //URI读权限
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                //URI写权限
                intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                val packageNameStr = CommonUtils.getPackageName(context!!)
                val apkUri =
                    FileProvider.getUriForFile(context!!, packageNameStr + ".fileProvider", apkFile)
                intent1.setDataAndType(apkUri, "application/vnd.android.package-archive")

            } else {
                intent1.setDataAndType(
                    Uri.fromFile(File(getApkPath())),
                    "application/vnd.android.package-archive"
                )
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The installer activity is started before the process is killed, so the install
            // screen outlives this app.
            context!!.startActivity(intent1)
            //杀死应用程序
            Process.killProcess(Process.myPid())
        }
    }


    /**
     * Returns false when the context or its package manager is null, which makes installApk open
     * the settings page.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun canInstallPackages(context: Context?): Boolean {
        return if (context == null) {
            false
        } else context.packageManager?.canRequestPackageInstalls() ?: false
    }

    /**
     * Request code used by openInstallSettings, so the Activity's onActivityResult can recognise
     * the return from the unknown-sources screen.
     */
    companion object {
        /**
         * 安装应用的请求码
         */
        var installRequestCode = 2001
    }

    /**
     * 注册监听器，下载完成自动去安装
     */
    fun registerDownloadReceiver(downloadId: Long) {
        // The completion broadcast covers every download, so the id check keeps other downloads
        // from triggering an install; the default -1 never matches a real id.
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        val receiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val completedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (downloadId == completedDownloadId) {
                    // 下载完成，安装应用程序等后续操作
                    context.unregisterReceiver(this)
                    installApk()
                }
            }
        }
        context!!.registerReceiver(receiver, filter)
    }

    /**
     * 下载进度弹窗提示
     */
    fun showDownloadProgress(downloadId: Long, context: Context) {
        // A separate plain PopupWindow, so showing or dismissing it neither dims nor restores the
        // activity window.
        val popupWindow = PopupWindow()
        val inflater =
            MyApp.instance.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(
            R.layout.app_dialog_download_progress,
            null
        )
        val progressBar = popupView.findViewById<ProgressBar>(R.id.pb_download_progress)

        popupWindow.contentView = popupView
        popupWindow.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindow.height = WindowManager.LayoutParams.MATCH_PARENT
        // Outside touches close the progress popup only when the update is not forced.
        popupWindow.isOutsideTouchable = !forceUpdate
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        // Show the PopupWindow
        popupWindow.showAsDropDown(mRootView)
        // Polling runs off the main thread, and DownloadProgressTask posts every view change back
        // to the UI thread.
        Thread(DownloadProgressTask(downloadId, context, popupWindow, progressBar)).start()
    }

    /**
     * Queries this download's row again on every pass of the loop. It stops when the row has
     * disappeared or the status is successful or failed.
     */
    private class DownloadProgressTask(
        private val downloadId: Long,
        private val context: Context,
        private val window: PopupWindow,
        private val progressBar: ProgressBar
    ) : Runnable {
        @SuppressLint("Range")
        override fun run() {
            var isDownloading = true
            while (isDownloading) {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                val downloadManager =
                    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val cursor = downloadManager.query(query)

                // An empty cursor means the download row no longer exists, for example after
                // cancellation, so the popup closes and polling stops.
                if (!cursor.moveToFirst()) {
                    cursor.close()
                    PictureThreadUtils.runOnUiThread(object : Runnable {
                        override fun run() {
                            window.dismiss()
                        }
                    })
                    break
                }
                val downloaded =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                // A finished or failed status ends the loop after this pass, so the final progress
                // value is still posted once.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    PictureThreadUtils.runOnUiThread(object : Runnable {
                        override fun run() {
                            try {
                                window.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    isDownloading = false
                }

                // The multiplication is done in Long to avoid Int overflow above about 21 MB. For
                // example, 3,000,000 of 6,000,000 bytes gives 300,000,000 / 6,000,000 = 50.
                val progress = (downloaded * 100L / total).toInt()
                PictureThreadUtils.runOnUiThread(object : Runnable {
                    override fun run() {
                        progressBar.progress = progress
                    }
                })
                cursor.close()
            }
        }
    }

    /**
     * The entry point. It stores the context, force flag and anchor used by the other methods,
     * then shows the prompt. The method callback receives url only when no newer APK is already on
     * disk.
     */
    fun showUpdateDialog(
        force: Boolean,
        context: Context?,
        content: String?,
        url: String,
        rootView: View,
        method: (String) -> Unit
    ) {
        this.context = context
        this.forceUpdate = force
        this.mRootView = rootView

        //创建对象
        val inflater =
            MyApp.instance.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(
            R.layout.app_popupwindow_common,
            null
        )
        val tvDialogCancel =
            popupView.findViewById<TextView>(R.id.tvDialogCancel)
        val tvDialogSure = popupView.findViewById<TextView>(R.id.tvDialogSure)
        val tvDialogContent =
            popupView.findViewById<TextView>(R.id.tvDialogContent)
        val tvDialogTitle = popupView.findViewById<TextView>(R.id.tvDialogTitle)
        tvDialogContent.text = content
        tvDialogTitle.text = "升级提示"
        // When the update is forced, cancel ends the process instead of closing the prompt, so the
        // app cannot be used without updating.
        tvDialogCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // 处理取消弹窗的逻辑
                if (forceUpdate) {
                    //杀死应用程序
                    Process.killProcess(Process.myPid())
                } else {
                    dismiss()
                }
            }

        })
        tvDialogSure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Dismisses first so the window alpha returns to 1. It then installs directly if a
                // newer APK is already at the path, skipping a new download.
                dismiss()
                // 判断是否已经下载apk了，若已经下来则直接安装，否则重新下载
                if (File(getApkPath()).exists() && isApkNewer(File(getApkPath()))) {
                    installApk()
                } else {
                    method(url)
                }
            }

        })
        this.width = WindowManager.LayoutParams.MATCH_PARENT
        this.height = WindowManager.LayoutParams.MATCH_PARENT
        this.contentView = popupView
        // 设置点击外部是否取消
        this.isOutsideTouchable = !force
        this.setBackgroundDrawable(BitmapDrawable())
        // Show the PopupWindow
        showAsDropDown(this.mRootView)
    }

    /**
     * Only the argument is null-checked; the package URI and the launch use the stored context,
     * which must be an Activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun openInstallSettings(context: Context?) {
        if (null == context) {
            return
        }
        val packageURI: Uri = Uri.parse("package:${this.context!!.packageName}")
        val intent: Intent =
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        (this.context as Activity).startActivityForResult(intent, installRequestCode)
    }

    /**
     * Every show through this class dims the host window to half opacity, and dismiss undoes it.
     */
    override fun showAsDropDown(anchorView: View?) {
        super.showAsDropDown(anchorView)
        setWindowAlpha(0.5f)
    }
}
