/*
 * Shows a searchable list of student check-ins, limited to one guard's check-ins when a guard id
 * arrives in the intent. A load reads every student document once, then attaches a live listener
 * to each student's checkIns subcollection. The listeners merge into one shared list, and that
 * list is published to fullEntryList once every student has reported. filterEntries then applies
 * the search text, sorts the result and drives the empty state. Tapping a row opens a bottom sheet
 * whose guard name is fetched separately, and the live listeners are removed on refresh and in
 * onDestroy.
 */
package users.guard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.databinding.ActivityGuardRecentEntriesBinding
import com.talbevio.campus.databinding.DialogCheckinDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GuardRecentEntriesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGuardRecentEntriesBinding
    private lateinit var adapter: GuardRecentEntryDetailedAdapter
    /**
     * Empty means no guard filter: every check-in is listed, and the details dialog shows the
     * default guard label.
     */
    private var guardId = ""
    /**
     * Holds the unfiltered result of the latest publication; filtering reads it but never changes
     * it, so clearing the search restores every entry.
     */
    private val fullEntryList = mutableListOf<DetailedRecentEntry>()
    /**
     * One registration per student from the current load, kept so they can be detached later.
     */
    private val checkInListeners = mutableListOf<ListenerRegistration>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuardRecentEntriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        guardId = intent.getStringExtra("GUARD_ID") ?: ""

        setupToolbar()
        setupRecyclerView()
        setupSearch()
        setupSwipeRefresh()
        loadRecentEntries()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the snapshot listeners stops Firestore callbacks that would otherwise write to
        // fullEntryList and the views after the screen is gone.
        checkInListeners.forEach { it.remove() }
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun setupRecyclerView() {
        adapter = GuardRecentEntryDetailedAdapter { entry ->
            showEntryDetailsDialog(entry)
        }
        binding.recyclerCheckIns.layoutManager = LinearLayoutManager(this)
        binding.recyclerCheckIns.adapter = adapter
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString() ?: ""
                binding.ivClearSearch.visibility = if (query.isNotEmpty()) View.VISIBLE else View.GONE
                filterEntries(query)
            }
        })

        binding.ivClearSearch.setOnClickListener {
            binding.etSearch.setText("")
            binding.etSearch.clearFocus()
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            loadRecentEntries()
        }
    }

    private fun filterEntries(query: String) {
        // An empty query keeps the whole list; the sort below builds a new list, so the adapter
        // never receives fullEntryList itself.
        val filtered = if (query.isEmpty()) {
            fullEntryList
        } else {
            // A case-insensitive substring match on any of four fields, so "gate" finds a zone of
            // "Main Gate".
            fullEntryList.filter { entry ->
                entry.studentName.contains(query, ignoreCase = true) ||
                        entry.enrollment.contains(query, ignoreCase = true) ||
                        entry.eventName.contains(query, ignoreCase = true) ||
                        entry.entryZone.contains(query, ignoreCase = true)
            }
        }
        // Newest first; entries whose checkInTime was missing or not a Long hold 0 and end up
        // last.
        adapter.submitList(filtered.sortedByDescending { it.checkInTime })
        // Uses the filtered result, so a search with no matches also shows the empty layout.
        updateEmptyState(filtered.isEmpty())
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.recyclerCheckIns.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.recyclerCheckIns.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    private fun loadRecentEntries() {
        binding.progressBar.visibility = View.VISIBLE
        // The pull-to-refresh spinner is cleared at once, and the progress bar alone shows that
        // loading is under way.
        binding.swipeRefresh.isRefreshing = false

        android.util.Log.d("GuardRecentEntries", "Loading recent entries for guardId: $guardId")

        val db = FirebaseFirestore.getInstance()
        // These locals belong to a single load, and that load's listener closures capture them; a
        // refresh starts over with a fresh set.
        val entries = mutableListOf<DetailedRecentEntry>()
        // Counts the distinct students that have reported, by data or by error. It is compared
        // with totalStudents to decide when to publish.
        var studentsProcessed = 0
        val reportedStudents = mutableSetOf<String>()
        var totalStudents = 0

        db.collection("talbevio_students")
            .get()
            .addOnSuccessListener { studentsSnapshot ->
                totalStudents = studentsSnapshot.size()
                // Listeners from the previous load are detached only once this load's student
                // query succeeds, and the list is then reused for the new ones.
                checkInListeners.forEach { it.remove() }
                checkInListeners.clear()
                android.util.Log.d("GuardRecentEntries", "Found $totalStudents students")

                // With no students no listener would ever fire, so the empty list is published
                // here to show the empty state.
                if (totalStudents == 0) {
                    fullEntryList.clear()
                    filterEntries("")
                    binding.progressBar.visibility = View.GONE
                    return@addOnSuccessListener
                }

                studentsSnapshot.documents.forEach { studentDoc ->
                    val enrollment = studentDoc.id
                    val studentName = studentDoc.getString("name") ?: "Unknown Student"

                    android.util.Log.d("GuardRecentEntries", "Fetching check-ins for student: $enrollment")

                    // Each student gets its own live listener. A refresh removes the previous
                    // load's listeners before adding its own, and onDestroy removes the rest.
                    checkInListeners += db.collection("talbevio_students")
                        .document(enrollment)
                        .collection("checkIns")
                        .orderBy("checkInTime", Query.Direction.DESCENDING)
                        .addSnapshotListener { checkInsSnapshot, error ->
                            if (error != null) {
                                android.util.Log.e("GuardRecentEntries", "Error fetching check-ins for $enrollment: ${error.message}")
                                // A failing student still counts as reported, so one broken
                                // subcollection cannot hold back publication. For example, with 3
                                // students where one errors and two succeed, the count reaches 3
                                // and the list is published.
                                if (reportedStudents.add(enrollment)) studentsProcessed++
                                if (studentsProcessed >= totalStudents) {
                                    fullEntryList.clear()
                                    fullEntryList.addAll(entries)
                                    filterEntries(binding.etSearch.text?.toString() ?: "")
                                    binding.progressBar.visibility = View.GONE
                                }
                                return@addSnapshotListener
                            }

                            // Replace this student's entries with the ones from the latest snapshot
                            entries.removeAll { it.enrollment == enrollment }

                            // A null snapshot adds nothing, so that student simply has no entries.
                            checkInsSnapshot?.documents?.forEach { checkInDoc ->
                                val checkInData = checkInDoc.data ?: return@forEach
                                // A missing or non-string guardId becomes empty, so that check-in
                                // appears only when no guard filter is set.
                                val checkInGuardId = checkInData["guardId"] as? String ?: ""

                                android.util.Log.d("GuardRecentEntries", "Check-in found: ${checkInDoc.id}, guardId: $checkInGuardId, filtering by: $guardId")

                                if (guardId.isEmpty() || checkInGuardId == guardId) {
                                    // Missing fields fall back to defaults: empty event name, time
                                    // 0, zone "Main Gate", status "present".
                                    val entry = DetailedRecentEntry(
                                        id = checkInDoc.id,
                                        studentName = studentName,
                                        enrollment = enrollment,
                                        eventName = checkInData["eventName"] as? String ?: "",
                                        checkInTime = checkInData["checkInTime"] as? Long ?: 0,
                                        entryZone = checkInData["entryZone"] as? String ?: "Main Gate",
                                        status = checkInData["status"] as? String ?: "present"
                                    )
                                    entries.add(entry)
                                    android.util.Log.d("GuardRecentEntries", "Added entry: ${entry.studentName} - ${entry.eventName}")
                                }
                            }

                            // Snapshot listeners fire again on every change, so each student is
                            // counted only on its first report. After every student has reported,
                            // each later update republishes the whole list.
                            if (reportedStudents.add(enrollment)) studentsProcessed++

                            if (studentsProcessed >= totalStudents) {
                                // fullEntryList is rebuilt from the shared entries on every
                                // publication. entries keeps every student's latest check-ins
                                // between snapshots.
                                fullEntryList.clear()
                                fullEntryList.addAll(entries)
                                android.util.Log.d("GuardRecentEntries", "Total entries loaded: ${entries.size}")
                                // Publishing applies the query still in the search box.
                                filterEntries(binding.etSearch.text?.toString() ?: "")
                                binding.progressBar.visibility = View.GONE
                            }
                        }
                }
            }
            .addOnFailureListener { error ->
                android.util.Log.e("GuardRecentEntries", "Error loading students: ${error.message}")
                // The failure path also hides both loading indicators before it reports the error
                // in a dialog.
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                MaterialAlertDialogBuilder(this)
                    .setTitle("Error")
                    .setMessage("Failed to load entries: ${error.message}")
                    .setPositiveButton("OK", null)
                    .show()
            }
    }

    private fun showEntryDetailsDialog(entry: DetailedRecentEntry) {
        val dialog = BottomSheetDialog(this)
        val dialogBinding = DialogCheckinDetailsBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        // Takes the first letter of the first two space-separated words, so "first last extra"
        // gives "FL". An empty piece, such as one produced by a double space, adds nothing.
        val initials = entry.studentName.split(" ")
            .take(2)
            .map { it.firstOrNull()?.uppercase() ?: "" }
            .joinToString("")
        dialogBinding.tvStudentInitials.text = initials
        dialogBinding.tvStudentName.text = entry.studentName
        dialogBinding.tvEnrollment.text = entry.enrollment
        dialogBinding.tvEventName.text = entry.eventName

        // A full month name and a 12-hour time with an AM/PM marker, in the device locale. A time
        // of 0 shows the epoch instant.
        val dateFormat = SimpleDateFormat("MMMM dd, yyyy 'at' hh:mm a", Locale.getDefault())
        dialogBinding.tvCheckInTime.text = dateFormat.format(Date(entry.checkInTime))
        dialogBinding.tvEntryZone.text = entry.entryZone
        dialogBinding.tvCheckInId.text = entry.id

        // The lookup uses the activity's filter guard id, not a field of the entry. The name is
        // filled in whenever the fetch returns, which may be after the sheet is already on screen.
        fetchGuardName(guardId) { guardName ->
            dialogBinding.tvGuardName.text = guardName
        }

        // The status is lowercased before comparing, so "Late" matches too. Any other status is
        // shown in upper case with the chip's default colours.
        when (entry.status.lowercase()) {
            "present" -> {
                dialogBinding.chipStatus.text = "PRESENT"
                dialogBinding.chipStatus.setChipBackgroundColorResource(android.R.color.holo_green_light)
                dialogBinding.chipStatus.setTextColor(getColor(android.R.color.holo_green_dark))
            }
            "late" -> {
                dialogBinding.chipStatus.text = "LATE"
                dialogBinding.chipStatus.setChipBackgroundColorResource(android.R.color.holo_orange_light)
                dialogBinding.chipStatus.setTextColor(getColor(android.R.color.holo_orange_dark))
            }
            else -> {
                dialogBinding.chipStatus.text = entry.status.uppercase()
            }
        }

        dialogBinding.btnClose.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnCloseDialog.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun fetchGuardName(guardId: String, callback: (String) -> Unit) {
        // With no guard id there is nothing to look up, so the default label is returned at once
        // without any Firestore call.
        if (guardId.isEmpty()) {
            callback("Security Guard")
            return
        }
        val db = FirebaseFirestore.getInstance()
        db.collection("talbevio_guards").document(guardId).get()
            .addOnSuccessListener { doc ->
                val name = doc.getString("name") ?: "Security Guard"
                callback(name)
            }
            .addOnFailureListener { callback("Security Guard") }
    }
}
