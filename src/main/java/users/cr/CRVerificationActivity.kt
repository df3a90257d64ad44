/*
 * Shows the pending registration requests assigned to the logged-in class representative and lets
 * them approve or decline each one. onCreate reads the user id from the "auth_prefs" preferences,
 * closes the screen if it is empty, and otherwise wires the adapter's approve and decline
 * callbacks before fetching through loadRequests. Approving first creates a student record keyed
 * by the normalized enrollment, then marks the request "approved"; declining only marks it
 * "rejected". Both paths notify the student and then call loadRequests again, which rebuilds the
 * list from a fresh query rather than editing it in place.
 */
package users.cr

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.databinding.ActivityCrVerificationBinding
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ListenerRegistration
import data.repository.RegistrationRequestRepositoryFirestore
import data.repository.StudentRepositoryFirestore
import services.RegistrationNotificationService
import users.student.model.RegistrationRequest

class CRVerificationActivity : AppCompatActivity() {

    lateinit var binding: ActivityCrVerificationBinding
    private var listener: ListenerRegistration? = null

    private lateinit var adapter: CRRequestAdapter
    /**
     * Buffer that each loadRequests result clears and refills; the adapter is handed a sorted
     * copy, not this list itself.
     */
    private val list = mutableListOf<RegistrationRequest>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCrVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val prefs = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        val crId = prefs.getString("logged_in_user_id", "") ?: ""
        // The default "" and the null fallback mean a missing key and a stored empty value both
        // end the activity here, before any view setup or query.
        if (crId.isEmpty()) {
            Toast.makeText(this, "CR session invalid", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // White bars with dark icons
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.white)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.white)
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        WindowCompat.setDecorFitsSystemWindows(window, true)

        binding.btnBack.setOnClickListener { finish() }

        // Each callback receives the request whose button was tapped.
        adapter = CRRequestAdapter(
            onApprove = { approve(it) },
            onDecline = { decline(it) }
        )

        binding.rvRequests.layoutManager = LinearLayoutManager(this)
        binding.rvRequests.adapter = adapter

