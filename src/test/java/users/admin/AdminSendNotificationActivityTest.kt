/*
 * Robolectric tests that drive the admin broadcast screen against Firestore and then read back
 * what it wrote. The send helper opens an admin session, fills in the title and message, and can
 * feed a picture in through the picker result. It then presses send, drains the looper and returns
 * the activity, so callers can check that it closed. One test seeds a student push token and
 * expects a queued push and a kept history entry that share the uploaded image URL. The other
 * removes every student token and expects the broadcast to reach students as SMS entries instead,
 * still with one history entry.
 */
package users.admin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.talbevio.campus.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import users.guard.idle
import users.guard.put
import users.guard.session
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a real picture to compress
class AdminSendNotificationActivityTest {
    /**
     * The default instance, queried directly to read back the documents the screen wrote.
     */
    private val db = FirebaseFirestore.getInstance()

    /**
     * With a null picture the picker branch is skipped and only text is sent.
     */
    private fun send(title: String, message: String, picture: Uri? = null): AdminSendNotificationActivity {
        session("ADMIN", "admin", "Meera Iyer")
        val screen = Robolectric.buildActivity(AdminSendNotificationActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.etTitle).setText(title)
        screen.findViewById<EditText>(R.id.etMessage).setText(message)
        if (picture != null) {
            // The permission is granted up front so that the click goes straight to the picker,
            // whose request must be an ACTION_GET_CONTENT intent.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            screen.findViewById<View>(R.id.btnAddImage).performClick()
            val pick = shadowOf(screen).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            // Replays the picker's own request with RESULT_OK and the file URI as data, as a
            // gallery would; the preview card must then be shown.
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cardImagePreview).visibility)
        }
        screen.findViewById<View>(R.id.btnSend).performClick()
        // Lets the queued Firestore writes and the image upload settle before any caller queries
        // for them.
        idle()
        return screen
    }

    @Test
    fun broadcastWithAPictureIsQueuedAsPushesAndKept() {
        // A run-unique suffix, so that queries by title or token match only this run's documents.
        val u = uid()
        // The shape FCMTokenService.saveStudentToken writes.
        put("notification_tokens/P$u", "userId" to "P$u", "userType" to "student", "token" to "tok$u", "timestamp" to FieldValue.serverTimestamp())
        // A 64x48 solid-colour PNG in the cache directory; Uri.fromFile hands the screen a file
        // URI to read and compress.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "poster$u.png")
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 90, 20)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val screen = send("Fest $u", "Gates open at 9", Uri.fromFile(file))
        // isFinishing shows that the screen closed itself after the send succeeded.
        assertTrue(screen.isFinishing)
        // single() fails if no push, or more than one push, was queued for this token.
        val push = db.collection("fcm_notification_queue").whereEqualTo("token", "tok$u").get().result.documents.single()
        val history = db.collection("talbevio_notifications").document("broadcasts").collection("all_students")
            .whereEqualTo("title", "Fest $u").get().result.documents.single()
        val url = history.getString("imageUrl")!!
        // The stored name is the history document's id with a .jpg extension, although a PNG was
        // picked.
        assertTrue(url, url.endsWith("/notification_images/${history.id}.jpg"))
        // The six push fields are compared as one list, so a failure shows all of them; data
        // carries only the image URL.
        assertEquals(listOf("Fest $u", "Gates open at 9", "admin_broadcast", "pending", url, mapOf("imageUrl" to url)),
            listOf("title", "body", "type", "status", "imageUrl", "data").map { push.get(it) })
        assertEquals(listOf("Gates open at 9", "admin_broadcast"), listOf(history.getString("body"), history.getString("type")))
    }

    @Test
    fun withoutStudentTokensTheBroadcastGoesBySms() {
        val u = uid()
        // Deletes every student token document, so the screen finds no push target and falls back
        // to SMS.
        db.collection("notification_tokens").whereEqualTo("userType", "student").get().result.documents.forEach { it.reference.delete() }
        // The mobile number has a plus, a space and a dash; the SMS entry is expected as the
        // digits 919800012345.
        put("talbevio_students/W$u", "enrollment" to "W$u", "name" to "Student $u", "mobile" to "+91 98000-12345")
        val screen = send("Rain $u", "Classes move indoors")
        idle()
        assertTrue(screen.isFinishing)
        // An SMS message is the title and the body joined by a colon and a space.
        val sms = db.collection("sms_queue").whereEqualTo("message", "Rain $u: Classes move indoors").get().result.documents
        // any() is used because every student in the shared store may get an entry with this
        // message.
        assertTrue(sms.any { it.getString("mobile") == "919800012345" })
        // The history entry is written exactly once on the SMS path as well.
        assertEquals(1, db.collection("talbevio_notifications").document("broadcasts").collection("all_students")
            .whereEqualTo("title", "Rain $u").get().result.size())
    }
}
