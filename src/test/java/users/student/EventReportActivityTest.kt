/*
 * Submits an issue report through EventReportActivity and checks what it writes: a
 * talbevio_reports document and an admin notification that points back to it by reportId. The
 * event id and title come in as intent extras and the reporter from logged_in_enrollment in
 * auth_prefs. A too-short description is refused first, with an error on its field.
 */
package users.student

import android.content.Context
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.FirebaseFirestore
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import users.guard.idle
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
class EventReportActivityTest {
    @Test
    fun studentReportsAnIssueAndTheAdminIsNotified() {
        val u = uid()
        val enr = "S$u"
        val app = RuntimeEnvironment.getApplication()
        // Only the login flag and the enrollment are set for this screen.
        app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_logged_in", true).putString("logged_in_enrollment", enr).commit()
        // As EventDetailsActivity's report action starts it.
        val intent = Intent(app, EventReportActivity::class.java).putExtra("eventId", "E$u").putExtra("eventTitle", "Fest $u")
        val screen = Robolectric.buildActivity(EventReportActivity::class.java, intent).setup().get()

        // Passing false sets the text without filtering the dropdown.
        screen.findViewById<AutoCompleteTextView>(R.id.categoryDropdown).setText("Safety Concern", false)
        screen.findViewById<EditText>(R.id.etDescription).setText("Too loud")
        screen.findViewById<android.view.View>(R.id.btnSubmitReport).performClick()
        // "Too loud" has 8 characters, below the minimum of 10, so nothing is written.
        assertEquals("Please provide more details (at least 10 characters)",
            screen.findViewById<TextInputLayout>(R.id.descriptionLayout).error)

        screen.findViewById<EditText>(R.id.etDescription).setText("Broken railing near the stage")
        screen.findViewById<android.view.View>(R.id.btnSubmitReport).performClick()
        idle()

        val db = FirebaseFirestore.getInstance()
        // single() fails on zero or several matches; the fresh event id makes this report the only
        // one.
        val report = db.collection("talbevio_reports").whereEqualTo("eventId", "E$u").get().result.documents.single()
        assertEquals(enr, report.getString("reportedBy"))
        assertEquals("Safety Concern", report.getString("category"))
        assertEquals("pending", report.getString("status"))
        // Admin notices live under talbevio_notifications/admin/admin, tied to the report by its
        // generated id.
        val notice = db.collection("talbevio_notifications").document("admin").collection("admin")
            .whereEqualTo("reportId", report.id).get().result.documents.single()
        // The message joins the chosen category and the eventTitle extra.
        assertEquals("New Safety Concern report for: Fest $u", notice.getString("message"))

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming the success dialog closes the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(screen.isFinishing)
    }
}