        // Whichever callback of loadRequests fires hides this progress bar again.
        binding.progressBar.visibility = View.VISIBLE
        loadRequests(crId)
    }

    /**
     * Queries pending requests for crId and maps each document into a RegistrationRequest,
     * skipping documents whose data is null. Any missing field becomes an empty string, except
     * status, which falls back to "pending". The callbacks touch binding, so this must only run
     * after onCreate has inflated it.
     */
    fun loadRequests(crId: String) {
        RegistrationRequestRepositoryFirestore.getPendingByCrId(
            crId = crId,
            onResult = { snapshot ->
                list.clear()
                for (doc in snapshot.documents) {
                    val data = doc.data ?: continue
                    
                    // The timestamp may be stored as a Firestore Timestamp or as a Long
                    val timestamp = when (val ts = data["timestamp"]) {
                        is Timestamp -> ts.toDate().time
                        is Long -> ts
                        else -> 0L
                    }
                    
                    // requestId is the document id, which approve and decline later pass to
                    // update. The list is shown newest first: timestamps 1000, 0 and 5000 display
                    // as 5000, 1000, 0, so entries with an unrecognized timestamp type sink to the
                    // bottom.
                    list += RegistrationRequest(
                        requestId = doc.id,
                        enrollment = data["enrollment"]?.toString().orEmpty(),
                        name = data["name"]?.toString().orEmpty(),
                        email = data["email"]?.toString().orEmpty(),
                        phone = data["phone"]?.toString().orEmpty(),
                        course = data["course"]?.toString().orEmpty(),
                        branch = data["branch"]?.toString().orEmpty(),
                        year = data["year"]?.toString().orEmpty(),
                        mobile = data["mobile"]?.toString().orEmpty(),
                        address = data["address"]?.toString().orEmpty(),
                        dob = data["dob"]?.toString().orEmpty(),
                        passwordHash = data["passwordHash"]?.toString().orEmpty(),
                        crId = data["crId"]?.toString().orEmpty(),
                        status = data["status"]?.toString() ?: "pending",
                        timestamp = timestamp
                    )
                }

                binding.progressBar.visibility = View.GONE
                binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                adapter.submitList(list.sortedByDescending { it.timestamp })
            },
            onError = { e ->
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, "Error loading requests: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * The safe call makes this a no-op while listener is null.
     */
    override fun onStop() {
        super.onStop()
        listener?.remove()
    }

    /**
     * Normalizes the enrollment by trimming and upper-casing, so " ab123 " becomes "AB123"; that
     * key names the student record and is passed to the notification.
     */
    private fun approve(r: RegistrationRequest) {
        binding.progressBar.visibility = View.VISIBLE
        val enrollmentKey = r.enrollment.trim().uppercase()
        val studentName = r.name.trim()
        // Falls back to "CR" when no name is stored, so the notification always has a sender name.
        val crName = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
            .getString("logged_in_name", "CR") ?: "CR"

        // The email is lower-cased and the other text fields trimmed, while passwordHash is copied
        // unchanged; phone, status, crId and timestamp from the request are not carried over.
        val studentData = mapOf(
            "enrollment" to enrollmentKey,
            "name" to studentName,
            "email" to r.email.trim().lowercase(),
            "mobile" to r.mobile.trim(),
            "course" to r.course.trim(),
            "branch" to r.branch.trim(),
            "year" to r.year.trim(),
            "address" to r.address.trim(),
            "dob" to r.dob.trim(),
            "passwordHash" to r.passwordHash,
            "registered" to true,
            "profileImageUploadCount" to 0,
        )

        // The request status changes only after the student record is created, so a failed create
        // leaves the request pending. If the create succeeds but the status update fails, the
        // student record stays and the request still appears as pending.
        StudentRepositoryFirestore.create(
            enrollment = enrollmentKey,
            data = studentData,
            onSuccess = {
                RegistrationRequestRepositoryFirestore.update(
                    r.requestId,
                    mapOf("status" to "approved"),
                    {
                        // The notification is started without waiting for it; its outcome is only
                        // logged, so a failed send does not block the toast or the reload.
                        RegistrationNotificationService.notifyApproval(
                            enrollment = enrollmentKey,
                            studentName = studentName,
                            crName = crName,
                            onSuccess = { Log.d("CR_APPROVAL", "Notification sent to $enrollmentKey") },
                            onError = { e -> Log.e("CR_APPROVAL", "Failed to send notification to $enrollmentKey", e) }
                        )
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(this, "Approved: $enrollmentKey", Toast.LENGTH_SHORT).show()
                        // Reload the list after approval
                        val crId = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
                            .getString("logged_in_user_id", "") ?: ""
                        // The id is read again from preferences; with an empty id the list is
                        // simply not refreshed.
                        if (crId.isNotEmpty()) {
                            loadRequests(crId)
                        }
                    },
                    onError = { e ->
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(this, "Failed to update request: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                )
            },
            onError = { e ->
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Unlike approve, this shows no progress bar and creates no student record; it only sets the
     * request status to "rejected".
     */
    private fun decline(r: RegistrationRequest) {
        val enrollmentKey = r.enrollment.trim().uppercase()
        val studentName = r.name.trim()
        val crName = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
            .getString("logged_in_name", "CR") ?: "CR"
        RegistrationRequestRepositoryFirestore.update(
            r.requestId,
            mapOf("status" to "rejected"),
            {
                // As in approve, the notification result is only logged and does not affect the
                // reload below.
                RegistrationNotificationService.notifyRejection(
                    enrollment = enrollmentKey,
                    studentName = studentName,
                    crName = crName,
                    onSuccess = { Log.d("CR_REJECTION", "Notification sent to $enrollmentKey") },
                    onError = { e -> Log.e("CR_REJECTION", "Failed to send notification to $enrollmentKey", e) }
                )
                Toast.makeText(this, "Declined", Toast.LENGTH_SHORT).show()
                // Reload the list after declining
                val crId = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
                    .getString("logged_in_user_id", "") ?: ""
                // Reloading replaces the whole list, which drops the declined request because it
                // is no longer pending.
                if (crId.isNotEmpty()) {
                    loadRequests(crId)
                }
            },
            onError = {
                Toast.makeText(this, "Failed to decline", Toast.LENGTH_SHORT).show()
            }
        )
    }
}
