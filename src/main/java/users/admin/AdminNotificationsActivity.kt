/*
 * Shows one notifications screen in two modes, chosen by the "student_enrollment" intent extra:
 * with no extra it is the admin view, listing reports from talbevio_reports together with
 * registration requests, and with an enrollment it lists that student's documents under
 * talbevio_notifications/students. Each data source fills its own current* list through a
 * callback, and refreshList merges those lists into notificationsList, sorts them newest first and
 * has the adapter redraw. Reports and student notifications come from live snapshot listeners.
 * Registration requests are read once per fetchNotifications call, so approve, reject and the
 * filter chips call fetchNotifications again. setupUI must run before fetchNotifications, because
 * refreshList uses the adapter that setupUI creates.
 */
package users.admin

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityAdminNotificationsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import data.repository.RegistrationRequestRepositoryFirestore
import data.repository.StudentRepositoryFirestore
import users.admin.adapter.AdminNotificationAdapter
import users.student.model.RegistrationRequest
import users.student.model.ReportModel
import users.student.model.StudentNotificationModel
import users.utils.SoundManager
import utils.NotificationHelper

/**
 * The listener registrations are kept in fields so a new filter can replace the reports listener
 * and onDestroy can detach all of them.
 */
class AdminNotificationsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAdminNotificationsBinding
    private lateinit var adapter: AdminNotificationAdapter

    /**
     * The adapter receives this same list instance, so the list must only be cleared and refilled
     * in place, never reassigned, or the adapter would keep drawing the old list.
     */
    private val notificationsList = mutableListOf<Any>() // Mix of ReportModel, RegistrationRequest and StudentNotificationModel
    private var reportsListener: ListenerRegistration? = null
    private var requestsListener: ListenerRegistration? = null
    private var studentNotificationsListener: ListenerRegistration? = null
    /**
     * Each current* list holds the latest result of one source and is replaced whole by that
     * source's callback, so a reply from one source leaves the rows of the other two in place.
     */
    private var currentReports: MutableList<ReportModel> = mutableListOf()
    private var currentRequests: MutableList<RegistrationRequest> = mutableListOf()
    private var currentStudentNotifications: MutableList<StudentNotificationModel> = mutableListOf()
    /**
     * Mirrors the "show_resolved_reports" preference and decides which reports query
     * fetchNotifications builds.
     */
    private var showResolvedReports = false
    /**
     * Only read when showResolvedReports is true; it is not saved, so it starts false on every
     * launch even when the saved preference is true.
     */
    private var onlyResolvedReports = false // set by the "Resolved" chip, cleared by "All"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup Status & Navigation Bar Colors
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        // Light bar appearance gives dark icons, so they stay visible on the white bars set above.
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // Load saved preference
        val sharedPref = getSharedPreferences("admin_prefs", MODE_PRIVATE)
        // Read before fetchNotifications so the first reports query already uses the saved filter;
        // the default of false means a first launch listens only to non-resolved reports.
        showResolvedReports = sharedPref.getBoolean("show_resolved_reports", false)

        // setupUI comes first because it creates the adapter, and refreshList, reached from the
        // fetch callbacks, calls notifyDataSetChanged on it.
        setupUI()
        fetchNotifications()
        // Runs on every open of this screen in the admin view, and flips every unread admin
        // notification to read without waiting for the user to see them.
        if (intent.getStringExtra("student_enrollment") == null) markAllAdminNotificationsAsRead()
    }

    /**
     * Starts loading for the current mode. The admin view attaches the reports listener and reads
     * the registration requests, while the student view attaches one listener to the student's
     * notification collection. Results arrive asynchronously and reach refreshList through the
     * combineAndSort* methods.
     */
    private fun fetchNotifications() {
        // The spinner is hidden again by refreshList or by a listener error.
        showLoading(true)

        // A null extra selects the admin view; setupUI and showReportDetailsDialog repeat the same
        // check.
        val studentEnrollment = intent.getStringExtra("student_enrollment")
        val firestore = FirebaseFirestore.getInstance()

        // Fetch reports based on admin/student view
        if (studentEnrollment == null) {
            // Fetch reports for admin view
            val query = if (!showResolvedReports) {
                // With showResolvedReports false only non-resolved reports are listened to; true
                // lists every report, or only the resolved ones under the "Resolved" chip.
                firestore
                    .collection("talbevio_reports")
                    .orderBy("timestamp")
                    .whereNotEqualTo("status", "resolved")
            } else {
                // With onlyResolvedReports false no status filter is added, so resolved and
                // unresolved reports are both listened to.
                firestore
                    .collection("talbevio_reports")
                    .orderBy("timestamp")
                    .let { if (onlyResolvedReports) it.whereEqualTo("status", "resolved") else it }
            }

            // Drop the listener of a previous filter before attaching a new one
            reportsListener?.remove()
            // The listener fires once with the current results and again on every later change,
            // including status updates and deletes made from the bottom sheet, and each time it
            // rebuilds the whole reports list.
            reportsListener = query.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    // On error the list keeps its previous rows; only the spinner is hidden.
                    showLoading(false)
                    return@addSnapshotListener
                }
                val reports = mutableListOf<ReportModel>()
                snapshot?.documents?.forEach { doc ->
                    val data = doc.data ?: return@forEach
                    // Missing fields fall back to empty strings, false, 0L and status "pending". A
                    // timestamp stored as any Number goes through toLong, and any other type gives
                    // 0L.
                    reports.add(
                        ReportModel(
                            reportId = doc.id,
                            eventId = data["eventId"]?.toString() ?: "",
                            eventTitle = data["eventTitle"]?.toString() ?: "",
                            category = data["category"]?.toString() ?: "",
                            description = data["description"]?.toString() ?: "",
                            isAnonymous = data["isAnonymous"] as? Boolean ?: false,
                            reportedBy = data["reportedBy"]?.toString() ?: "",
                            timestamp = (data["timestamp"] as? Number)?.toLong() ?: 0L,
                            status = data["status"]?.toString() ?: "pending",
                            formattedDate = data["formattedDate"]?.toString() ?: ""
                        )
                    )
                }
                // Hands the rebuilt list to combineAndSort, which replaces currentReports and
                // redraws the merged list.
                combineAndSort(reports, studentEnrollment)
            }
        }
        // Fetch pending registration requests (only for admin view)
        if (studentEnrollment == null) {
            // Unlike the reports query, this is a one-time read: each call of fetchNotifications
            // reads the pending requests again, and the last reply delivered replaces
            // currentRequests.
            RegistrationRequestRepositoryFirestore.getAllPending({ snapshot ->
                val requests = mutableListOf<RegistrationRequest>()
                // Documents are mapped one by one, and a document with null data is skipped.
                for (doc in snapshot.documents) {
                    val data = doc.data ?: continue
                    // Here the timestamp must be a Firestore Timestamp, which toDate().time turns
                    // into epoch milliseconds. A plain number or a missing field gives 0L, which
                    // sorts to the end of the list.
                    requests.add(
                        RegistrationRequest(
                            requestId = doc.id,
                            enrollment = data["enrollment"]?.toString() ?: "",
                            name = data["name"]?.toString() ?: "",
                            email = data["email"]?.toString() ?: "",
                            phone = data["phone"]?.toString() ?: "",
                            course = data["course"]?.toString() ?: "",
                            branch = data["branch"]?.toString() ?: "", // Map branch
                            year = data["year"]?.toString() ?: "",
                            mobile = data["mobile"]?.toString() ?: "",
                            address = data["address"]?.toString() ?: "",
                            dob = data["dob"]?.toString() ?: "",
                            passwordHash = data["passwordHash"]?.toString() ?: "",
                            crId = data["crId"]?.toString() ?: "",
                            status = data["status"]?.toString() ?: "pending",
                            timestamp = (data["timestamp"] as? com.google.firebase.Timestamp)?.toDate()?.time ?: 0L
                        )
                    )
                }
                // Replaces only currentRequests, so the report rows already shown stay in the
                // merged list.
                combineAndSortRequests(requests)
            }, { _ ->
                // Errors are ignored
            })

        } else {
            // Fetch student notifications for student view
            studentNotificationsListener = firestore
                .collection("talbevio_notifications")
                .document("students")
                .collection(studentEnrollment)
                .orderBy("timestamp", com.google.firebase.firestore.Query.Direction.DESCENDING)
                .addSnapshotListener { snapshot, error ->
                    if (error != null) {
                        // Only logged; the student sees the previous rows, or the empty layout if
                        // none were loaded yet.
                        android.util.Log.e(
                            "AdminNotifications",
                            "Error loading student notifications: ${error.message}"
                        )
                        // Hides the spinner on error so it does not keep spinning.
                        showLoading(false)
                        return@addSnapshotListener
                    }

                    // The query already orders these newest first, and refreshList sorts the
                    // merged list again.
                    val studentNotifications = mutableListOf<StudentNotificationModel>()
                    snapshot?.documents?.forEach { doc ->
                        val data = doc.data ?: return@forEach
                        // The timestamp is taken from a stored Number first, otherwise from a
                        // Firestore Timestamp converted to epoch milliseconds, otherwise 0L.
                        // imageUrl and reportId stay null when absent rather than becoming empty
                        // strings.
                        studentNotifications.add(
                            StudentNotificationModel(
                                notificationId = doc.id,
                                title = data["title"]?.toString() ?: "",
                                message = data["message"]?.toString() ?: "",
                                type = data["type"]?.toString() ?: "",
                                timestamp = (data["timestamp"] as? Number)?.toLong() ?: (data["timestamp"] as? com.google.firebase.Timestamp)?.toDate()?.time ?: 0L,
                                read = data["read"] as? Boolean ?: false,
                                imageUrl = data["imageUrl"]?.toString(),
                                reportId = data["reportId"]?.toString()
                            )
                        )
                    }
                    android.util.Log.d(
                        "AdminNotifications",
                        "Loaded ${studentNotifications.size} student notifications for $studentEnrollment"
                    )
                    // Replaces currentStudentNotifications and redraws the merged list.
                    combineAndSortStudentNotifications(studentNotifications)
                }
        }

    }

    /**
     * Copies the incoming list, so later changes to the caller's list do not reach the adapter's
     * rows.
     */
    private fun combineAndSort(reports: List<ReportModel>, enrollment: String?) {
        currentReports = reports.toMutableList()
        refreshList()
    }

    private fun combineAndSortRequests(requests: List<RegistrationRequest>) {
        currentRequests = requests.toMutableList()
        refreshList()
    }

    private fun combineAndSortStudentNotifications(notifications: List<StudentNotificationModel>) {
        currentStudentNotifications = notifications.toMutableList()
        refreshList()
    }

    /**
     * Rebuilds notificationsList in place from the three current* lists and sorts it by timestamp,
     * newest first. Example: a report at 1000, a request at 3000 and a student notification at
     * 2000 come out as request, notification, report. The sort is stable, so equal timestamps keep
     * the order reports, requests, notifications.
     */
    private fun refreshList() {
        notificationsList.clear()
        notificationsList.addAll(currentReports)
        notificationsList.addAll(currentRequests)
        notificationsList.addAll(currentStudentNotifications)

        // Sort combined list
        if (notificationsList.size > 1) {
            notificationsList.sortByDescending { item ->
                when (item) {
                    is ReportModel -> item.timestamp
                    is RegistrationRequest -> item.timestamp
                    is StudentNotificationModel -> item.timestamp
                    else -> 0L
                }
            }
        }
        // Runs after every source reply, so the spinner hides on the first reply even if another
        // source has not answered yet.
        showLoading(false)
        updateUI()
    }

    /**
     * Queries the unread admin notifications once and sends a separate update for each document.
     * The results of those updates are not observed, and an empty result changes nothing.
     */
    private fun markAllAdminNotificationsAsRead() {
        val firestore = FirebaseFirestore.getInstance()
        val notifRef = firestore
            .collection("talbevio_notifications")
            .document("admin")
            .collection("admin")

        notifRef.whereEqualTo("read", false).get()
            .addOnSuccessListener { snap ->
                snap.documents.forEach { doc ->
                    doc.reference.update("read", true)
                }
            }
            .addOnFailureListener {
                // Ignore errors silently
            }
    }

    /**
     * Wires the back button, the mode-specific controls and the adapter callbacks, then inserts a
     * RecyclerView built in code where the hidden view pager sits.
     */
    private fun setupUI() {
        binding.btnBack.setOnClickListener { finish() }

        val studentEnrollment = intent.getStringExtra("student_enrollment")

        // The pager and the tabs stay hidden in both modes; only the RecyclerView added below is
        // shown.
        binding.viewPager.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE

        if (studentEnrollment == null) {
            // Admin view
            binding.chipGroupFilter.visibility = View.VISIBLE
            // The "All" and "Resolved" chips both set the same flag; "Resolved" also sets
            // onlyResolvedReports, which narrows the query to resolved reports.
            binding.chipAll.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Each chip writes the preference, so the next launch starts with resolved
                    // reports shown or hidden. onlyResolvedReports is not saved.
                    showResolvedReports = true
                    onlyResolvedReports = false
                    getSharedPreferences("admin_prefs", MODE_PRIVATE)
                        .edit().putBoolean("show_resolved_reports", true).apply()
                    // Re-runs the whole fetch; the reports listener is replaced, and the pending
                    // requests are read again.
                    fetchNotifications()
                }
            }
            // Pending leaves onlyResolvedReports as it was, but with showResolvedReports false the
            // query ignores it and uses the not-equal filter instead.
            binding.chipPending.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    showResolvedReports = false
                    getSharedPreferences("admin_prefs", MODE_PRIVATE)
                        .edit().putBoolean("show_resolved_reports", false).apply()
                    fetchNotifications()
                }
            }
            binding.chipResolved.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // A later check of the All chip clears onlyResolvedReports again.
                    showResolvedReports = true
                    onlyResolvedReports = true
                    getSharedPreferences("admin_prefs", MODE_PRIVATE)
                        .edit().putBoolean("show_resolved_reports", true).apply()
                    fetchNotifications()
                }
            }
        } else {
            // Student view
            binding.chipGroupFilter.visibility = View.GONE
            // Show clear all button for students
            binding.btnClearAll.visibility = View.VISIBLE
            // studentEnrollment is non-null in this branch, so the let always passes the
            // enrollment on.
            binding.btnClearAll.setOnClickListener {
                studentEnrollment?.let { showClearAllDialog(it) }
            }
        }

        // Always use AdminNotificationAdapter which supports both Reports and Requests
        adapter = AdminNotificationAdapter(
            notificationsList,
            onReportClick = { item ->
                showReportDetailsDialog(item)
            },
            onApproveRequest = { item ->
                approveRegistration(item)
            },
            onRejectRequest = { item ->
                rejectRegistration(item)
            },
            onNotificationClick = studentEnrollment?.let { enrollment ->
                { item: StudentNotificationModel ->
                    // Mark as read in Firestore
                    FirebaseFirestore.getInstance()
                        .collection("talbevio_notifications")
                        .document("students")
                        .collection(enrollment)
                        .document(item.notificationId)
                        .update("read", true)

                    // Fetch and display full report if reportId exists
                    val reportId = item.reportId
                    // Only these two types open a report, loaded by id from talbevio_reports; any
                    // other notification is just marked read. The read flag is written without
                    // waiting, and the listener then delivers the changed document.
                    if (!reportId.isNullOrEmpty() && (item.type == "report_status_update" || item.type == "new_report")) {
                        fetchAndShowReport(reportId)
                    }
                }
            }
        )
        // Create the list dynamically in place of the view pager
        val recyclerView = RecyclerView(this).apply {
            // The view has no id from a layout, so one is generated at runtime.
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(this@AdminNotificationsActivity)
            adapter = this@AdminNotificationsActivity.adapter
            // The padding values are raw pixels; with clipToPadding false, rows scroll through the
            // padded area instead of being cut off at its edge.
            clipToPadding = false
            setPadding(0, 8, 0, 16)
        }

        (binding.viewPager.parent as android.view.ViewGroup).apply {
            // Adding the list at the pager's index puts it in the pager's position among its
            // siblings and shifts the pager one place after it.
            val index = indexOfChild(binding.viewPager)
            addView(recyclerView, index)
        }
    }

    /**
     * Asks for confirmation, then creates the student record and marks the request approved only
     * after that succeeds. If either step fails, nothing is shown and the list is not refetched.
     */
    private fun approveRegistration(request: RegistrationRequest) {
        // The dialog names the student by name, or by branch when the name is empty.
        MaterialAlertDialogBuilder(this)
            .setTitle("Confirm Approval")
            .setMessage("Add student ${request.enrollment} (${if (request.name.isEmpty()) request.branch else request.name})? They will receive an email when verified.")
            .setPositiveButton("Approve") { _, _ ->
                // Add to verified students
                val studentData = mapOf(
                    "enrollment" to request.enrollment,
                    "branch" to request.branch,
                    "mobile" to request.mobile,
                    "name" to request.name.ifEmpty { "Requested User" }, // Placeholder if name missing
                    "course" to request.course.ifEmpty { "B.Tech" }, // Placeholder
                    "year" to request.year,
                    "registered" to true
                )

                // The record is keyed by the enrollment number. The map adds registered = true and
                // fills an empty name or course with fixed values.
                StudentRepositoryFirestore.create(request.enrollment, studentData,
                    {
                        // Update request status
                        RegistrationRequestRepositoryFirestore.update(
                            request.requestId,
                            mapOf("status" to "approved"),
                            {
                                Toast.makeText(
                                    this@AdminNotificationsActivity,
                                    "Student approved. They will receive an email notification.",
                                    Toast.LENGTH_LONG
                                ).show()
                                // The refetch reads the requests again, so the approved one can
                                // leave the list, and it re-attaches the reports listener.
                                fetchNotifications()
                            },
                            { /* Fail */ }
                        )
                    },
                    { /* Fail */ }
                )
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Only the status changes; the request document is kept, and drops out of the list when the
     * pending requests are fetched again.
     */
    private fun rejectRegistration(request: RegistrationRequest) {
        // No reason is asked for; only the status field is written.
        MaterialAlertDialogBuilder(this)
            .setTitle("Reject Request?")
            .setPositiveButton("Reject") { _, _ ->
                RegistrationRequestRepositoryFirestore.update(
                    request.requestId,
                    mapOf("status" to "rejected"),
                    {
                        // Success
                        fetchNotifications()
                    },
                    { /* Fail */ }
                )
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Asks for confirmation before clearing every admin notification document.
     */
    private fun showClearAllDialogAdmin() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Clear All Notifications?")
            .setMessage("This will permanently delete all admin notifications.")
            .setPositiveButton("Clear All") { _, _ ->
                clearAllAdminNotifications()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Clears the app's status-bar notifications first, before the Firestore deletion has
     * succeeded, then deletes every document of the admin collection in a single batch.
     */
    private fun clearAllAdminNotifications() {
        // Clear all app notifications in status bar
        NotificationHelper.clearAllAppNotifications(this)

        val firestore = FirebaseFirestore.getInstance()
        val notifRef =
            firestore.collection("talbevio_notifications").document("admin").collection("admin")
        notifRef.get()
            .addOnSuccessListener { snap ->
                val batch = firestore.batch()
                snap.documents.forEach { doc ->
                    batch.delete(doc.reference)
                }
                // The local lists are cleared and redrawn only after the batch commits; a failed
                // read or commit leaves them untouched and shows a toast.
                batch.commit()
                    .addOnSuccessListener {
                        // Clear local lists
                        currentReports.clear()
                        currentRequests.clear()
                        refreshList()
                        Toast.makeText(this, "All notifications cleared", Toast.LENGTH_SHORT)
                            .show()
                    }
                    .addOnFailureListener {
                        Toast.makeText(this, "Failed to clear notifications", Toast.LENGTH_SHORT)
                            .show()
                    }
            }
            .addOnFailureListener {
                Toast.makeText(this, "Failed to clear notifications", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Asks for confirmation before deleting every document in the student's own notification
     * collection.
     */
    private fun showClearAllDialog(enrollmentNumber: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Clear All Notifications?")
            .setMessage("This will permanently delete all your report notifications.")
            .setPositiveButton("Clear All") { _, _ ->
                clearAllNotifications(enrollmentNumber)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun clearAllNotifications(enrollmentNumber: String) {
        // Clear all app notifications in status bar
        NotificationHelper.clearAllAppNotifications(this)

        val firestore = FirebaseFirestore.getInstance()
        // This is the collection the student notifications listener watches, so after the batch
        // commits that listener delivers the emptied collection and refreshList drops the rows.
        val notifRef = firestore.collection("talbevio_notifications")
            .document("students")
            .collection(enrollmentNumber)
        notifRef.get()
            .addOnSuccessListener { snap ->
                val batch = firestore.batch()
                snap.documents.forEach { doc ->
                    batch.delete(doc.reference)
                }
                // All deletes succeed or fail together, so the collection is never left half
                // cleared by this call.
                batch.commit()
                    .addOnSuccessListener {
                        // Clear local lists
                        currentReports.clear()
                        currentRequests.clear()
                        refreshList()
                        Toast.makeText(this, "All notifications cleared", Toast.LENGTH_SHORT)
                            .show()
                    }
                    .addOnFailureListener {
                        Toast.makeText(this, "Failed to clear notifications", Toast.LENGTH_SHORT)
                            .show()
                    }
            }
            .addOnFailureListener {
                Toast.makeText(this, "Failed to clear notifications", Toast.LENGTH_SHORT).show()
            }
    }

    private fun updateUI() {
        // The adapter is notified for an empty list too, so old rows do not stay drawn behind
        // the empty layout.
        adapter.notifyDataSetChanged()
        // The empty layout is visible exactly when the merged list has no rows.
        if (notificationsList.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    /**
     * Only toggles visibility and does not count calls, so the first false hides the spinner even
     * if other loads are still running.
     */
    private fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Chooses the presentation by mode: a read-only dialog for a student, the action bottom sheet
     * for an admin.
     */
    private fun showReportDetailsDialog(report: ReportModel) {
        val enrollment = intent.getStringExtra("student_enrollment")
        val isStudent = enrollment != null

        if (isStudent) {
            val message = buildString {
                append("Event: ${report.eventTitle}\n\n")
                append("Category: ${report.category}\n\n")
                append("Description:\n${report.description}\n\n")
                // The status is upper-cased, so "pending" shows as "PENDING".
                append("Status: ${report.status.uppercase()}\n")
                append("Date: ${report.formattedDate}")
            }

            MaterialAlertDialogBuilder(this)
                .setTitle("My Report")
                .setMessage(message)
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            // Admin view - Use BottomSheet
            showAdminBottomSheet(report)
        }
    }

    /**
     * Inflates the action sheet, binds the report fields and wires its buttons. Each status button
     * reads the notes field when clicked and dismisses the sheet without waiting for the write.
     */
    private fun showAdminBottomSheet(report: ReportModel) {
        val bottomSheet = com.google.android.material.bottomsheet.BottomSheetDialog(this)
        val view =
            layoutInflater.inflate(R.layout.bottom_sheet_report_actions, null)

        // Bind Data
        view.findViewById<android.widget.TextView>(R.id.tvReportId).text =
            "Report #${report.reportId.takeLast(6)}"
        view.findViewById<android.widget.TextView>(R.id.tvEventTitle).text = report.eventTitle
        view.findViewById<android.widget.TextView>(R.id.tvCategory).text = report.category
        // For anonymous reports the reporter is replaced by "Anonymous" in the sheet, although
        // reportedBy is still loaded into the model.
        view.findViewById<android.widget.TextView>(R.id.tvReportedBy).text =
            if (report.isAnonymous) "Anonymous" else report.reportedBy
        view.findViewById<android.widget.TextView>(R.id.tvDescription).text = report.description

        // Bind Actions
        view.findViewById<android.widget.ImageButton>(R.id.btnClose).setOnClickListener {
            bottomSheet.dismiss()
        }

        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnMarkReviewed)
            .setOnClickListener {
                val notes =
                    view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.etNotes).text.toString()
                // The reports listener delivers the new status, so the list does not need a
                // refetch here.
                updateReportStatus(report.reportId, "reviewed", notes)
                bottomSheet.dismiss()
            }

        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnMarkResolved)
            .setOnClickListener {
                val notes =
                    view.findViewById<com.google.android.material.textfield.TextInputEditText>(R.id.etNotes).text.toString()
                updateReportStatus(report.reportId, "resolved", notes)
                bottomSheet.dismiss()
            }

        view.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnDelete)
            .setOnClickListener {
                // Confirm delete
                MaterialAlertDialogBuilder(this)
                    .setTitle("Delete Report?")
                    .setMessage("This action cannot be undone. The report will be permanently deleted.")
                    .setPositiveButton("Delete") { _, _ ->
                        deleteReport(report.reportId)
                        // The sheet closes only when the deletion is confirmed; Cancel leaves it
                        // open.
                        bottomSheet.dismiss()
                    }
                    .setNegativeButton("Cancel", null)
                    .show()
            }

        bottomSheet.setContentView(view)
        bottomSheet.show()
    }

    /**
     * Deletes the report document; in the admin view the reports listener then drops it from the
     * list.
     */
    private fun deleteReport(reportId: String) {
        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("talbevio_reports").document(reportId)
            .delete()
            .addOnSuccessListener {
                Toast.makeText(this, "Report deleted", Toast.LENGTH_SHORT).show()
                // List updates automatically via listener
            }
            .addOnFailureListener {
                Toast.makeText(this, "Failed to delete report", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Writes the new status and the device time in milliseconds as statusUpdatedAt. adminNotes is
     * written only when notes is non-empty, so empty notes leave earlier notes in place. Under the
     * Pending filter, a report set to resolved leaves the list on the listener's next snapshot.
     */
    private fun updateReportStatus(reportId: String, status: String, notes: String = "") {
        val updates = hashMapOf<String, Any>(
            "status" to status,
            "statusUpdatedAt" to System.currentTimeMillis()
        )

        if (notes.isNotEmpty()) {
            updates["adminNotes"] = notes
        }

        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("talbevio_reports").document(reportId)
            .update(updates)
            .addOnSuccessListener {
                // The status is shown upper-cased, so "resolved" reads as "RESOLVED".
                Toast.makeText(this, "Report marked as ${status.uppercase()}", Toast.LENGTH_SHORT)
                    .show()
                // Play sound
                SoundManager.playNotification(this)
            }
            .addOnFailureListener {
                Toast.makeText(this, "Failed to update status", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Loads one report by id for a student notification and opens it through
     * showReportDetailsDialog, which picks the student dialog in that view.
     */
    private fun fetchAndShowReport(reportId: String) {
        showLoading(true)
        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("talbevio_reports").document(reportId)
            .get()
            .addOnSuccessListener { doc ->
                showLoading(false)
                if (doc.exists()) {
                    // An existing document with null data returns without any message, after the
                    // spinner is already hidden.
                    val data = doc.data ?: return@addOnSuccessListener
                    // Maps the fields the same way as the reports listener, with the same
                    // fallbacks.
                    val report = ReportModel(
                        reportId = doc.id,
                        eventId = data["eventId"]?.toString() ?: "",
                        eventTitle = data["eventTitle"]?.toString() ?: "",
                        category = data["category"]?.toString() ?: "",
                        description = data["description"]?.toString() ?: "",
                        isAnonymous = data["isAnonymous"] as? Boolean ?: false,
                        reportedBy = data["reportedBy"]?.toString() ?: "",
                        timestamp = (data["timestamp"] as? Number)?.toLong() ?: 0L,
                        status = data["status"]?.toString() ?: "pending",
                        formattedDate = data["formattedDate"]?.toString() ?: ""
                    )
                    showReportDetailsDialog(report)
                } else {
                    Toast.makeText(this, "Report not found", Toast.LENGTH_SHORT).show()
                }
            }
            .addOnFailureListener {
                showLoading(false)
                Toast.makeText(this, "Failed to load report", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Detaches the snapshot listeners so their callbacks stop touching the binding once the
     * activity is gone; the safe calls skip fields that were never set.
     */
    override fun onDestroy() {
        super.onDestroy()
        reportsListener?.remove()
        requestsListener?.remove()
        studentNotificationsListener?.remove()
    }
}
