/*
 * Starts the launch screen with no stored login and checks that all four role cards are visible.
 * It then taps the student card and checks that the next started screen is the login screen, with
 * the chosen role passed as the ROLE extra.
 */
package users.student

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.talbevio.campus.R

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun rolePickerOpensLoginWithTheChosenRole() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        listOf(R.id.cardStudent, R.id.cardGuard, R.id.cardAdmin, R.id.cardCR).forEach {
            assertEquals(View.VISIBLE, activity.findViewById<View>(it).visibility)
        }
        activity.findViewById<View>(R.id.cardStudent).performClick()
        // The main looper's clock is moved forward two seconds, so anything the click posts with a
        // delay in that window runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertEquals("STUDENT", next.getStringExtra("ROLE"))
    }
}
