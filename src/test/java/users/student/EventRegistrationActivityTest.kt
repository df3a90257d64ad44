/*
 * Walks the student event registration flow across EventDetailsActivity and
 * EventRegistrationActivity, seeding events and students in the shared store and a session in
 * auth_prefs. The registration screen is a three-step pager: Next moves from student details to
 * the event summary to terms, and on the last step it submits, which raises registeredCount and
 * writes a registrations document keyed by enrollment. Each step's outcome is read from the latest
 * toast, so a helper clicks Next, waits and returns it. Other tests cover free typing of the
 * enrollment, a course change that clears the year, and events both screens refuse.
 */
package users.student

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import users.guard.idle
import users.guard.put
import users.guard.read
import users.guard.texts
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
class EventRegistrationActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The session these screens read keeps the enrollment under logged_in_enrollment, with role
     * STUDENT.
     */
    private fun loggedIn(enr: String) {
        app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_logged_in", true).putString("logged_in_role", "STUDENT")
            .putString("logged_in_enrollment", enr).commit()
    }

    /**
     * Built with the event id extra and idled, so the event load has posted before the test looks
     * at buttons.
     */
    private fun details(eventId: String): EventDetailsActivity {
        val intent = Intent(app, EventDetailsActivity::class.java).putExtra("eventId", eventId)
        return Robolectric.buildActivity(EventDetailsActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Idles a full second for the step's background work before reading the toast; the text is the
     * latest toast of the whole test, so an older one comes back when this click shows none, and
     * null when none was ever shown.
     */
    private fun EventRegistrationActivity.next(): String? {
        findViewById<View>(R.id.btnNext).performClick()
        idle(1000)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun studentRegistersThroughTheThreeStepsAndGetsThePass() {
        val u = uid()
        val enr = "S$u"
        put("talbevio_students/$enr", "name" to "Asha Verma", "course" to "B.Tech", "branch" to "CSE", "year" to "2nd Year")
        // A start a day ahead and capacity 2 with no registrations keep the register button open.
        put("talbevio_events/E$u", "title" to "Hackathon $u", "category" to "Tech", "venue" to "Lab 1",
            "startTime" to System.currentTimeMillis() + 86_400_000, "capacity" to 2, "registeredCount" to 0)
        loggedIn(enr)

        val detail = details("E$u")
        assertTrue("Hackathon $u" in texts(detail.window.decorView))
        val register = detail.findViewById<Button>(R.id.btnRegister)
        assertEquals("REGISTER NOW", register.text)
        register.performClick()
        // The details screen hands over this intent, which the test then uses to build the
        // registration screen.
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(EventRegistrationActivity::class.java.name, next.component?.className)

        val screen = Robolectric.buildActivity(EventRegistrationActivity::class.java, next).setup().get()
        idle()
        val shown = texts(screen.window.decorView)
        // The first step is filled from the student document found through the session's
        // enrollment.
        assertTrue(enr in shown && "B.Tech" in shown && "CSE" in shown && "2nd Year" in shown)
        // First Next moves from student details to the event summary, where the title shows.
        screen.next()
        assertTrue("Hackathon $u" in texts(screen.window.decorView))
        screen.next()
        // Third Next tries to submit, but with terms unchecked it only toasts.
        assertEquals("Please accept terms and conditions", screen.next())
        screen.findViewById<CheckBox>(R.id.cbTerms).isChecked = true
        screen.next()

        // 0 plus one registration gives 1, read back as Long.
        assertEquals(1L, read("talbevio_events/E$u")?.get("registeredCount"))
        val registration = read("talbevio_events/E$u/registrations/$enr")!!
        assertEquals("confirmed", registration["status"])
        assertEquals("CSE", registration["branch"])
        // The success dialog's button opens the passes screen for this event.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDialogAction).performClick()
        val passes = shadowOf(screen).nextStartedActivity
        assertEquals(StudentPassesActivity::class.java.name, passes.component?.className)
        assertEquals("E$u", passes.getStringExtra("eventId"))

        // Back on the details screen the student now has the pass actions.
        val again = details("E$u")
        // A fresh details screen finds the new registration document, so register is hidden and
        // the pass button shown.
        assertEquals(View.GONE, again.findViewById<View>(R.id.btnRegister).visibility)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.btnViewPassDetail).visibility)
    }

    @Test
    fun typedEnrollmentStaysEditableAndANewCourseClearsTheYear() {
        val u = uid()
        // No student document and no session here, so nothing prefills the enrollment field.
        put("talbevio_events/E$u", "title" to "Quiz $u", "capacity" to 5)
        val screen = Robolectric.buildActivity(EventRegistrationActivity::class.java,
            Intent(app, EventRegistrationActivity::class.java).putExtra("eventId", "E$u")).setup().get()
        idle()
        // Characters are appended one at a time below, firing the text watchers as typing would;
        // the field must stay enabled and keep the text.
        val enrollment = screen.findViewById<EditText>(R.id.etEnrollment)
        "s1234567".forEach { enrollment.append(it.toString()) }
        assertTrue(enrollment.isEnabled)
        assertEquals("s1234567", enrollment.text.toString())

        // Calls each dropdown's listener directly with null parent and view, so the screen's
        // handler gets only the position.
        fun pick(id: Int, position: Int) = screen.findViewById<AutoCompleteTextView>(id).onItemClickListener.onItemClick(null, null, position, 0)
        pick(R.id.etCourse, 0) // BE / BTech
        pick(R.id.etBranch, 0)
        pick(R.id.etYear, 3) // Final Year
        // The earlier year pick does not survive this course change, so Next is refused for the
        // missing year.
        pick(R.id.etCourse, 1) // MCA: two years
        assertEquals("Select your academic year", screen.next())
    }

    @Test
    fun fullClosedAndAlreadyRegisteredEventsAreRefused() {
        val u = uid()
        val enr = "S$u"
        val now = System.currentTimeMillis()
        // A session exists for this student, so the refusals below come from each event's own
        // state.
        put("talbevio_students/$enr", "name" to "Asha Verma", "course" to "MCA", "branch" to "NA", "year" to "1st Year")
        // registeredCount equal to capacity makes F full; C's deadline is a second in the past; R
        // already holds this student's registration.
        put("talbevio_events/F$u", "title" to "Full $u", "capacity" to 1, "registeredCount" to 1)
        put("talbevio_events/C$u", "title" to "Closed $u", "capacity" to 9, "registrationDeadline" to now - 1000)
        put("talbevio_events/R$u", "title" to "Mine $u", "capacity" to 9, "registeredCount" to 1)
        put("talbevio_events/R$u/registrations/$enr", "enrollment" to enr, "status" to "confirmed")
        loggedIn(enr)

        // For each refused case the details screen relabels its register button and disables it.
        for ((id, label) in listOf("F$u" to "EVENT FULL", "C$u" to "REGISTRATION CLOSED")) {
            val button = details(id).findViewById<Button>(R.id.btnRegister)
            assertEquals(label, button.text)
            assertFalse(button.isEnabled)
        }

        // A full event is refused by the transaction too.
        val full = Intent(app, EventRegistrationActivity::class.java).putExtra("eventId", "F$u")
        // The registration screen is opened directly, past the disabled button, so the full check
        // on submit is what refuses it.
        val screen = Robolectric.buildActivity(EventRegistrationActivity::class.java, full).setup().get()
        idle()
        screen.next()
        screen.next()
        screen.findViewById<CheckBox>(R.id.cbTerms).isChecked = true
        assertEquals("Event is full. Please try again later.", screen.next())
        // The refused submit leaves the count at 1.
        assertEquals(1L, read("talbevio_events/F$u")?.get("registeredCount"))

        val mine = Intent(app, EventRegistrationActivity::class.java).putExtra("eventId", "R$u")
        val registered = Robolectric.buildActivity(EventRegistrationActivity::class.java, mine).setup().get()
        idle()
        // For an already registered student the screen shows the unregister panel in place of the
        // step pager.
        assertEquals(View.VISIBLE, registered.findViewById<View>(R.id.unregisterContainer).visibility)
        assertEquals(View.GONE, registered.findViewById<View>(R.id.viewPager).visibility)
    }
}
