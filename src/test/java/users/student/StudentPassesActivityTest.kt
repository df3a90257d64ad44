/*
 * Checks the student passes screen and the single-event ticket. Events and the student's
 * registrations under them are seeded, a login is written to auth_prefs, and the screens are
 * opened with or without a chosen event id. The active pass card is checked for its title, venue
 * and status. Its QR image is decoded back to text with ZXing, the way a scanner reads it, and
 * compared with eventId|enrollment|startTime. Previous passes are listed separately, and tapping
 * one moves it into the active card.
 */
package users.student

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.talbevio.campus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import users.guard.idle
import users.guard.put
import users.guard.row
import users.guard.texts
import users.guard.uid
import users.guard.waitFor

@RunWith(RobolectricTestRunner::class)
class StudentPassesActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * commit is synchronous, so the stored student is in place before the activity reads
     * auth_prefs.
     */
    private fun loggedIn(enr: String) {
        app.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_logged_in", true).putString("logged_in_role", "STUDENT")
            .putString("logged_in_enrollment", enr).commit()
    }

    /** The text of the QR code the image view shows, decoded as the guard's scanner would. */
    private fun qrText(screen: Activity, id: Int): String {
        // The cast expects the view to hold a BitmapDrawable and throws ClassCastException for any
        // other drawable.
        val bitmap = (screen.findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap
        // getPixels fills a row-major ARGB array with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects. HybridBinarizer then turns luminance into black and
        // white for QRCodeReader.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun registeredEventsShowTheirPassesWithQrAndCheckInStatus() {
        val u = uid()
        val enr = "S$u"
        val now = System.currentTimeMillis()
        // The start time is kept in a value because it is part of the expected QR text.
        val start = now + 86_400_000
        put("talbevio_events/A$u", "title" to "Hackathon $u", "venue" to "Lab 1", "startTime" to start)
        put("talbevio_events/B$u", "title" to "Relay $u", "venue" to "Ground", "startTime" to now - 86_400_000)
        // This event has no registration for the student, so it must not appear anywhere on the
        // screen.
        put("talbevio_events/C$u", "title" to "Quiz $u", "startTime" to now)
        put("talbevio_events/A$u/registrations/$enr", "enrollment" to enr, "status" to "confirmed")
        // A past registration with status checked_in and a check-in time is what gives the Checked
        // in at status once it becomes the active pass.
        put("talbevio_events/B$u/registrations/$enr", "enrollment" to enr, "status" to "checked_in", "checkInTime" to now - 86_000_000)
        loggedIn(enr)

        val intent = Intent(app, StudentPassesActivity::class.java).putExtra("eventId", "A$u")
        val screen = Robolectric.buildActivity(StudentPassesActivity::class.java, intent).setup().get()
        // The wait ends only when the image view holds a bitmap 600 pixels wide, the size the
        // generated QR is expected to have.
        waitFor { (screen.findViewById<ImageView>(R.id.ivQRCode).drawable as? BitmapDrawable)?.bitmap?.width == 600 }
        val card = screen.findViewById<android.view.View>(R.id.activePassCard)
        assertTrue(texts(card).containsAll(listOf("Hackathon $u", "Lab 1", "Not yet entered")))
        // For the chosen event the payload is the event id, the enrollment and the start time in
        // milliseconds, joined by |.
        assertEquals("A$u|$enr|$start", qrText(screen, R.id.ivQRCode))
        val shown = texts(screen.window.decorView)
        // The past registered event is shown elsewhere on screen, while the unregistered one is
        // not.
        assertTrue("Relay $u" in shown && "Quiz $u" !in shown)

        // Tapping a previous pass refills the same active card, so the reference to card taken
        // earlier still holds the new content.
        row(screen.findViewById<RecyclerView>(R.id.rvPreviousPasses), "Relay $u").performClick()
        idle()
        assertEquals("Relay $u", card.findViewById<TextView>(R.id.tvEventTitle).text)
        assertTrue(card.findViewById<TextView>(R.id.tvStatus).text.startsWith("Checked in at "))
    }

    @Test
    fun withoutAChosenEventTheNextUpcomingPassIsActive() {
        val u = uid()
        val enr = "S$u"
        val now = System.currentTimeMillis()
        // Both events are upcoming, one and three days out; with no eventId extra, the nearer one
        // is expected to become the active pass.
        put("talbevio_events/N$u", "title" to "Soon $u", "startTime" to now + 86_400_000)
        put("talbevio_events/F$u", "title" to "Later $u", "startTime" to now + 3 * 86_400_000)
        for (e in listOf("N$u", "F$u")) put("talbevio_events/$e/registrations/$enr", "enrollment" to enr, "status" to "confirmed")
        loggedIn(enr)

        val screen = Robolectric.buildActivity(StudentPassesActivity::class.java).setup().get()
        val card = screen.findViewById<android.view.View>(R.id.activePassCard)
        // isShown is true only when the card and all its ancestors are visible, so it marks that
        // the passes have loaded.
        waitFor { card.isShown }
        assertEquals("Soon $u", card.findViewById<TextView>(R.id.tvEventTitle).text)
    }

    @Test
    fun ticketShowsTheQrOfTheEventItWasStartedWith() {
        val enr = "S${uid()}"
        loggedIn(enr)
        // The ticket gets everything from extras, and no event document is seeded, so its QR is
        // built from the eventId and startTime exactly as passed.
        val intent = Intent(app, EventTicketActivity::class.java).putExtra("eventId", "T1").putExtra("eventTitle", "Hackathon")
            .putExtra("venue", "Lab 1").putExtra("startTime", 1_717_000_000_000L)
        val screen = Robolectric.buildActivity(EventTicketActivity::class.java, intent).setup().get()
        idle()
        assertTrue(texts(screen.window.decorView).containsAll(listOf("Hackathon", "Lab 1", enr)))
        // The start time appears in the payload as its plain decimal digits, with no separators or
        // formatting.
        assertEquals("T1|$enr|1717000000000", qrText(screen, R.id.ivQrCode))
    }
}
