/*
 * Lets an admin add or edit a guard record in the Firestore collection "talbevio_guards", where
 * each document is keyed by the guard's lowercased, trimmed email. A "guard_email" extra puts the
 * screen in edit mode, which locks the email field and prefills the other fields from the stored
 * document. Saving checks all four fields, then writes with update when editing or set when
 * adding. The screen closes on success, or shows the error and re-enables the button on failure.
 */
package users.admin

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.databinding.ActivityAddGuardBinding
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Locale

class AddGuardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddGuardBinding
    /**
     * This is non-null only when the screen is opened with a "guard_email" extra, and saveGuard
     * uses it to choose update over set.
     */
    private var editEmail: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddGuardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        editEmail = intent.getStringExtra("guard_email")
        if (editEmail != null) {
            setupEditMode(editEmail!!)
        }

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.btnSaveGuard.setOnClickListener { saveGuard() }
    }

    private fun setupEditMode(email: String) {
        binding.toolbar.title = "Update Guard Details"
        binding.btnSaveGuard.text = "Update Guard"
        binding.etGuardEmail.setText(email)
        // The email is the document ID, so locking the field keeps the save pointed at the same
        // document that was loaded.
        binding.etGuardEmail.isEnabled = false

        val normalizedEmail = email.lowercase(Locale.ROOT).trim()
        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("talbevio_guards").document(normalizedEmail).get()
            .addOnSuccessListener { doc ->
                if (doc.exists()) {
                    // A missing document leaves the fields blank, and a failed read has no
                    // listener, so the user sees nothing.
                    val data = doc.data ?: return@addOnSuccessListener
                    binding.etGuardName.setText(data["name"]?.toString() ?: "")
                    binding.etGuardPhone.setText(data["phone"]?.toString() ?: "")
                    binding.etGuardShift.setText(data["shift"]?.toString() ?: "")
                }
            }
    }

    private fun saveGuard() {
        val name = binding.etGuardName.text.toString().trim()
        val email = binding.etGuardEmail.text.toString().trim()
        val phone = binding.etGuardPhone.text.toString().trim()
        val shift = binding.etGuardShift.text.toString().trim()

        // The fields are checked after trimming, so input that is only whitespace counts as empty.
        if (name.isEmpty() || email.isEmpty() || phone.isEmpty() || shift.isEmpty()) {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show()
            return
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, "Invalid email address", Toast.LENGTH_SHORT).show()
            return
        }

        // This blocks a second save while the write is pending. The progress bar and button are
        // reset only on failure, because success finishes the activity.
        binding.progressBar.visibility = View.VISIBLE
        binding.btnSaveGuard.isEnabled = false

        val normalizedEmail = email.lowercase(Locale.ROOT).trim()
        val guardData = mapOf(
                "name" to name,
                "email" to normalizedEmail,
                "phone" to phone.trim(),
                "shift" to shift.trim()
        )

        val firestore = FirebaseFirestore.getInstance()
        if (editEmail != null) {
            // Firestore's update fails if the document does not exist, and then the failure toast
            // is shown.
            firestore.collection("talbevio_guards").document(normalizedEmail).update(guardData)
                .addOnSuccessListener {
                    Toast.makeText(this, "Guard updated successfully", Toast.LENGTH_SHORT).show()
                    finish()
                }
                .addOnFailureListener {
                    binding.progressBar.visibility = View.GONE
                    binding.btnSaveGuard.isEnabled = true
                    Toast.makeText(this, "Failed to update guard: ${it.message}", Toast.LENGTH_SHORT).show()
                }
        } else {
            // Firestore's set replaces any document with this ID, so adding a guard whose email is
            // already stored overwrites that record.
            firestore.collection("talbevio_guards").document(normalizedEmail).set(guardData)
                .addOnSuccessListener {
                    Toast.makeText(this, "Guard saved successfully", Toast.LENGTH_SHORT).show()
                    finish()
                }
                .addOnFailureListener {
                    binding.progressBar.visibility = View.GONE
                    binding.btnSaveGuard.isEnabled = true
                    Toast.makeText(this, "Failed to save guard: ${it.message}", Toast.LENGTH_SHORT).show()
                }
        }
    }
}
