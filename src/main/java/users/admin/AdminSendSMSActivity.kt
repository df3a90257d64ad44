/*
 * Takes an SMS text and a choice of recipients from the admin, checks them, and passes them to
 * AdminNotificationService for either all students or a list of enrollment numbers. onCreate
 * inflates the binding and wires the radio group and buttons. Pressing send runs sendSMS, which
 * validates the message and picks one of two send paths. Each path turns loading on before the
 * service call and off again in both its success and failure callbacks.
 */
package users.admin

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.databinding.ActivityAdminSendSmsBinding
import services.AdminNotificationService

/**
 * AdminSendSMSActivity - Send SMS notifications to students
 * 
 * Allows admin to send SMS messages to all students or specific students by enrollment number
 */
class AdminSendSMSActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is attached, so every handler can use it.
     */
    private lateinit var binding: ActivityAdminSendSmsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminSendSmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupUI()
        setupListeners()
    }

    /**
     * The listener fires only when the selection changes, so the card visibility and button label
     * shown before the first change come from the layout.
     */
    private fun setupUI() {
        // Handle radio button selection
        binding.rgRecipients.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.rbAllStudents.id) {
                binding.cardEnrollments.visibility = android.view.View.GONE
                binding.btnSend.text = "Send SMS to All Students"
            } else if (checkedId == binding.rbSpecificStudents.id) {
                binding.cardEnrollments.visibility = android.view.View.VISIBLE
                binding.btnSend.text = "Send SMS to Selected Students"
            }
        }
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnSend.setOnClickListener {
            sendSMS()
        }
    }

    private fun sendSMS() {
        // Trimming first means leading and trailing spaces neither pass the empty check nor count
        // toward the length limit.
        val message = binding.etMessage.text?.toString()?.trim()

        if (message.isNullOrEmpty()) {
            Toast.makeText(this, "Please enter a message", Toast.LENGTH_SHORT).show()
            return
        }

        // Exactly 160 characters is accepted, while 161 is rejected before anything is sent.
        if (message.length > 160) {
            Toast.makeText(this, "Message too long. Keep it under 160 characters.", Toast.LENGTH_LONG).show()
            return
        }

        // Any state other than the all-students button being checked, including nothing checked,
        // goes down the specific-students path.
        if (binding.rbAllStudents.isChecked) {
            sendToAllStudents(message)
        } else {
            sendToSpecificStudents(message)
        }
    }

    private fun sendToAllStudents(message: String) {
        showLoading(true)

        AdminNotificationService.sendSMSToAllStudents(
            message,
            { sentCount ->
                showLoading(false)
                Toast.makeText(this, "SMS queued for $sentCount students. They will receive it shortly.", Toast.LENGTH_LONG).show()
                Log.d("AdminSMS", "SMS sent to $sentCount students")
                // The screen closes only on success, while the failure branch leaves it open with
                // its inputs so the admin can try again.
                finish()
            },
            { error ->
                showLoading(false)
                Toast.makeText(this, "Failed to send SMS: ${error.message}", Toast.LENGTH_LONG).show()
                Log.e("AdminSMS", "Failed to send SMS", error)
            }
        )
    }

    private fun sendToSpecificStudents(message: String) {
        val enrollmentsText = binding.etEnrollments.text?.toString()?.trim()

        if (enrollmentsText.isNullOrEmpty()) {
            Toast.makeText(this, "Please enter enrollment numbers", Toast.LENGTH_SHORT).show()
            return
        }

        // Parse enrollment numbers (comma separated)
        val enrollments = enrollmentsText
            .split(",")
            .map { it.trim().uppercase() }
            .filter { it.isNotEmpty() }

        // For the input " ab12, ,cd34 ", the split, trim, uppercase and filter steps give [AB12,
        // CD34]. A string of only commas passes the earlier check but ends up empty here.
        // Duplicate numbers are kept.
        if (enrollments.isEmpty()) {
            Toast.makeText(this, "No valid enrollment numbers found", Toast.LENGTH_SHORT).show()
            return
        }

        showLoading(true)

        AdminNotificationService.sendSMSToSpecificStudents(
            enrollments,
            message,
            { sentCount ->
                showLoading(false)
                Toast.makeText(this, "SMS queued for $sentCount students. They will receive it shortly.", Toast.LENGTH_LONG).show()
                Log.d("AdminSMS", "SMS sent to $sentCount students")
                finish()
            },
            { error ->
                showLoading(false)
                Toast.makeText(this, "Failed to send SMS: ${error.message}", Toast.LENGTH_LONG).show()
                Log.e("AdminSMS", "Failed to send SMS", error)
            }
        )
    }

    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) android.view.View.VISIBLE else android.view.View.GONE
        // Disabling the send button while loading blocks a second request until a callback turns
        // loading off again.
        binding.btnSend.isEnabled = !isLoading
        binding.rgRecipients.isEnabled = !isLoading
        binding.etMessage.isEnabled = !isLoading
        binding.etEnrollments.isEnabled = !isLoading
    }
}
