/*
 * Checks the screen that previews a student record before the profile. It shows the record's name,
 * course, branch and year, and passes the enrollment on when continued. When no record exists, it
 * shows a toast and closes.
 */
package users.student.registration

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import users.guard.idle
import users.guard.put
import users.guard.uid
import users.student.ProfileActivity

@RunWith(RobolectricTestRunner::class)
class StudentPreviewActivityTest {
    /**
     * start idles after setup, so the record lookup has settled before the views are read.
     */
    private fun start(enr: String) = Robolectric.buildActivity(StudentPreviewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), StudentPreviewActivity::class.java).putExtra("enrollment", enr))
        .setup().get().also { idle() }

    @Test
    fun previewShowsTheStudentAndContinuesToTheProfile() {
        val u = uid()
        put("talbevio_students/S$u", "name" to "Asha Verma", "course" to "B.Tech", "branch" to "CSE", "year" to "2")
        // The input is padded with spaces and lower-cased, yet record S$u is found and S$u is
        // passed on, so the screen trims and upper-cases it.
        val screen = start(" s$u ")
        assertEquals(listOf("Asha Verma", "B.Tech", "CSE", "2"),
            listOf(R.id.tvName, R.id.tvCourse, R.id.tvBranch, R.id.tvYear).map { screen.findViewById<TextView>(it).text.toString() })
        screen.findViewById<View>(R.id.btnContinue).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, next.component?.className)
        assertEquals("S$u", next.getStringExtra("enrollment"))

        // No record exists under this id, so the screen shows the toast and finishes.
        val missing = start("X$u")
        assertEquals("Student record not found", ShadowToast.getTextOfLatestToast())
        assertTrue(missing.isFinishing)
    }
}
