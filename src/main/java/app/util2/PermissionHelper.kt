/*
 * Checks a set of runtime permissions for an activity and, if any are missing, asks for all of
 * them in one system request under the caller's request code. When the caller passes a list, the
 * denied permissions are also written into it. The caller can then match them against the grant
 * results that later arrive in the activity's onRequestPermissionsResult.
 */
package app.util2

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import java.util.ArrayList

object PermissionHelper {
    // 申请权限
    var requestCode = 0x00000004

    /**
     * 检测是否所有的权限都已经授权
     * @param permissions 权限列表
     * @param noGrantedPermissions 没有允许的权限
     * @param PERMISSION_REQUEST_CODE 权限请求码
     */
    fun checkAndRequestPermissions(activity: Activity, permissions: Array<String>, noGrantedPermissions: MutableList<String>? , PERMISSION_REQUEST_CODE : Int): Boolean {
        // Before API 21, every permission is reported as granted without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true
        }
        var needRequest: MutableList<String>? = null
        // The caller's list is cleared and reused so it ends up holding exactly the denied
        // permissions; otherwise a local list collects them.
        needRequest = if (noGrantedPermissions != null) {
            noGrantedPermissions.clear()
            noGrantedPermissions
        } else {
            ArrayList()
        }
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission)
            }
        }

        if (needRequest.size > 0) {
            ActivityCompat.requestPermissions(activity,
                needRequest.toTypedArray(),
                PERMISSION_REQUEST_CODE)
            // False means a request was started and its answer is still pending; true means
            // nothing was missing.
            return false
        }
        return true
    }
}
