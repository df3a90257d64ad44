/*
 * Drives EditProfileActivity on the Robolectric main looper against the shared store. Each test
 * seeds a student document, edits the fields, picks a photo through a faked content resolver,
 * saves, and reads the document back. The photo limit runs through profileImageUploadCount: a
 * stored count of 2 makes the next pick the last one, and after a save the count reaches 3 and the
 * photo button is disabled. A second test feeds bytes that do not decode as an image and checks
 * that saving is refused with the stored name untouched.
 */
package users.student

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.storage.FirebaseStorage
import com.talbevio.campus.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import users.guard.idle
import users.guard.put
import users.guard.read
import users.guard.texts
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileActivityTest {
    /**
     * Fetched on each use, so it always names the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    // As ProfileActivity's Edit button starts it.
    private fun edit(enr: String) = Robolectric.buildActivity(EditProfileActivity::class.java,
        Intent(app, EditProfileActivity::class.java).putExtra("enrollment", enr)).setup().get().also { idle() }

    /**
     * The latest dialog shown from any window in the test; the cast throws if it is not an
     * AlertDialog.
     */
    private fun lastDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun studentSavesDetailsAndTheLastAllowedPhoto() {
        val u = uid()
        val enr = "S$u"
        // A count of 2 leaves the student one upload short of the limit of three that the end of
        // the test checks.
        put("talbevio_students/$enr", "name" to "Asha", "email" to "asha@campus.test", "mobile" to "9000000002",
            "course" to "B.Tech", "profileImageUploadCount" to 2)
        val screen = edit(enr)
        assertEquals("Asha", screen.findViewById<EditText>(R.id.etName).text.toString())
        screen.findViewById<EditText>(R.id.etName).setText("Asha Verma")
        screen.findViewById<EditText>(R.id.etEmail).setText("asha@")
        screen.findViewById<View>(R.id.btnSave).performClick()
        // "asha@" has no domain, so the save stops at validation and nothing is written yet.
        assertEquals("Valid email is required", screen.findViewById<TextInputLayout>(R.id.tilEmail).error)
        screen.findViewById<EditText>(R.id.etEmail).setText("asha.verma@campus.test")
        screen.findViewById<EditText>(R.id.etPhone).setText("9000000003")

        // The third photo of three: a warning first, then the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // With the read permission already granted, the click shows the last-upload warning, and
        // the picker starts only after it is confirmed.
        screen.findViewById<View>(R.id.fabEditImage).performClick()
        assertTrue("Last Upload Remaining" in texts(lastDialog().window!!.decorView))
        lastDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The picker was started for a result, so the test reads its intent back and answers it
        // itself below.
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val photo = Uri.parse("content://media/external/images/media/$u")
        // A real 64 by 64 PNG, so the screen can decode what the resolver returns for the uri.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png.toByteArray()) }
        // Delivers the photo uri as if the picker had returned it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))
        idle()

        screen.findViewById<View>(R.id.btnSave).performClick()
        idle()
        val stored = read("talbevio_students/$enr")!!
        assertEquals("Asha Verma", stored["name"])
        assertEquals("asha.verma@campus.test", stored["email"])
        assertEquals("9000000003", stored["mobile"])
        // Firestore hands back whole numbers as Long, so 2 plus one upload reads back as 3L.
        assertEquals(3L, stored["profileImageUploadCount"])
        val url = FirebaseStorage.getInstance().reference.child("profile_images/$enr.jpg").downloadUrl
        idle()
        // The stored link must equal the download URL of profile_images/<enrollment>.jpg, so both
        // the upload and the document update happened.
        assertEquals(url.result.toString(), stored["profileImage"])
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)

        // With three uploads made the photo can't be changed again.
        val again = edit(enr)
        // The button is disabled once the count reaches 3, and a click on it still explains why.
        assertFalse(again.findViewById<View>(R.id.fabEditImage).isEnabled)
        again.findViewById<View>(R.id.fabEditImage).performClick()
        assertTrue("Upload Limit Reached" in texts(lastDialog().window!!.decorView))
    }

    @Test
    fun aPhotoThatCannotBeReadSavesNothing() {
        // No upload count is stored here, and the picker intent is taken right after the click.
        val u = uid()
        val enr = "S$u"
        put("talbevio_students/$enr", "name" to "Asha", "email" to "asha@campus.test", "mobile" to "9000000002")
        val screen = edit(enr)
        screen.findViewById<EditText>(R.id.etName).setText("Asha Verma")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        screen.findViewById<View>(R.id.fabEditImage).performClick()
        idle()
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        val file = Uri.parse("content://media/external/images/media/$u")
        // Plain text bytes, which cannot be decoded as a bitmap.
        shadowOf(app.contentResolver).registerInputStreamSupplier(file) { ByteArrayInputStream("not a picture".toByteArray()) }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(file))
        idle()

        screen.findViewById<View>(R.id.btnSave).performClick()
        idle()
        // The failure shows on save rather than on pick, and the document keeps its old name.
        assertTrue("Failed to process image. Please try again." in texts(lastDialog().window!!.decorView))
        assertEquals("Asha", read("talbevio_students/$enr")!!["name"])
        assertFalse(screen.isFinishing)
    }
}
