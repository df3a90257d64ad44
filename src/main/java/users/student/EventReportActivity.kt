/*
 * Screen where a student files a report about an event. onCreate takes the event id and title from
 * the intent and the logged-in enrollment from shared preferences, then wires the category
 * dropdown and submit button. On submit the inputs are checked, a report id is generated and the
 * report is written to talbevio_reports. Only after that write succeeds is an admin notification
 * created and a success dialog shown that closes the screen. A failed write shows an error dialog
 * and leaves the form in place for another try.
 */
package users.student

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.databinding.ActivityEventReportBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import data.repository.NotificationRepositoryFirestore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventReportActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEventReportBinding
    private var eventId: String = ""
    private var eventTitle: String = ""
    private var enrollmentNumber: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        eventId = intent.getStringExtra("eventId") ?: ""
        // This fallback title is stored in the report and used in the admin notification.
        eventTitle = intent.getStringExtra("eventTitle") ?: "Unknown Event"
        // Empty when no enrollment is saved, in which case a non-anonymous report stores an empty
        // reportedBy.
        enrollmentNumber = getSharedPreferences("auth_prefs", MODE_PRIVATE)
            .getString("logged_in_enrollment", "") ?: ""

        setupToolbar()
        setupCategoryDropdown()
        setupSubmitButton()

        binding.tvEventTitle.text = eventTitle
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun setupCategoryDropdown() {
        val categories = arrayOf(
            "Safety Concern",
            "Event Issue",
            "Facility Problem",
            "Misconduct",
            "Other"
        )
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, categories)
        binding.categoryDropdown.setAdapter(adapter)
    }

    private fun setupSubmitButton() {
        binding.btnSubmitReport.setOnClickListener {
            submitReport()
        }
    }

    private fun submitReport() {
        val category = binding.categoryDropdown.text.toString().trim()
        val description = binding.etDescription.text.toString().trim()
        val isAnonymous = binding.switchAnonymous.isChecked

        // Checks stop at the first failure, and errors are cleared only after all pass, so an
        // earlier category error stays visible while a description error is shown.
        if (category.isEmpty()) {
            binding.categoryLayout.error = "Please select a category"
            return
        }
        if (description.isEmpty()) {
            binding.descriptionLayout.error = "Please describe the issue"
            return
        }
        // Length is counted after trimming, so "  too short" counts as 9 characters and is
        // rejected.
        if (description.length < 10) {
            binding.descriptionLayout.error = "Please provide more details (at least 10 characters)"
            return
        }

        binding.categoryLayout.error = null
        binding.descriptionLayout.error = null
        // Disabling the button while the write runs keeps repeated taps from starting a second
        // submission.
        showLoading(true)

        val db = FirebaseFirestore.getInstance()
        // document() with no path creates a random id locally; the same id is stored inside the
        // report as reportId and passed on to the notification.
        val reportId = db.collection("talbevio_reports").document().id
        val timestamp = System.currentTimeMillis()

        // "reportedBy" becomes "Anonymous" instead of the enrollment when the switch is on, while
        // isAnonymous records the choice separately.
        val reportData = hashMapOf(
            "reportId" to reportId,
            "eventId" to eventId,
            "eventTitle" to eventTitle,
            "category" to category,
            "description" to description,
            "isAnonymous" to isAnonymous,
            "reportedBy" to if (isAnonymous) "Anonymous" else enrollmentNumber,
            "timestamp" to timestamp,
            "status" to "pending",
            "formattedDate" to formatDate(timestamp)
        )

        db.collection("talbevio_reports").document(reportId).set(reportData)
            .addOnSuccessListener {
                // The notification's outcome is only logged, and the success dialog appears
                // whether or not it was created.
                sendAdminNotification(reportId, eventTitle, category)
                showLoading(false)
                showSuccessDialog()
            }
            .addOnFailureListener { e ->
                showLoading(false)
                showErrorDialog("Failed to submit report: ${e.message}")
            }
    }

    private fun sendAdminNotification(reportId: String, eventTitle: String, category: String) {
        val db = FirebaseFirestore.getInstance()
        // The id comes from the talbevio_notifications collection reference and is passed to
        // createForAdmin along with the payload.
        val notifId = db.collection("talbevio_notifications").document().id
        val notif = mapOf(
            "title" to "New Report Submitted",
            "message" to "New $category report for: $eventTitle",
            "reportId" to reportId,
            "timestamp" to System.currentTimeMillis(),
            "read" to false,
            "type" to "new_report"
        )
        NotificationRepositoryFirestore.createForAdmin(notifId, notif,
            { Log.d("AdminNotification", "Notification sent to admin") },
            { e -> Log.e("AdminNotification", "Failed: ${e.message}") }
        )
    }

    private fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnSubmitReport.isEnabled = !show
    }

    private fun showSuccessDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Report Submitted")
            .setMessage("Your report has been submitted successfully. The admin team will review it soon.")
            .setPositiveButton("OK") { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    private fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    private fun formatDate(timestamp: Long): String {
        // Uses a 12-hour clock with an AM/PM marker in the device's default locale and time zone,
        // so the stored text depends on the submitting device.
        val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }
}
