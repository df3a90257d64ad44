/*
 * Shows one student's Firestore record, event registrations and check-in history to an admin, with
 * edit and delete actions. onCreate reads and normalizes the enrollment, wires the buttons, then
 * starts three independent asynchronous loads. Each load writes to its own views and to the
 * in-memory registrationList or checkInList, which the dialog buttons read only when clicked.
 * Registrations load in two stages: the registration documents are matched by enrollment, then
 * each parent event is fetched by id. The loads start only from onCreate, and delete removes the
 * student document and then closes the screen.
 */
package users.admin

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityStudentDetailBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import data.repository.EventRepositoryFirestore
import data.repository.RegistrationRepositoryFirestore
import users.student.model.CheckInModel
import users.student.model.EventModel
import users.student.model.StudentModel
import users.utils.ImageLoader

// ============================================================================
// Admin Student Detail Activity
// ============================================================================

/**
 * Displays comprehensive student information and activity history
 *
 * Functions:
 * - View full student profile (all fields)
 * - View event registrations (looked up by student enrollment, events loaded by id)
 * - View check-in history (from talbevio_students/{enrollment}/checkIns)
 * - Edit student details
 * - Delete student
 */
class StudentDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStudentDetailBinding
    /**
     * Set in onCreate to the uppercased, trimmed extra, so " ab12 " becomes "AB12". It is the
     * document id for the student load, the check-in load and the delete, and the key for the
     * registration lookup.
     */
    private lateinit var enrollment: String
    /**
     * Stays null until loadStudentData finds an existing document, so showDeleteConfirm has to
     * fall back to enrollment.
     */
    private var student: StudentModel? = null
    /**
     * Filled one event per successful fetch, in the order the callbacks arrive rather than the
     * order of the registrations.
     */
    private val registrationList = mutableListOf<EventModel>()
    /**
     * Sorted newest first once loaded; its emptiness decides whether the check-in button opens a
     * dialog.
     */
    private val checkInList = mutableListOf<CheckInModel>()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Student enrollment passed from previous activity
        enrollment = (intent.getStringExtra("enrollment") ?: run {
            // A missing extra shows a toast, schedules the close and returns from onCreate, so
            // setupUI and the loaders never run with an uninitialized enrollment.
            Toast.makeText(this, "Invalid student", Toast.LENGTH_SHORT).show()
            finish()
            return
        }).uppercase().trim()  // Normalize

        // The listeners read the lists at click time, so a click before the loads finish gets the
        // "No registrations found" or "No check-in history" toast.
        setupUI()
        // These three calls are not chained, and their results can arrive in any order.
        loadStudentData()
        loadRegistrations()
        loadCheckIns()
    }

    private fun setupUI() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnEdit.setOnClickListener {
            val intent = Intent(this, AddStudentActivity::class.java).apply {
                // The edit screen receives the id under the key "student_enrollment", not the
                // "enrollment" key this activity reads.
                putExtra("student_enrollment", enrollment)
            }
            startActivity(intent)
        }
        binding.btnDelete.setOnClickListener { showDeleteConfirm() }

        // View Registrations Button
        binding.btnViewAllRegistrations.setOnClickListener {
            // showRegistrationsDialog does its own empty-list check, unlike the check-in button,
            // which checks here.
            showRegistrationsDialog() }

        // View Check-in History Button
        binding.btnViewAllCheckIns.setOnClickListener {
            // Only show if data exists
            if (checkInList.isNotEmpty()) {
                showCheckInsDialog()
            } else {
                Toast.makeText(this, "No check-in history", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Load student from talbevio_students/{enrollment}
    private fun loadStudentData() {
        // The progress bar tracks only the profile load, not registrations or check-ins.
        binding.progressBar.visibility = View.VISIBLE

        FirebaseFirestore.getInstance().collection("talbevio_students").document(enrollment).get()
            .addOnSuccessListener { doc ->
                student = doc.toObject(StudentModel::class.java)?.apply {
                    // The model's enrollment is taken from the document id, so it matches the path
                    // used for every other query here.
                    this.enrollment = doc.id
                }

                // If the document does not exist, toObject yields null: nothing is bound and no
                // error is shown, but the spinner is still hidden.
                student?.let {
                    bindStudentData(it)
                }

                binding.progressBar.visibility = View.GONE
            }
            .addOnFailureListener { e ->
                binding.progressBar.visibility = View.GONE
                // On failure student stays null, and the views keep their layout defaults.
                showErrorDialog("Failed to load student: ${e.message}")
            }
    }

    @SuppressLint("SetTextI18n")
    private fun bindStudentData(student: StudentModel) {
        // Basic Info
        binding.tvStudentName.text = student.name.ifEmpty { "Incomplete Profile" }
        binding.tvEnrollment.text = student.enrollment
        binding.tvEmail.text = student.email.ifEmpty { "Not provided" }
        binding.tvPhone.text = student.mobile.ifEmpty { "Not provided" }
        // The same mobile value fills both the header and the contact row.
        binding.tvHeaderPhone.text = student.mobile.ifEmpty { "Not provided" }

        // Academic Info
        binding.tvBranch.text = student.branch.ifEmpty { "Not specified" }
        binding.tvYear.text = student.year.ifEmpty { "Not specified" }
        binding.tvCourse.text = student.course.ifEmpty { "Not specified" }

        // Profile Image
        if (student.profileImage.isNotEmpty()) {
            // The image is requested only for a non-empty profileImage; otherwise the layout's own
            // image stays.
            ImageLoader.loadProfileImage(
                this,
                enrollment,
                student.profileImage,
                binding.ivProfileImage,
                R.drawable.ic_profile
            )
        }
    }

    // Registration documents live under talbevio_events/{eventId}/..., so the
    // event id is taken from the document path and the event loaded by id
    private fun loadRegistrations() {
        // Cleared before the query, so a repeated call would not keep stale events.
        registrationList.clear()

        RegistrationRepositoryFirestore.getByEnrollment(
            enrollment,
            onResult = { snap ->

                val registrations = snap.documents

                binding.tvRegistrationCount.text = registrations.size.toString()

                if (registrations.isEmpty()) return@getByEnrollment

                registrations.forEach { regDoc ->

                    val path = regDoc.reference.path
                    // A document path has no leading slash, so for a registration under an event
                    // it splits as "talbevio_events", eventId, ... and index 0 is the collection
                    // name.
                    val parts = path.split("/")

                    // Registrations whose path does not start at talbevio_events are counted in the
                    // total but never loaded, so the shown count can exceed the dialog's list.
                    if (parts.size >= 2 && parts[0] == "talbevio_events") {

                        // For example, "talbevio_events/E42/registrations/R1" splits into four
                        // parts and gives eventId "E42".
                        val eventId = parts[1]

                        // There is one fetch per registration and no duplicate check, so two
                        // registrations under the same event add that event twice.
                        EventRepositoryFirestore.getById(
                            eventId,

                            onResult = { eventDoc ->

                                try {

                                    // Extract createdAt safely, whatever type it is stored as
                                    val createdAtMillis = when (val ts = eventDoc?.data?.get("createdAt")) {
                                        is Timestamp -> ts.toDate().time
                                        is Long -> ts
                                        is Number -> ts.toLong()
                                        else -> 0L
                                    }

                                    // The event is built from the raw map, not with toObject,
                                    // which fails on the server Timestamp that CreateEventActivity
                                    // stores as createdAt; a field of an unknown type becomes 0L
                                    // instead of aborting the event.
                                    val event = eventDoc?.data?.let { d ->
                                        EventModel(
                                            title = d["title"]?.toString() ?: "",
                                            venue = d["venue"]?.toString() ?: "",
                                            startTime = (d["startTime"] as? Number)?.toLong() ?: 0L
                                        )
                                    }

                                    // A null snapshot or one without data adds nothing and logs
                                    // nothing.
                                    event?.let {

                                        it.eventId = eventId
                                        // A Timestamp becomes epoch milliseconds through
                                        // toDate().time, and a stored Double 12.7 becomes 12
                                        // through Number.toLong().
                                        it.createdAt = createdAtMillis

                                        registrationList.add(it)

                                        Log.d(
                                            "StudentDetail",
                                            "Loaded event: ${it.title} (ID: $eventId)"
                                        )
                                    }

                                } catch (e: Exception) {

                                    // A failure to build one event is only logged; the other
                                    // events still load and the count is left unchanged.
                                    Log.e(
                                        "StudentDetail",
                                        "Failed to deserialize event $eventId: ${e.message}",
                                        e
                                    )
                                }

                            },

                            onError = { e ->

                                Log.e(
                                    "StudentDetail",
                                    "Failed to load event $eventId: ${e.message}"
                                )
                            }
                        )
                    }
                }
            },

            onError = { e ->

                Toast.makeText(
                    this,
                    "Failed to load registrations: ${e.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        )
    }

    // Load checkIns subcollection, latest first
    private fun loadCheckIns() {

        FirebaseFirestore.getInstance().collection("talbevio_students")
            .document(enrollment)
            .collection("checkIns")
            .get()
            .addOnSuccessListener { qs ->

                checkInList.clear()

                // The count is the number of documents returned, set before mapping, so it can
                // differ from the list if a mapping yields null.
                binding.tvCheckInCount.text = qs.size().toString()

                qs.documents.forEach { doc ->

                    doc.toObject(CheckInModel::class.java)?.let {

                        it.checkInId = doc.id
                        checkInList.add(it)
                    }
                }

                // Check-in times 100, 300 and 200 end up ordered 300, 200, 100.
                checkInList.sortByDescending { it.checkInTime }
            }
            .addOnFailureListener {

                Toast.makeText(
                    this,
                    "Failed to load check-ins: ${it.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    private fun showRegistrationsDialog() {
        // This guard also fires while event fetches are still in flight, even when the count
        // already shows registrations.
        if (registrationList.isEmpty()) {
            Toast.makeText(this, "No registrations found", Toast.LENGTH_SHORT).show()
            return
        }

        // The titles keep the list's order, so the clicked index maps straight back to the
        // matching EventModel.
        val eventTitles = registrationList.map { it.title }.toTypedArray()

        AlertDialog.Builder(this)
            .setTitle("Registered Events")
            .setItems(eventTitles) { _, index ->
                showEventTicket(registrationList[index])
            }
            .setNegativeButton("Close", null)
            .show()
    }

    private fun showCheckInsDialog() {
        // The format has day, short month and 12-hour time with an AM/PM marker but no year, in
        // the device locale.
        val formatter = java.text.SimpleDateFormat("dd MMM, hh:mm a", java.util.Locale.getDefault())
        val checkInTexts = checkInList.map {
            "${it.eventName}\n${formatter.format(java.util.Date(it.checkInTime))}"
        }.toTypedArray()

        AlertDialog.Builder(this)
            .setTitle("Check-in History")
            .setItems(checkInTexts, null)
            .setNegativeButton("Close", null)
            .show()
    }

    private fun showEventTicket(event: EventModel) {
        val ticketData = "${event.eventId}|$enrollment|${event.startTime}"
        // trimIndent strips the shared leading indentation. A missing startTime, stored as 0L, is
        // formatted as the epoch instant rather than being hidden.
        val message = """
            Event: ${event.title}
            Date: ${java.text.SimpleDateFormat("EEE, dd MMM yyyy • hh:mm a", java.util.Locale.getDefault()).format(java.util.Date(event.startTime))}
            Venue: ${event.venue}
            Enrollment: $enrollment
        """.trimIndent()

        AlertDialog.Builder(this)
            .setTitle("Event Ticket")
            .setMessage(message)
            .setPositiveButton("Close", null)
            .show()
    }

    private fun showDeleteConfirm() {
        // The elvis operator replaces only a null student, so a loaded profile with an empty name
        // shows a blank where the name would be.
        MaterialAlertDialogBuilder(this)
            .setTitle("Delete Student")
            .setMessage("Are you sure you want to delete ${student?.name ?: enrollment}? This action cannot be undone.")
            .setPositiveButton("Delete") { _, _ ->
                deleteStudent()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun deleteStudent() {
        // A Firestore document delete leaves its subcollections, so checkIns under this document
        // and registrations under events are not removed here.
        FirebaseFirestore.getInstance().collection("talbevio_students").document(enrollment).delete()
            .addOnSuccessListener {
                Toast.makeText(this, "Student deleted", Toast.LENGTH_SHORT).show()
                // The screen closes only after the server confirms; on failure it stays open with
                // the error dialog.
                finish()
            }
            .addOnFailureListener { e ->
                showErrorDialog("Failed to delete student: ${e.message}")
            }
    }

    /**
     * Used by both the profile load failure and the delete failure; dismissing it leaves the
     * screen as it was.
     */
    private fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }
}
