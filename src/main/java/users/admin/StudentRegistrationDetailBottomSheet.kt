/*
 * Shows one student's registration for one event and lets an admin mark that student's attendance
 * by hand. newInstance stores the event id and enrollment in the arguments, and onViewCreated
 * reads them back. It then starts two independent Firestore lookups, one for the registration and
 * one for the profile; their callbacks fill the views in whichever order they return. Marking
 * attendance chains three asynchronous steps: a registration update, an event fetch and a check-in
 * document write. Each step starts only from the previous step's success callback, and the shared
 * registration field decides whether a click is accepted at all.
 */
package users.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.talbevio.campus.R
import com.talbevio.campus.databinding.BottomSheetStudentRegistrationDetailBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.firestore.FirebaseFirestore
import data.repository.EventRepositoryFirestore
import data.repository.RegistrationRepositoryFirestore
import data.repository.StudentRepositoryFirestore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import users.student.model.StudentModel
import users.utils.ImageLoader

class StudentRegistrationDetailBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetStudentRegistrationDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the asynchronous callbacks
     * test _binding instead.
     */
    private val binding get() = _binding!!

    private lateinit var eventId: String
    private lateinit var enrollment: String
    /**
     * Stays null until the registration lookup returns a document that maps to RegistrationModel;
     * while it is null, markAttendance does nothing.
     */
    private var registration: RegistrationModel? = null

    companion object {
        /**
         * These argument keys must match the ones read in onViewCreated.
         */
        fun newInstance(eventId: String, enrollment: String): StudentRegistrationDetailBottomSheet {
            val instance = StudentRegistrationDetailBottomSheet()
            val args = Bundle()
            args.putString("eventId", eventId)
            args.putString("enrollment", enrollment)
            instance.arguments = args
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetStudentRegistrationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If either argument is missing, this returns before loadData and setupListeners, leaving
        // the layout empty with no button listeners. The enrollment is normalised, so " ab12 "
        // becomes "AB12", and every lookup and write uses that key.
        eventId = arguments?.getString("eventId") ?: return
        enrollment = (arguments?.getString("enrollment") ?: return).uppercase().trim()

        loadData()
        setupListeners()
    }

    /**
     * Neither lookup waits for the other. If no registration document exists, nothing is bound and
     * clicks are ignored, because registration stays null.
     */
    private fun loadData() {
        // Load Registration
        RegistrationRepositoryFirestore.getByEventAndEnrollment(
            eventId, enrollment,
            onResult = { doc ->
                registration = doc?.toObject(RegistrationModel::class.java)
                registration?.let { bindRegistration(it) }
            },
            onError = { e ->
                if (isAdded) Toast.makeText(context, "Failed to load registration: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        )

        // Load Student Profile
        StudentRepositoryFirestore.getByEnrollment(
            enrollment,
            onResult = { doc ->
                val student = doc?.toObject(StudentModel::class.java)
                if (student != null) {
                    bindProfile(student)
                }
            },
            onError = { e ->
                if (isAdded) Toast.makeText(context, "Failed to load student: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        )
    }

    private fun bindRegistration(reg: RegistrationModel) {
        // The sheet may have been closed before the lookup replied.
        if (_binding == null) return
        binding.apply {
            // Status Badge formatting
            tvStatusBadge.text = reg.status.uppercase()
            
            // Format registration time
            val sdf = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
            // The timestamp is taken as epoch milliseconds and formatted in the device's locale.
            tvRegistrationTime.text = "Registered on: ${sdf.format(Date(reg.timestamp))}"

            // This is the exact value markAttendance writes. Any other status keeps the amber
            // style with its uppercased text, so a status of "pending" shows "PENDING".
            if (reg.status == "checked_in") {
                // Replaces the uppercased status set a few lines above.
                tvStatusBadge.text = "ATTENDED"
                tvStatusBadge.backgroundTintList = android.content.res.ColorStateList.valueOf(0xFFE8F5E9.toInt()) // light green
                tvStatusBadge.setTextColor(0xFF2E7D32.toInt()) // dark green
                
                tvCheckInStage.text = "Checked-in Successfully"
                tvCheckInStage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_next, 0, 0, 0)
                tvCheckInTime.text = "At: ${sdf.format(Date(reg.checkInTime))}"

                // Disable Mark Attendance button since already attended
                btnMarkAttendance.isEnabled = false
                // Once the button is disabled, the isEnabled check in markAttendance also rejects
                // a click.
                btnMarkAttendance.text = "Already Checked-in"
                btnMarkAttendance.backgroundTintList = android.content.res.ColorStateList.valueOf(0xFFE0E0E0.toInt())
            } else {
                tvStatusBadge.backgroundTintList = android.content.res.ColorStateList.valueOf(0xFFFFF3E0.toInt()) // light amber
                tvStatusBadge.setTextColor(0xFFFF6D00.toInt()) // orange/amber
            }
        }
    }

    /**
     * The image is loaded only when profileImage is non-empty; otherwise ivStudentProfile keeps
     * whatever the layout gives it.
     */
    private fun bindProfile(student: StudentModel) {
        if (_binding == null) return
        binding.apply {
            tvStudentName.text = student.name
            tvStudentEnrollment.text = student.enrollment
            tvStudentCourse.text = "${student.course} • ${student.branch}"
            tvStudentEmail.text = student.email

            // Load profile image via ImageLoader
            if (student.profileImage.isNotEmpty()) {
                ImageLoader.loadProfileImage(
                    context = requireContext(),
                    enrollment = student.enrollment,
                    imageUrl = student.profileImage,
                    imageView = ivStudentProfile,
                    placeholder = R.drawable.bg_media_upload_dash
                )
            }
        }
    }

    /**
     * Called only after both arguments were read, so markAttendance can rely on eventId and
     * enrollment being set.
     */
    private fun setupListeners() {
        binding.btnMarkAttendance.setOnClickListener {
            markAttendance()
        }

        binding.btnRefuseEntry.setOnClickListener {
            // Closes the sheet without writing anything.
            dismiss()
        }
    }

    private fun markAttendance() {
        // Not before the registration has loaded, and not twice: the button stays off while the
        // writes run, and only a failed registration update turns it back on.
        if (registration == null || !binding.btnMarkAttendance.isEnabled) return
        // The button is turned off synchronously, before any asynchronous call, so a second quick
        // tap fails the isEnabled check.
        binding.btnMarkAttendance.isEnabled = false
        // One timestamp serves the registration's checkInTime, the check-in id and the check-in
        // record, so the two documents agree.
        val checkInTime = System.currentTimeMillis()
        val db = FirebaseFirestore.getInstance()

        // Use the currently logged-in admin's ID as guard for manual attendance
        val sharedPref = requireContext().getSharedPreferences("auth_prefs", android.content.Context.MODE_PRIVATE)
        // Without a stored login id the check-in record names "admin" as its guard.
        val adminId = sharedPref.getString("logged_in_user_id", null) ?: "admin"

        // 1. Update the central Registration Document
        val regUpdates = mapOf(
            "status" to "checked_in",
            "checkInTime" to checkInTime
        )

        // If the event fetch or the check-in write fails, the registration already reads
        // checked_in and the button stays off; only a toast is shown. In the success branch, an
        // event with startTime 1000 and a check-in at 1500 is recorded as "late". A missing
        // startTime becomes 0 and always gives "present". The check-in id has the form
        // "1500_AB12", so checking in the same student again at a different time creates a new
        // document.
        RegistrationRepositoryFirestore.update(
            eventId, enrollment,
            regUpdates,
            onSuccess = {
                // 2. Fetch the event name, venue and start time for the check-in record
                EventRepositoryFirestore.getById(
                    eventId,
                    onResult = { eventDoc ->
                        val eventName = eventDoc?.getString("title") ?: "Event"
                        val eventVenue = eventDoc?.getString("venue") ?: ""
                        val startTime = eventDoc?.getLong("startTime") ?: 0L

                        val checkInStatus = if (startTime > 0L && checkInTime > startTime) "late" else "present"
                        val checkInId = "${checkInTime}_${enrollment}"

                        val checkInData = mapOf(
                            "checkInId" to checkInId,
                            "eventId" to eventId,
                            "eventName" to eventName,
                            "enrollment" to enrollment,
                            "checkInTime" to checkInTime,
                            "status" to checkInStatus,
                            "venue" to eventVenue,
                            "entryZone" to "Admin Entry",
                            "guardId" to adminId
                        )

                        // 3. Write to student's checkIns sub-collection
                        db.collection("talbevio_students")
                            .document(enrollment)
                            .collection("checkIns")
                            .document(checkInId)
                            .set(checkInData)
                            .addOnSuccessListener {
                                // The writes finish even if the sheet was closed meanwhile; the
                                // toast and dismiss are then skipped. They run only after all
                                // three steps have succeeded.
                                if (!isAdded) return@addOnSuccessListener
                                // context is used only after the isAdded check above, so the toast
                                // is shown only while the fragment is attached.
                                Toast.makeText(context, "Attendance Marked!", Toast.LENGTH_SHORT).show()
                                // The sheet is not rebound with the new status; it simply closes
                                // after all three writes have succeeded.
                                dismiss()
                            }
                            .addOnFailureListener { e ->
                                if (isAdded) Toast.makeText(context, "Failed to create check-in record: ${e.message}", Toast.LENGTH_SHORT).show()
                            }
                    },
                    onError = { e ->
                        if (isAdded) Toast.makeText(context, "Failed to load event details: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                )
            },
            onError = { e ->
                _binding?.btnMarkAttendance?.isEnabled = true
                if (isAdded) Toast.makeText(context, "Failed to update registration: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * The async callbacks above can still fire after this; bindRegistration and bindProfile then
     * return without touching the views.
     */
    override fun onDestroyView() {
        // The base class tears down the view first, then the binding reference is cleared.
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed views; the null checks in
        // bindRegistration, bindProfile and the failure handler in markAttendance rely on this.
        _binding = null
    }
}
