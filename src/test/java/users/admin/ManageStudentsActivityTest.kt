/*
 * Drives the admin's student management from the list screen through adding, editing, viewing and
 * deleting one student under Robolectric. Each screen the list starts is recorded as an intent
 * rather than launched, so the test builds that activity itself from the captured intent. The list
 * is paused and stopped while the form is on top, then restarted, so its rows must reflect what
 * the form saved. Firestore documents are read back after each save, and seeded event,
 * registration and check-in documents feed the detail screen's counts and dialogs before the
 * student is deleted.
 */
package users.admin

import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import users.guard.idle
import users.guard.names
import users.guard.put
import users.guard.read
import users.guard.row
import users.guard.texts
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
class ManageStudentsActivityTest {
    @Test
    fun adminAddsEditsSearchesOpensAndDeletesAStudent() {
        val u = uid()
        // Every enrollment, email and event id in this test embeds u, and the search box is later
        // filled with u itself, so only this test's student can match it.
        val enrollment = "0801CS$u"
        val email = "neha.$u@campus.test".lowercase()
        // An admin is signed in first so the test can check, after the student account is created,
        // that the current user is still the admin.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("admin.$u@campus.test".lowercase(), "Admin#123")
        val admin = FirebaseAuth.getInstance().currentUser!!.uid

        // setup() runs the activity through create, start and resume, so the list is live before
        // the search is typed.
        val controller = Robolectric.buildActivity(ManageStudentsActivity::class.java).setup()
        val list = controller.get()
        val rv = list.findViewById<RecyclerView>(R.id.rvStudents)
        list.findViewById<EditText>(R.id.etSearch).setText(u)
        idle()
        // Before any student containing u exists, the search ends in the empty state with its
        // no-match title.
        assertEquals("No Matching Students", list.findViewById<TextView>(R.id.tvEmptyTitle).text.toString())
        list.findViewById<View>(R.id.fabAddStudent).performClick()
        // The started intent is only recorded, so its component names the screen the add button
        // asked for.
        val addIntent = shadowOf(list).nextStartedActivity
        assertEquals(AddStudentActivity::class.java.name, addIntent.component?.className)
        // Stopping the list while the form is open lets restart().resume() later test that the
        // list refreshes on return.
        controller.pause().stop()

        val add = Robolectric.buildActivity(AddStudentActivity::class.java, addIntent).setup().get()
        add.findViewById<View>(R.id.btnSaveStudent).performClick()
        // Saving with every field empty is refused with this toast.
        assertEquals("Please fill all required fields", ShadowToast.getTextOfLatestToast())
        // Typed in lower case, while the expected stored enrollment keeps the capital letters of
        // enrollment, so the form must restore upper case.
        add.findViewById<EditText>(R.id.etEnrollment).setText(enrollment.lowercase())
        add.findViewById<EditText>(R.id.etName).setText("Neha Joshi")
        add.findViewById<EditText>(R.id.etEmail).setText(email)
        // Indexes 0, 0 and 2 pick the entries that appear in the stored map below as the course,
        // the branch and the year "3rd Year".
        pickItem(add.findViewById(R.id.actvCourse), 0)
        pickItem(add.findViewById(R.id.actvBranch), 0)
        pickItem(add.findViewById(R.id.actvYear), 2)
        add.findViewById<View>(R.id.btnSaveStudent).performClick()
        idle()
        val created = ShadowToast.getTextOfLatestToast().toString()
        // The generated default password is the text after the first ": " in this toast.
        assertTrue(created, created.startsWith("Student created! Default password: "))
        assertTrue(add.isFinishing)
        // The admin stays signed in.
        assertEquals(admin, FirebaseAuth.getInstance().currentUser?.uid)
        // Signing in with that password confirms the new account was created with it.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, created.substringAfter(": ")).isSuccessful)
        // The stored document must hold exactly these seven fields: the picked items are stored as
        // their labels and registered is true.
        assertEquals(mapOf("enrollment" to enrollment, "name" to "Neha Joshi", "email" to email, "course" to "B.Tech",
            "branch" to "Computer Science", "year" to "3rd Year", "registered" to true), read("talbevio_students/$enrollment"))

        controller.restart().resume()
        idle()
        // After the restart the search still holds u, and the new student is the only row.
        assertEquals(listOf("Neha Joshi"), names(rv))
        // The row's second line joins branch and year with a bullet.
        assertEquals("Computer Science • 3rd Year", row(rv, enrollment).findViewById<TextView>(R.id.tvBranchYear).text.toString())
        // The Update/Edit menu entry starts the same form, which the test checks is prefilled from
        // the stored document.
        option(row(rv, enrollment), "Update/Edit")
        val editIntent = shadowOf(list).nextStartedActivity
        val edit = Robolectric.buildActivity(AddStudentActivity::class.java, editIntent).setup().get()
        idle()
        assertEquals("Neha Joshi", edit.findViewById<EditText>(R.id.etName).text.toString())
        assertEquals("3rd Year", edit.findViewById<AutoCompleteTextView>(R.id.actvYear).text.toString())
        edit.findViewById<EditText>(R.id.etName).setText("Neha S. Joshi")
        edit.findViewById<View>(R.id.btnSaveStudent).performClick()
        idle()
        assertEquals("Student updated successfully", ShadowToast.getTextOfLatestToast())
        // Only the name changes on update; the document stays under the same enrollment key.
        assertEquals("Neha S. Joshi", read("talbevio_students/$enrollment")!!["name"])

        // Registered for an event made by CreateEventActivity (createdAt a server Timestamp) and checked in.
        put("talbevio_events/E$u", "title" to "Expo $u", "venue" to "Hall A", "startTime" to 1_900_000_000_000L,
            "createdAt" to FieldValue.serverTimestamp())
        // One registration under the event and one check-in under the student give the detail
        // screen a count of 1 for each.
        put("talbevio_events/E$u/registrations/$enrollment", "enrollment" to enrollment, "status" to "checked_in", "timestamp" to 1L)
        put("talbevio_students/$enrollment/checkIns/c1", "eventName" to "Expo $u", "checkInTime" to 1_900_000_100_000L)
        option(row(rv, enrollment), "Details")
        val detail = Robolectric.buildActivity(StudentDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idle()
        val shown = texts(detail.window.decorView)
        // Name, enrollment, email, branch and year must each appear somewhere in the detail
        // screen's text.
        assertTrue(shown.toString(), shown.containsAll(listOf("Neha S. Joshi", enrollment, email, "Computer Science", "3rd Year")))
        assertEquals("1", detail.findViewById<TextView>(R.id.tvRegistrationCount).text.toString())
        assertEquals("1", detail.findViewById<TextView>(R.id.tvCheckInCount).text.toString())
        detail.findViewById<View>(R.id.btnViewAllRegistrations).performClick()
        // The registrations dialog lists each registered event by its title.
        assertEquals(listOf("Expo $u"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() })
        detail.findViewById<View>(R.id.btnViewAllCheckIns).performClick()
        // The single check-in item starts with the event name and a newline; the rest of that item
        // is not checked.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.single().startsWith("Expo $u\n"))

        option(row(rv, enrollment), "Delete")
        // Only the positive button of the confirmation dialog performs the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(read("talbevio_students/$enrollment"))
        // With the only matching student deleted, the list view is hidden.
        assertEquals(View.GONE, rv.visibility)
    }
}
