/*
 * Runs a gate check from the camera: CameraX sends frames to an ML Kit barcode scanner, and the
 * first code whose text holds a pipe is split into event id, enrollment and start time.
 * Verification runs three Firestore lookups in a chain: student, then event, then registration.
 * Each lookup starts from the previous one's success callback, and the chain ends in a bottom
 * sheet that shows the student and whether entry is allowed. Approving first updates the
 * registration to checked_in, and only after that succeeds does it write a check-in record under
 * the student. The isScanningActive flag gates all of this: it is cleared when a code is accepted
 * and set again when the sheet or an error dialog is dismissed, so frames that arrive while a
 * result is on screen are closed unread.
 */
package users.guard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.talbevio.campus.databinding.ActivityQrScannerBinding
import com.talbevio.campus.databinding.DialogGuardVerificationBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import data.repository.EventRepositoryFirestore
import data.repository.RegistrationRepositoryFirestore
import data.repository.StudentRepositoryFirestore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class QrScannerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQrScannerBinding
    /**
     * Single-thread executor that runs the image analyzer; it is shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Starts true. It is cleared on an accepted code and set back by dialog dismissal or by a
     * frame that throws.
     */
    private var isScanningActive = true
    /**
     * ML Kit client with default options, shared by every frame and closed in onDestroy.
     */
    private val scanner = BarcodeScanning.getClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created before startCamera, because the analyzer is attached to this executor inside the
        // camera provider callback.
        cameraExecutor = Executors.newSingleThreadExecutor()
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        startCamera()
    }

    @androidx.camera.core.ExperimentalGetImage
    private fun processImageProxy(imageProxy: ImageProxy) {
        if (!isScanningActive) {
            imageProxy.close()
            return
        }
        
        try {
            val mediaImage = imageProxy.image
            if (mediaImage != null) {
                val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                scanner.process(image)
                    .addOnSuccessListener { barcodes ->
                        if (barcodes.isNotEmpty()) {
                            // Only the first detected barcode is read. A null raw value becomes
                            // empty, fails the pipe check and is ignored, so scanning stays
                            // active.
                            val rawData = barcodes[0].rawValue ?: ""
                            // Only process if the QR contains pipe character (valid format)
                            if (rawData.contains("|")) {
                                // Cleared before verification starts so that later frames are
                                // closed at the top of this method instead of opening a second
                                // lookup.
                                isScanningActive = false
                                performVerification(rawData)
                            }
                        }
                    }
                    .addOnCompleteListener { imageProxy.close() }
            } else {
                imageProxy.close()
            }
        } catch (e: Exception) {
            imageProxy.close()
            // An exception while preparing the scan only drops this frame and leaves scanning on.
            isScanningActive = true // Re-enable scanning on error
        }
    }

    /**
     * Needs exactly three pipe-separated parts. "e1|ab12|5000" gives event "e1", enrollment "AB12"
     * and start 5000; "e1|ab12|x" gives start 0; "a|b" or "a|b|c|d" shows the format error, whose
     * dismissal turns scanning back on.
     */
    private fun performVerification(qrData: String) {
        android.util.Log.d("QrScanner", "Scanned QR Data: $qrData")
        
        val parts = qrData.split("|")
        android.util.Log.d("QrScanner", "Parts count: ${parts.size}, Parts: ${parts.joinToString(", ")}")
        
        if (parts.size != 3) { 
            val errorMsg = "Invalid QR Code format\n\nExpected: eventId|enrollment|startTime\nReceived: $qrData\nParts: ${parts.size}"
            android.util.Log.e("QrScanner", errorMsg)
            showSimpleError(errorMsg)
            return 
        }
        
        val qrEventId = parts[0]
        val enrollment = parts[1].uppercase()
        val qrStartTime = parts[2].toLongOrNull() ?: 0L
        
        android.util.Log.d("QrScanner", "Parsed - EventID: $qrEventId, Enrollment: $enrollment, StartTime: $qrStartTime")
        
        // Student info variables
        var studentName = "Unknown"
        var studentBranch = "Unknown"
        var eventTitle = "Unknown Event"
        var eventImageUrl = ""
        var eventVenue = ""
        var eventStartTime = 0L
        var registrationStatus = "not_found"
        var studentImageUrl = ""  // Student profile image URL
        
        // The sheet opens only after all three lookups succeed. Any failure shows "Database
        // Error", whose dismissal re-enables scanning.
        StudentRepositoryFirestore.getByEnrollment(enrollment, { studentDoc ->
            studentName = studentDoc?.getString("name") ?: "Student"
            // A missing student document yields "Student" and "N/A - N/A (N/A)". Course "B.Tech",
            // branch "CSE" and year "2" give "B.Tech - CSE (2)".
            studentBranch = "${studentDoc?.getString("course") ?: "N/A"} - ${studentDoc?.getString("branch") ?: "N/A"} (${studentDoc?.getString("year") ?: "N/A"})"
            // Get student profile image URL
            studentImageUrl = studentDoc?.getString("profileImage") ?: studentDoc?.getString("photoUrl") ?: ""

            EventRepositoryFirestore.getById(qrEventId, { eventDoc ->
                if (eventDoc != null && eventDoc.exists()) {
                    val data = eventDoc.data ?: emptyMap()
                    eventTitle = data["title"]?.toString() ?: "Unknown Event"
                    eventImageUrl = data["posterUrl"]?.toString() ?: ""
                    eventVenue = data["venue"]?.toString() ?: ""
                    // Only a numeric startTime is kept. Anything else becomes 0, and with 0 an
                    // approval is never marked late.
                    eventStartTime = (data["startTime"] as? Number)?.toLong() ?: 0L
                }

                RegistrationRepositoryFirestore.getByEventAndEnrollment(qrEventId, enrollment, { regDoc ->
                    if (regDoc != null && regDoc.exists()) {
                        // An existing registration with no status field counts as "confirmed",
                        // which leaves the approve button enabled.
                        registrationStatus = regDoc.getString("status") ?: "confirmed"
                    } else {
                        // A missing registration document blocks approval in the sheet.
                        registrationStatus = "not_registered"
                    }
                    showVerificationDialog(enrollment, studentName, studentBranch, studentImageUrl, qrEventId, eventTitle, eventImageUrl, registrationStatus, eventVenue, eventStartTime)
                }, { _ -> showSimpleError("Database Error") })
            }, { _ -> showSimpleError("Database Error") })
        }, { _ -> showSimpleError("Database Error") })
    }

    private fun showVerificationDialog(enrollment: String, name: String, branch: String, studentImageUrl: String, qrEventId: String, eventTitle: String, eventImageUrl: String, status: String, eventVenue: String, eventStartTime: Long) {
        // The callbacks can arrive after the activity starts finishing, so no window is shown
        // then.
        if (isFinishing || isDestroyed) return
        val bottomSheetDialog = BottomSheetDialog(this)
        val dialogBinding = DialogGuardVerificationBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(dialogBinding.root)

        // Make bottom sheet full height
        bottomSheetDialog.behavior.apply {
            state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            isDraggable = true
        }

        dialogBinding.tvStudentName.text = name
        dialogBinding.tvEnrollment.text = enrollment
        dialogBinding.tvBranch.text = branch
        dialogBinding.tvEventTitle.text = eventTitle

        // Load student profile image
        // Generate initials from name
        val initials = name.split(" ").take(2).map { it.firstOrNull()?.uppercase() ?: "" }.joinToString("")
        dialogBinding.tvStudentInitials.text = initials
        
        if (studentImageUrl.isNotEmpty()) {
            // Show real profile image
            dialogBinding.ivStudentImage.visibility = android.view.View.VISIBLE
            dialogBinding.tvStudentInitials.visibility = android.view.View.GONE
            com.bumptech.glide.Glide.with(this)
                .load(studentImageUrl)
                .into(dialogBinding.ivStudentImage)
        } else {
            // Show fallback with initials
            dialogBinding.ivStudentImage.visibility = android.view.View.GONE
            dialogBinding.tvStudentInitials.visibility = android.view.View.VISIBLE
        }

        // Determine registration status and lock approve button if not registered
        if (status == "checked_in") {
            dialogBinding.tvBadge.visibility = android.view.View.VISIBLE
            dialogBinding.tvBadge.text = "ALREADY CHECKED IN"
            dialogBinding.tvBadge.setBackgroundColor(getColor(com.talbevio.campus.R.color.md_theme_light_error_container))
            dialogBinding.tvBadge.setTextColor(getColor(com.talbevio.campus.R.color.md_theme_light_error))
            dialogBinding.btnApprove.isEnabled = false
            dialogBinding.tvStatusTitle.text = "Access Denied"
        } else if (status == "not_registered") {
            dialogBinding.tvBadge.visibility = android.view.View.VISIBLE
            dialogBinding.tvBadge.text = "STUDENT NOT REGISTERED"
            dialogBinding.tvBadge.setBackgroundColor(getColor(com.talbevio.campus.R.color.md_theme_light_error_container))
            dialogBinding.tvBadge.setTextColor(getColor(com.talbevio.campus.R.color.md_theme_light_error))
            dialogBinding.btnApprove.isEnabled = false
            dialogBinding.tvStatusTitle.text = "Access Denied"
        } else {
            dialogBinding.tvBadge.visibility = android.view.View.GONE
            dialogBinding.tvStatusTitle.text = "Verify Student Entry"
            dialogBinding.btnApprove.isEnabled = true
            dialogBinding.btnApprove.visibility = android.view.View.VISIBLE
        }

        // Setup Entry Zone Dropdown
        val entryZones = listOf(
            "Main Gate",
            "North Gate",
            "South Gate",
            "East Gate",
            "West Gate",
            "VIP Entrance",
            "Back Entrance"
        )
        val zoneAdapter = android.widget.ArrayAdapter(
            this,
            android.R.layout.simple_dropdown_item_1line,
            entryZones
        )
        // The zone list is fixed in this method, and the chosen text is stored with the check-in
        // record.
        dialogBinding.actvEntryZone.setAdapter(zoneAdapter)
        
        // Set default value
        dialogBinding.actvEntryZone.setText(entryZones[0], false)
        
        // Handle selection
        dialogBinding.actvEntryZone.setOnItemClickListener { _, _, position, _ ->
            dialogBinding.actvEntryZone.setText(entryZones[position], false)
        }

        // On approval, the code checks the zone, updates the registration, then writes a check-in
        // record. The sheet switches to its success view only after both writes succeed.
        dialogBinding.btnApprove.setOnClickListener {
            // Validate entry zone selection
            val selectedZone = dialogBinding.actvEntryZone.text.toString().trim()
            // The field is prefilled with the first zone, so it is empty only if its text was
            // cleared.
            if (selectedZone.isEmpty()) {
                dialogBinding.tilEntryZone.error = "Please select an entry zone"
                return@setOnClickListener
            }
            dialogBinding.tilEntryZone.error = null
            // Disabled so that repeated taps cannot start parallel writes. Either failure path
            // enables it again.
            dialogBinding.btnApprove.isEnabled = false
            val now = System.currentTimeMillis()
            val firestore = FirebaseFirestore.getInstance()
            // The guard id is stored as empty when no logged-in user id is saved.
            val guardId = getSharedPreferences("auth_prefs", MODE_PRIVATE)
                .getString("logged_in_user_id", "") ?: ""
            
            // Determine check-in status (on-time or late)
            val checkInStatus = if (eventStartTime > 0L && now > eventStartTime) {
                "late"
            } else {
                "present"
            }
            

            
            // Update event registration status to "checked_in"
            val registrationUpdateData = mapOf(
                "status" to "checked_in",
                "checkInTime" to now
            )
            
            // Firestore update fails when the registration document is missing, so no check-in
            // record is written in that case.
            firestore.collection("talbevio_events")
                .document(qrEventId)
                .collection("registrations")
                .document(enrollment)
                .update(registrationUpdateData)
                .addOnSuccessListener {
                    // Create new check-in record in student's history
                    val checkInId = "${now}_$enrollment"
                    val checkInData = mapOf(
                        "checkInId" to checkInId,
                        "eventId" to qrEventId,
                        "eventName" to eventTitle,
                        "enrollment" to enrollment,
                        "checkInTime" to now,
                        "status" to checkInStatus,
                        "venue" to eventVenue,
                        "entryZone" to selectedZone,  // Entry zone from dropdown
                        "guardId" to guardId
                    )
                    
                    // set writes the whole record under the student's checkIns subcollection,
                    // replacing any document that has the same id.
                    firestore.collection("talbevio_students")
                        .document(enrollment)
                        .collection("checkIns")
                        .document(checkInId)
                        .set(checkInData)
                        .addOnSuccessListener {
                        android.util.Log.d("QrScanner", "Check-in created successfully: $checkInId for $enrollment")
                        android.util.Log.d("QrScanner", "Check-in data: $checkInData")

                        // Formats the approval time as 12-hour clock text in the device's default
                        // locale.
                        val sdf = java.text.SimpleDateFormat("hh:mm a", java.util.Locale.getDefault())
                        val timeStr = sdf.format(java.util.Date(now))

                        // Replaces the verify controls with the success panel; the done button
                        // then dismisses the sheet.
                        dialogBinding.layoutVerify.visibility = android.view.View.GONE
                        dialogBinding.layoutSuccess.visibility = android.view.View.VISIBLE
                        dialogBinding.tvSuccessStudent.text = name
                        dialogBinding.tvCheckInTime.text = "Scanned at: $timeStr"
                        
                        // Show late warning if applicable
                        if (checkInStatus == "late") {
                            com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                                .setTitle("Late Check-in")
                                .setMessage("Student checked in after event start time")
                                .setPositiveButton("OK", null)
                                .show()
                        }
                    }
                    .addOnFailureListener { e ->
                        android.util.Log.e("QrScanner", "Failed to create check-in: ${e.message}", e)
                        // At this point the registration is already marked checked_in, so a retry
                        // repeats that update before writing the record again.
                        dialogBinding.btnApprove.isEnabled = true
                        // Show error if check-in record creation fails
                        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                            .setTitle("Error")
                            .setMessage("Failed to create check-in record: ${e.message}")
                            .setPositiveButton("OK", null)
                            .show()
                    }
                }
                .addOnFailureListener { 
                    // The registration update failed, so nothing was written and approval can be
                    // tried again.
                    dialogBinding.btnApprove.isEnabled = true
                    com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
                        .setTitle("Error")
                        .setMessage("Failed to update registration status")
                        .setPositiveButton("OK", null)
                        .show()
                }
        }

        dialogBinding.btnDeny.setOnClickListener { bottomSheetDialog.dismiss() }
        dialogBinding.btnDone.setOnClickListener { bottomSheetDialog.dismiss() }
        // Any dismissal, from deny, done or a swipe, turns scanning back on.
        bottomSheetDialog.setOnDismissListener { isScanningActive = true }

        bottomSheetDialog.show()
    }
    /**
     * Both the OK button and the dismiss listener re-enable scanning, so closing the dialog either
     * way resumes scanning.
     */
    private fun showSimpleError(msg: String) {
        // When the activity is finishing, nothing is shown and scanning stays paused.
        if (isFinishing || isDestroyed) return
        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(msg)
            .setPositiveButton("OK") { _, _ -> isScanningActive = true }
            .setOnDismissListener { isScanningActive = true }
            .show()
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // Runs on the main thread once the camera provider is ready.
        cameraProviderFuture.addListener({
            // Skips binding if the activity is already closing by the time the provider becomes
            // available.
            if (isFinishing || isDestroyed) return@addListener
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().apply { setSurfaceProvider(binding.previewView.surfaceProvider) }
            // Keeps only the newest frame, so frames that arrive while one is being analysed are
            // dropped instead of queued.
            val imageAnalyzer = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build().apply {
                setAnalyzer(cameraExecutor) { imageProxy -> @Suppress("DEPRECATION") processImageProxy(imageProxy) }
            }
            // Bound to this activity's lifecycle, so CameraX opens and closes the back camera
            // along with it.
            cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalyzer)
        }, ContextCompat.getMainExecutor(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the analyzer thread and releases the scanner after the activity itself has been
        // torn down.
        cameraExecutor.shutdown()
        scanner.close()
    }
}
