/*
 * Shows one event's registrations to a guard, marking each registrant as checked in or only
 * registered, with a live count header, a search box and a details sheet for checked-in students.
 * A Firestore snapshot listener on the event's registrations drives everything: for each
 * registration it looks up the student, then that student's check-ins for this event, and only
 * once every lookup has answered does it publish the assembled list. The listener is attached in
 * onStart and on pull-to-refresh, and removed in onStop. Published data lives in fullAttendeeList,
 * which the search filter reads to fill the adapter.
 */
package users.guard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityEventAttendanceBinding
import com.talbevio.campus.databinding.DialogCheckinDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import data.repository.StudentRepositoryFirestore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import users.utils.ImageLoader

class EventAttendanceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEventAttendanceBinding
    private lateinit var adapter: AttendanceAdapter
    /**
     * Shared Firestore instance used both for the registrations listener and the per-student
     * check-in queries.
     */
    private val db = FirebaseFirestore.getInstance()
    private var eventId: String = ""
    private var eventTitle: String = ""
    private var attendanceListener: ListenerRegistration? = null
    /**
     * Unfiltered rows of the most recently published snapshot; every filter pass reads from here,
     * never from the adapter.
     */
    private val fullAttendeeList = mutableListOf<Attendee>()
    /**
     * Bumped once per non-error snapshot so lookups from an older snapshot can tell they are stale
     * before publishing.
     */
    private var snapshotGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventAttendanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        eventId = intent.getStringExtra("EVENT_ID") ?: ""
        eventTitle = intent.getStringExtra("EVENT_TITLE") ?: "Event Attendance"
        
        binding.tvEventTitle.text = eventTitle
        binding.btnBack.setOnClickListener { finish() }
        
        // Setup SwipeRefresh
        binding.swipeRefresh.setOnRefreshListener {
            // Re-registering the listener makes Firestore deliver a new snapshot, which rebuilds
            // the list and ends the refresh spinner.
            loadAttendees()
        }
        
        setupRecyclerView()
        setupSearch()
    }

    override fun onStart() {
        super.onStart()
        // Attached on every start, since onStop removes it, so the list is fresh again on return
        // from the scanner.
        loadAttendees()
    }

    override fun onStop() {
        super.onStop()
        // Removing here and re-adding in onStart keeps a single listener and stops updates while
        // the screen is hidden.
        attendanceListener?.remove()
    }

    private fun setupRecyclerView() {
        adapter = AttendanceAdapter { attendee ->
            if (attendee.status == "checked_in") {
                showAttendeeDetails(attendee)
            }
        }
        binding.recyclerAttendees.layoutManager = LinearLayoutManager(this)
        binding.recyclerAttendees.adapter = adapter
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString() ?: ""
                binding.ivClearSearch.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
                filterAttendees(query)
            }
        })

        binding.ivClearSearch.setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides the clear icon and re-runs the
            // filter with an empty query.
            binding.etSearch.setText("")
            binding.etSearch.clearFocus()
        }
    }

    private fun filterAttendees(query: String) {
        // An empty query shows every row; otherwise a case-insensitive substring match on name or
        // enrollment, so "ab" matches "xABy".
        val filtered = if (query.isEmpty()) {
            fullAttendeeList
        } else {
            fullAttendeeList.filter {
                it.name.contains(query, ignoreCase = true) || 
                it.enrollment.contains(query, ignoreCase = true)
            }
        }
        // sortedByDescending builds a new list, so the adapter never receives fullAttendeeList
        // itself; rows with no check-in have time 0 and sink to the bottom, e.g. times 50, 0, 90
        // show as 90, 50, 0.
        adapter.submitList(filtered.sortedByDescending { it.checkInTime })
        // The empty state also appears when registrations exist but the query matches none of
        // them.
        updateEmptyState(filtered.isEmpty())
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.recyclerAttendees.visibility = View.GONE
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.recyclerAttendees.visibility = View.VISIBLE
        }
    }

    private fun loadAttendees() {
        binding.progressBar.visibility = View.VISIBLE
        // Drops any earlier listener first so repeated refreshes do not stack listeners that each
        // rebuild the list.
        attendanceListener?.remove()
        
        val registrationsRef = db.collection("talbevio_events").document(eventId).collection("registrations")

        attendanceListener = registrationsRef.addSnapshotListener { snapshot, error ->
            if (error != null) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                // Skips the dialog when the activity is already finishing.
                if (!isFinishing) showErrorDialog("Error loading attendees: ${error.message}")
                return@addSnapshotListener
            }

            // A new snapshot creates a fresh list, counters and closure. Results from an earlier
            // snapshot keep writing into their own list, but only the latest snapshot publishes.
            val generation = ++snapshotGeneration
            val attendees = mutableListOf<Attendee>()
            var checkedInCount = 0
            // A null snapshot is treated like zero registrations.
            val registeredCount = snapshot?.size() ?: 0
            var processedCount = 0

            if (registeredCount == 0) {
                // With no registrations there are no lookups to wait for, so the cleared list and
                // zero counts are published at once.
                fullAttendeeList.clear()
                updateAttendeesUI(attendees, 0, 0)
                return@addSnapshotListener
            }

            snapshot?.documents?.forEach { regDoc ->
                val enrollment = regDoc.id

                StudentRepositoryFirestore.getByEnrollment(enrollment, { studentDoc ->
                    val studentName = studentDoc?.getString("name") ?: "Unknown Student"
                    val photoUrl = studentDoc?.getString("profileImage") ?: studentDoc?.getString("photoUrl") ?: ""

                    // Each registration's enrollment is its document id, which is reused to find
                    // the student's check-ins; limit(1) means only the first matching check-in is
                    // read.
                    db.collection("talbevio_students").document(enrollment).collection("checkIns")
                        .whereEqualTo("eventId", eventId)
                        .limit(1)
                        .get()
                        .addOnSuccessListener { checkInSnap ->
                            var isCheckedIn = false
                            var checkInTime = 0L
                            // Default zone, kept when no check-in exists or its document lacks
                            // entryZone.
                            var entryZone = "Main Gate"

                            if (!checkInSnap.isEmpty) {
                                val checkInDoc = checkInSnap.documents[0]
                                isCheckedIn = true
                                // A check-in without checkInTime is still counted as checked in,
                                // with time 0.
                                checkInTime = checkInDoc.getLong("checkInTime") ?: 0L
                                entryZone = checkInDoc.getString("entryZone") ?: "Main Gate"
                                checkedInCount++
                            }

                            // Rows are appended in whatever order lookups finish, which is why
                            // display order comes from the sort in filterAttendees.
                            attendees.add(Attendee(
                                enrollment = enrollment,
                                name = studentName,
                                status = if (isCheckedIn) "checked_in" else "registered",
                                checkInTime = checkInTime,
                                eventName = eventTitle,
                                entryZone = entryZone,
                                photoUrl = photoUrl
                            ))

                            processedCount++
                            if (processedCount >= registeredCount && generation == snapshotGeneration) {
                                fullAttendeeList.clear()
                                fullAttendeeList.addAll(attendees)
                                updateAttendeesUI(attendees, registeredCount, checkedInCount)
                            }
                        }
                        .addOnFailureListener {
                            // A failed check-in query still lists the student, as registered with
                            // time 0, and leaves checkedInCount unchanged so the header stays
                            // consistent with the rows.
                            attendees.add(Attendee(enrollment, studentName, "registered", 0, eventTitle, "Main Gate", photoUrl))
                            processedCount++
                            if (processedCount >= registeredCount && generation == snapshotGeneration) {
                                fullAttendeeList.clear()
                                fullAttendeeList.addAll(attendees)
                                updateAttendeesUI(attendees, registeredCount, checkedInCount)
                            }
                        }
                }, {
                    // When the student lookup fails, the registration is still listed, as registered
                    // only under a placeholder name, so the rows match the header's registered count.
                    attendees.add(Attendee(enrollment, "Unknown Student", "registered", 0, eventTitle, "Main Gate", ""))
                    // Each of the three completion paths increments the same counter exactly once
                    // per registration, so the total reaches registeredCount only after every
                    // lookup has answered.
                    processedCount++
                    if (processedCount >= registeredCount && generation == snapshotGeneration) {
                        fullAttendeeList.clear()
                        fullAttendeeList.addAll(attendees)
                        updateAttendeesUI(attendees, registeredCount, checkedInCount)
                    }
                })
            }
        }
    }
    
    private fun updateAttendeesUI(attendees: List<Attendee>, totalCount: Int, checkedInCount: Int) {
        // The header always shows the snapshot totals, not the number of rows left after
        // searching.
        binding.tvStats.text = "$totalCount Registered • $checkedInCount Checked-in"
        // The list is published through the search filter, so a query still in the box applies.
        filterAttendees(binding.etSearch.text?.toString() ?: "")
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showAttendeeDetails(attendee: Attendee) {
        val dialog = BottomSheetDialog(this)
        val dialogBinding = DialogCheckinDetailsBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        // Name Initials
        val initials = attendee.name.split(" ").take(2).map { it.firstOrNull()?.uppercase() ?: "" }.joinToString("")
        dialogBinding.tvStudentInitials.text = initials

        // Profile Image
        if (attendee.photoUrl.isNotBlank()) {
            dialogBinding.ivStudentImage.visibility = View.VISIBLE
            dialogBinding.tvStudentInitials.visibility = View.GONE
            // Loads the photo by enrollment and URL, with ic_profile passed as the drawable
            // resource.
            ImageLoader.loadProfileImage(this, attendee.enrollment, attendee.photoUrl, dialogBinding.ivStudentImage, R.drawable.ic_profile)
            
            dialogBinding.ivStudentImage.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(attendee.photoUrl))
                // Hands the photo URL to any external app that can view it, through a chooser.
                startActivity(Intent.createChooser(intent, "View image"))
            }
        } else {
            dialogBinding.ivStudentImage.visibility = View.GONE
            dialogBinding.tvStudentInitials.visibility = View.VISIBLE
            // Clears any click handler, since there is no photo to open.
            dialogBinding.ivStudentImage.setOnClickListener(null)
        }

        dialogBinding.tvStudentName.text = attendee.name
        dialogBinding.tvEnrollment.text = attendee.enrollment
        dialogBinding.tvEventName.text = eventTitle
        
        // Month name, two-digit day, year, then 12-hour time with an AM/PM marker, using the
        // device locale.
        val dateFormat = SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm a", Locale.getDefault())
        dialogBinding.tvCheckInTime.text = dateFormat.format(Date(attendee.checkInTime))
        
        dialogBinding.tvEntryZone.text = attendee.entryZone
        
        // Built from check-in time and enrollment, e.g. time 1234 and enrollment E01 give
        // "1234_E01".
        dialogBinding.tvCheckInId.text = "${attendee.checkInTime}_${attendee.enrollment}"
        dialogBinding.tvGuardName.text = "Security Guard"
        // The sheet only opens for checked-in rows, so the status is always shown as present.
        dialogBinding.chipStatus.text = "PRESENT"
        dialogBinding.chipStatus.setChipBackgroundColorResource(R.color.success_soft)
        dialogBinding.chipStatus.setTextColor(getColor(R.color.success_text))

        dialogBinding.btnClose.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnCloseDialog.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun showErrorDialog(message: String) {
        // Plain alert with a single OK button that just dismisses it.
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }
}
