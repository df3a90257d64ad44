/*
 * Requests the notification permission through an ActivityResultLauncher that the caller supplies.
 * The caller registers the launcher and receives the granted flag in its own callback.
 */
package users.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Asks for POST_NOTIFICATIONS (API 33+) through the caller's permission launcher.
 */
object NotificationPermissionHelper {

    fun checkAndRequestPermission(context: Context, launcher: ActivityResultLauncher<String>) {
        // Below API 33, or when the permission is already granted, nothing is launched and the
        // caller's callback does not fire.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
