/*
 * Feeds QR images of pass text to the scanner activity through a camera scene set on
 * ProcessCameraProvider, waits for the result sheet and checks both what it shows and what it
 * writes. Fresh event, student, registration and guard-session data are set up before each test,
 * and the scene is cleared and the activity destroyed after it, so one test's scans do not carry
 * into the next. The pass text joins event id, enrollment and start time with pipes; a registered
 * student is approved once, while a repeat, an unregistered student or a code with too few fields
 * is refused.
 */
package users.guard

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import com.talbevio.campus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import users.student.utils.QrUtils

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrScannerActivityTest {
    private val u = uid()
    /**
     * The event starts one hour ahead; the same value is the third field of every pass.
     */
    private val start = System.currentTimeMillis() + 3_600_000
    private lateinit var scanner: ActivityController<QrScannerActivity>

    @Before
    fun openScanner() {
        put("talbevio_events/E$u", "title" to "Robotics $u", "venue" to "Lab", "startTime" to start)
        put("talbevio_students/S$u", "name" to "Meera Shah", "course" to "BTech", "branch" to "CSE", "year" to "2")
        put("talbevio_events/E$u/registrations/S$u", "enrollment" to "S$u", "status" to "confirmed")
        session("GUARD", "G$u", "Ravi Singh")
        scanner = Robolectric.buildActivity(QrScannerActivity::class.java).setup()
        idle()
    }

    @After
    fun closeScanner() {
        // The scene is cleared before the activity is destroyed, so no image from this test stays
        // set.
        ProcessCameraProvider.setScene(null)
        scanner.pause().stop().destroy()
    }

    /** Holds a pass QR, drawn as StudentPassesActivity draws it, in front of the camera. */
    private fun scan(text: String): Dialog {
        idle() // the previous sheet's dismissal turns scanning back on
        // Remembered so a sheet left from the previous scan is not taken for the new result.
        val before = ShadowDialog.getLatestDialog()
        ProcessCameraProvider.setScene(QrUtils.generateQrCode(text, 600))
        // tries counts checks by waitFor; at the 100th the size becomes 600 + 100 / 10 = 610, at
        // the 200th it becomes 620.
        var tries = 0
        waitFor {
            // A sheet counts only if it is a different object from the remembered one and is still
            // showing.
            val shown = ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing }
            // The stand-in camera sends a frame only when its picture changes; as a guard would
            // hold the pass a little closer, a code not read in ~3 s is shown again, slightly larger.
            if (!shown && ++tries % 100 == 0) ProcessCameraProvider.setScene(QrUtils.generateQrCode(text, 600 + tries / 10))
            shown
        }
        idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun registeredPassIsCheckedInOnceAndRefusedTheSecondTime() {
        // The pass holds the event id, the enrollment and the start time, in that order.
        val pass = "E$u|S$u|$start"
        var sheet = scan(pass)
        assertEquals("Meera Shah", sheet.text(R.id.tvStudentName))
        assertEquals("Robotics $u", sheet.text(R.id.tvEventTitle))
        sheet.findViewById<View>(R.id.btnApprove).performClick()
        idle()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.layoutSuccess).visibility)
        // Approval sets the registration to checked_in with a Long checkInTime and adds one
        // check-in under the student with status present, zone Main Gate and the session's guard
        // id.
        val registration = read("talbevio_events/E$u/registrations/S$u")!!
        assertEquals("checked_in", registration["status"])
        assertTrue(registration["checkInTime"] is Long)
        val checkIn = doc("talbevio_students/S$u").collection("checkIns").get().result.documents.single()
        assertEquals("present", checkIn.getString("status"))
        assertEquals("Main Gate", checkIn.getString("entryZone"))
        assertEquals("G$u", checkIn.getString("guardId"))

        // Done dismisses the sheet; scan() then idles so scanning is back on before the same pass
        // is shown again.
        sheet.findViewById<View>(R.id.btnDone).performClick()
        sheet = scan(pass)
        // The second scan finds the registration already checked in and disables approval.
        assertEquals("ALREADY CHECKED IN", sheet.text(R.id.tvBadge))
        assertFalse(sheet.findViewById<View>(R.id.btnApprove).isEnabled)
    }

    @Test
    fun unregisteredStudentAndMalformedCodeAreRefused() {
        // This student exists but has no registration under the event.
        put("talbevio_students/T$u", "name" to "Kabir Rao")
        val sheet = scan("E$u|T$u|$start")
        assertEquals("STUDENT NOT REGISTERED", sheet.text(R.id.tvBadge))
        assertFalse(sheet.findViewById<View>(R.id.btnApprove).isEnabled)
        // Deny closes the sheet so the next scan can show a new dialog.
        sheet.findViewById<View>(R.id.btnDeny).performClick()

        // A pass with only two fields yields an error dialog whose standard message view starts
        // with this text.
        val error = scan("E$u|S$u")
        assertTrue(error.text(android.R.id.message).startsWith("Invalid QR Code format"))
        // Neither refusal wrote a check-in for the unregistered student.
        assertTrue(doc("talbevio_students/T$u").collection("checkIns").get().result.isEmpty)
    }
}
