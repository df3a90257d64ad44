/*
 * Checks app startup: the running application is TALBEVIOApp, its start creates exactly five
 * notification channels, and launching the student MainActivity asks for the POST_NOTIFICATIONS
 * permission.
 */
package users

import android.Manifest
import android.app.NotificationManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import users.student.MainActivity

@RunWith(RobolectricTestRunner::class)
class TALBEVIOAppTest {
    @Test
    fun appStartMakesTheChannelsAndMainActivityAsksForNotifications() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(TALBEVIOApp::class.java, app.javaClass)
        // The IDs are compared as a set, so the order of the channels doesn't matter, but any
        // extra or missing ID fails the test.
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }
        assertEquals(
            setOf("talbevio_default", "talbevio_security", "talbevio_checkin", "talbevio_reports", "talbevio_events"),
            channels.toSet()
        )

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only the last permission request is checked, and it must ask for the notification
        // permission alone.
        assertArrayEquals(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions
        )
    }
}
