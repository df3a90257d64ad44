/*
 * Handles the notification permission with the requestPermissions API. hasNotificationPermission
 * checks, requestNotificationPermission asks, and the activity passes its
 * onRequestPermissionsResult arguments to handlePermissionResult, which matches them by request
 * code.
 */
package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permission requests; results come back to the activity's onRequestPermissionsResult
 * with NOTIFICATION_PERMISSION_REQUEST_CODE.
 */
object PermissionManager {

    const val NOTIFICATION_PERMISSION_REQUEST_CODE = 1001

    /**
     * Before API 33 notifications need no runtime permission.
     */
    fun hasNotificationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestNotificationPermission(activity: Activity) {
        // On older versions no request is sent, so no result comes back; hasNotificationPermission
        // already returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                NOTIFICATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    fun handlePermissionResult(
        requestCode: Int,
        grantResults: IntArray,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        // Results for any other request code are ignored and call neither callback.
        if (requestCode != NOTIFICATION_PERMISSION_REQUEST_CODE) return
        // An empty result array counts as denied. Only the first entry is read, since exactly one
        // permission is requested.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            onDenied()
        }
    }
}
