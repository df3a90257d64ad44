/*
 * Checks that a guard's login stores the device's messaging token in notification_tokens under the
 * guard's document id. The test seeds a guard profile, fills the login form with its email and
 * phone, clicks login and lets two seconds of main-looper time pass so the asynchronous chain can
 * finish.
 */
package services

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.talbevio.campus.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import users.student.LoginActivity

@RunWith(RobolectricTestRunner::class)
class FCMTokenServiceTest {
    @Test
    fun loginStoresTheDeviceTokenWhereTheSendersReadIt() {
        val db = FirebaseFirestore.getInstance()
        // The profile id TOKGUARD1 is also the id the token document must use, which ties the
        // profile and the token together.
        db.collection("talbevio_guards").document("TOKGUARD1")
            .set(mapOf("name" to "Tok Guard", "email" to "tok.guard@campus.test", "phone" to "9000000007"))
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).putExtra("ROLE", "GUARD")).setup().get()
        login.findViewById<EditText>(R.id.etInput1).setText("tok.guard@campus.test")
        // For the GUARD role, the second field takes the phone number stored on the profile.
        login.findViewById<EditText>(R.id.etInput2).setText("9000000007")
        login.findViewById<View>(R.id.btnLogin).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val stored = db.collection("notification_tokens").document("TOKGUARD1").get().result
        // The stored token must match the one the messaging instance reports, and userType must be
        // lower-case "guard" even though the role extra is "GUARD".
        assertEquals(FirebaseMessaging.getInstance().token.result, stored.getString("token"))
        assertEquals("guard", stored.getString("userType"))
    }
}
