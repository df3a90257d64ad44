/*
 * Shows pending registration requests to an admin and lets them approve or decline each one.
 * loadRequests reads every pending request from the request repository, turns each document into a
 * RegistrationRequest and hands the adapter a newest-first list. The adapter's approve and decline
 * callbacks run an async chain: approve first creates the student record, then marks the request
 * approved, then notifies the student, while decline only marks the request rejected before
 * notifying. Both reload the list when their status update succeeds, so a handled request drops
 * out of the pending view.
 */
package users.admin

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.databinding.ActivityAdminVerificationBinding
import com.google.firebase.Timestamp
import data.repository.RegistrationRequestRepositoryFirestore
import data.repository.StudentRepositoryFirestore
import services.RegistrationNotificationService
import users.cr.CRRequestAdapter
import users.student.model.RegistrationRequest

class AdminVerificationActivity : AppCompatActivity() {
    lateinit var binding: ActivityAdminVerificationBinding
    /**
     * Working buffer that is refilled on each load. It is cleared first, so a reload never keeps
     * stale rows, and the adapter receives a sorted copy rather than this list.
     */
    private val list = mutableListOf<RegistrationRequest>()
    private lateinit var adapter: CRRequestAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = ContextCompat.getColor(this, android.R.color.white)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.white)
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController?.isAppearanceLightStatusBars = true
        insetsController?.isAppearanceLightNavigationBars = true
        // Keeps content laid out inside the status and navigation bars, which are painted white
        // with dark icons above.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, true)

        binding.btnBack.setOnClickListener { finish() }

        // Row buttons pass their RegistrationRequest straight through, so approve and decline act
        // on the exact item shown.
        adapter = CRRequestAdapter(onApprove = {
            approve(it)
        }, onDecline = {
            decline(it)
        })

        binding.rvRequests.layoutManager = LinearLayoutManager(this)
        binding.rvRequests.adapter = adapter
        // Pull-to-refresh and the first load share one path. Each result path clears the refresh
        // spinner.
        binding.swipeRefresh.setOnRefreshListener { loadRequests() }
        loadRequests()
    }

    fun loadRequests() {
        binding.progressBar.visibility = View.VISIBLE
        // Hides the empty label until a result arrives, so it never flashes during loading.
        binding.tvEmpty.visibility = View.GONE
        
        RegistrationRequestRepositoryFirestore.getAllPending(
            onResult = { querySnapshot ->
                list.clear()
                querySnapshot.documents.forEach { doc ->
                    val data = doc.data ?: return@forEach
                    val r = RegistrationRequest(
                        requestId = doc.id,
                        enrollment = data["enrollment"]?.toString() ?: "",
                        name = data["name"]?.toString() ?: "",
                        email = data["email"]?.toString() ?: "",
                        phone = data["phone"]?.toString() ?: "",
                        course = data["course"]?.toString() ?: "",
                        branch = data["branch"]?.toString() ?: "",
                        year = data["year"]?.toString() ?: "",
                        mobile = data["mobile"]?.toString() ?: "",
                        address = data["address"]?.toString() ?: "",
                        dob = data["dob"]?.toString() ?: "",
                        passwordHash = data["passwordHash"]?.toString() ?: "",
                        crId = data["crId"]?.toString() ?: "",
                        status = data["status"]?.toString() ?: "pending",
                        timestamp = when (val ts = data["timestamp"]) {
                            is Long -> ts
                            is Timestamp -> ts.toDate().time
                            else -> 0L
                        }
                    )
                    list.add(r)
                }
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                adapter.submitList(list.sortedByDescending { it.timestamp })
            },
            onError = { error ->
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                Toast.makeText(this, "Error loading requests: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        )
    }

    private fun approve(r: RegistrationRequest) {
        binding.progressBar.visibility = View.VISIBLE
        // Normalised once, so the student key, the notification and the toast all use the same
        // form; " ab12 " becomes "AB12".
        val enroll = r.enrollment.trim().uppercase()
        val studentName = r.name.trim()
        
        // Get logged-in admin name
        val prefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        // The name is passed to the notification as crName. If no name is saved, "Admin" is used.
        val adminName = prefs.getString("logged_in_name", "Admin") ?: "Admin"
        
        // Create student data map
        val studentData = mapOf(
            "enrollment" to enroll,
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
            "profileImageUploadCount" to 0
        )
        
        // The steps are strictly ordered. If the create step fails, the request stays pending. If
        // the status update fails after the student was created, the request stays pending and
        // reappears on reload.
        StudentRepositoryFirestore.create(
            enrollment = enroll,
            data = studentData,
            onSuccess = {
                // Update request status
                RegistrationRequestRepositoryFirestore.update(
                    requestId = r.requestId,
                    data = mapOf("status" to "approved"),
                    onSuccess = {
                        // Notify the student
                        RegistrationNotificationService.notifyApproval(
                            enrollment = enroll,
                            studentName = studentName,
                            crName = adminName,
                            onSuccess = {
                                Log.d("ADMIN_APPROVAL", "Notification sent to $enroll")
                            },
                            onError = { error ->
                                Log.e("ADMIN_APPROVAL", "Failed to send notification to $enroll", error)
                            }
                        )
                        
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(this, "Approved: $enroll", Toast.LENGTH_SHORT).show()
                        loadRequests()
                    },
                    onError = { error ->
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(this, "Failed to update request: ${error.message}", Toast.LENGTH_SHORT).show()
                    }
                )
            },
            onError = { error ->
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, "Failed to create student: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Unlike approve, no student record is written; only the request status changes, then the
     * student is notified.
     */
    private fun decline(r: RegistrationRequest) {
        val enroll = r.enrollment.trim().uppercase()
        val studentName = r.name.trim()
        
        // Get logged-in admin name
        val prefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        val adminName = prefs.getString("logged_in_name", "Admin") ?: "Admin"
        
        binding.progressBar.visibility = View.VISIBLE
        // Reload happens only after the update succeeds, so on error the declined row stays
        // visible for another try.
        RegistrationRequestRepositoryFirestore.update(
            requestId = r.requestId,
            data = mapOf("status" to "rejected"),
            onSuccess = {
                // Notify the student
                RegistrationNotificationService.notifyRejection(
                    enrollment = enroll,
                    studentName = studentName,
                    crName = adminName,
                    onSuccess = {
                        android.util.Log.d("ADMIN_REJECTION", "Notification sent to $enroll")
                    },
                    onError = { error ->
                        android.util.Log.e("ADMIN_REJECTION", "Failed to send notification to $enroll", error)
                    }
                )
                
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, "Declined: $enroll", Toast.LENGTH_SHORT).show()
                loadRequests()
            },
            onError = { error ->
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, "Failed to decline: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        )
    }
}
