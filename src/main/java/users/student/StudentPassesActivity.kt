/*
 * Shows the logged-in student's event passes: one highlighted active pass with a QR code, and a
 * list of the student's other registered events below it. Loading runs in three steps.
 * refreshRegisteredEvents fills a set of registered event IDs, fetchEvents loads all events and
 * keeps those in the set, and then one registration lookup per kept event fills
 * registrationStatusMap. When the last lookup answers, separateActiveAndPreviousPasses splits
 * eventList into activePass and previousPassList, and updateUI renders them, so the split must
 * always run before the render. A missing enrollment number sends the user to login before any
 * loading starts.
 */
package users.student

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityStudentPassesBinding
import com.talbevio.campus.databinding.ItemActivePassBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import data.repository.EventRepositoryFirestore
import data.repository.RegistrationRepositoryFirestore
import data.repository.StudentRepositoryFirestore

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import users.student.adapter.PreviousPassAdapter
import users.student.model.EventModel
import users.student.utils.QrUtils

class StudentPassesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStudentPassesBinding
    /**
     * Wraps the included active-pass card and is bound in onCreate after the root layout is
     * inflated; bindActivePass, updateUI and showLoading all write through it.
     */
    private lateinit var activePassBinding: ItemActivePassBinding
    /**
     * Holds only events whose ID is in registeredEventIds, sorted by startTime descending; each
     * fetchEvents clears and refills it.
     */
    private val eventList = mutableListOf<EventModel>()
    /**
     * Holds every event in eventList except activePass; updateUI hands this same list to the
     * adapter.
     */
    private val previousPassList = mutableListOf<EventModel>()
    /**
     * Chosen by separateActiveAndPreviousPasses. The QR coroutine also reads it to discard a
     * bitmap made for a pass that is no longer active.
     */
    private var activePass: EventModel? = null
    /**
     * Set from the eventId extra or by tapping a previous pass; when it matches a loaded event it
     * takes priority over the time-based choice.
     */
    private var selectedEventId: String? = null
    private lateinit var previousPassAdapter: PreviousPassAdapter
    /**
     * Also feeds the QR payload, the pass ID and the share text.
     */
    private var enrollmentNumber: String = ""
    /**
     * Becomes true on the first updateUI. After that, refreshes no longer hide content behind the
     * progress bar, and onResume starts reloading.
     */
    private var hasLoadedOnce = false
    /**
     * Limits the empty-result retry in updateUI to one per activity instance.
     */
    private var hasRetriedFromRegistration = false
    /**
     * Holds the running QR generation, so that a new bind can cancel it.
     */
    private var qrJob: Job? = null
    /**
     * Kept so that onDestroy can dismiss a dialog whose 1200 ms timer has not yet fired.
     */
    private var loadingDialog: Dialog? = null
    /** Snapshot registered IDs; hydrate này để tab Passes luôn có data trước khi fetchEvents. */
    private val registeredEventIds = mutableSetOf<String>()

    /**
     * Maps eventId to (status, checkInTime in millis). It is shared by reference with
     * PreviousPassAdapter and cleared at each fetch; events with no registration document get no
     * entry.
     */
    internal val registrationStatusMap = mutableMapOf<String, Pair<String, Long>>()

    /**
     * Order matters: inflate, check login, bind the card, set up the views, read the extra, then
     * start loading. forceServer is true only when an eventId was passed in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivityStudentPassesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Handle system window insets
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // Read enrollment number from SharedPreferences
        val prefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        // The elvis covers getString's nullable return type, so an absent key and a null value
        // both become "".
        enrollmentNumber = prefs.getString("logged_in_enrollment", "") ?: ""
        // Returning right after finish leaves activePassBinding uninitialized; onResume's
        // isNotEmpty check keeps that instance from ever refreshing.
        if (enrollmentNumber.isEmpty()) {
            startActivity(android.content.Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        // Initialize activePassBinding after binding root view
        val activePassView = binding.root.findViewById<android.view.View>(R.id.activePassCard)
        // The card is an included layout, so it is found by ID and wrapped rather than taken from
        // the root binding.
        activePassBinding = ItemActivePassBinding.bind(activePassView)

        setupUI()
        setupRecyclerView()
        setupSwipeRefresh()
        setupBottomNavigation()

        // If opened with ?eventId=<id>, remember it so that pass is shown as the active one
        intent.let {
            if (it.hasExtra("eventId")) {
                val eid = it.getStringExtra("eventId")
                // An empty extra is ignored, leaving selectedEventId null so the time-based choice
                // applies.
                if (!eid.isNullOrEmpty()) selectedEventId = eid
            }
        }

        loadStudentProfile()

        // Show loading indicator immediately
        showModernLoading()

        // Refresh registeredEventIds snapshot TRƯỚC, sau đó mới fetchEvents
        refreshRegisteredEvents(forceServer = selectedEventId != null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers an activity destroyed before the delayed dismiss runs.
        loadingDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // hasLoadedOnce is still false on the resume right after onCreate, so this does not start
        // a second load alongside the one onCreate began.
        if (enrollmentNumber.isNotEmpty() && hasLoadedOnce) {
            refreshRegisteredEvents(forceServer = false)
        }
    }

    /**
     * Đồng bộ snapshot eventIds từ getRegisteredEvents trước khi render Passes.
     * @param forceServer true khi mở sau Register / deep link eventId mới.
     */
    private fun refreshRegisteredEvents(forceServer: Boolean = false) {
        // Without an enrollment number the ID set is not refreshed, and fetchEvents filters with
        // whatever the set already holds.
        if (enrollmentNumber.isEmpty()) {
            Log.w("TALBEVIO_FS", "[StudentPasses] refreshRegisteredEvents enrollment empty, skipping")
            fetchEvents()
            return
        }
        // The progress bar is used only before the first render; later refreshes keep the current
        // passes on screen.
        if (!hasLoadedOnce) showLoading(true)
        Log.d("TALBEVIO_FS", "[StudentPasses] refreshRegisteredEvents START enrollment=$enrollmentNumber forceServer=$forceServer")
        // Both callbacks end in fetchEvents, so a failed lookup still renders. On success the set
        // is replaced wholesale, so an event the student is no longer registered for drops out of
        // the passes.
        StudentRepositoryFirestore.getRegisteredEvents(
            enrollment = enrollmentNumber,
            forceServer = forceServer,
            onResult = { ids ->
                Log.d("TALBEVIO_FS", "[StudentPasses] refreshRegisteredEvents SUCCESS enrollment=$enrollmentNumber count=${ids.size} ids=$ids")
                registeredEventIds.clear()
                registeredEventIds.addAll(ids)
                fetchEvents()
            },
            onError = { e ->
                Log.e("TALBEVIO_FS", "[StudentPasses] refreshRegisteredEvents FAIL enrollment=$enrollmentNumber msg=${e.message}", e)
                fetchEvents() // vẫn thử render với snapshot cũ hoặc rỗng
            }
        )
    }

    private fun showModernLoading() {
        // This dialog runs separately from the progress bar that showLoading controls; both can be
        // visible at once.
        val dialog = Dialog(this)
        loadingDialog = dialog
        dialog.setContentView(R.layout.dialog_ios_loading)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.show()
        // The dialog always closes after 1200 ms, independently of whether loading has finished;
        // an activity finishing or recreated sooner dismisses it in onDestroy instead.
        Handler(Looper.getMainLooper()).postDelayed({
            // isFinishing guards against dismissing a dialog attached to a window that is going
            // away.
            if (!isFinishing) dialog.dismiss()
        }, 1200)
    }


    private fun setupUI() {
        binding.tvPageTitle.text = "My Passes"
        // For example, enrollment "ab12" shows as "ENROLLMENT: AB12".
        binding.tvSubtitle.text = "ENROLLMENT: ${enrollmentNumber.uppercase()}"
    }

    private fun setupBottomNavigation() {
        // Set before the listener is attached, so marking the tab does not fire any navigation.
        binding.bottomNav.selectedItemId = R.id.nav_passes
        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    val intent = android.content.Intent(this, StudentDashboardActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing dashboard in the back stack and
                    // removes the activities above it, instead of stacking a new copy.
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                    true
                }
                // Reselecting the current tab is consumed without reloading.
                R.id.nav_passes -> true
                R.id.nav_profile -> {
                    val intent = android.content.Intent(this, ProfileActivity::class.java)
                    // Profile receives the enrollment number as an extra rather than reading
                    // preferences itself.
                    intent.putExtra("enrollment", enrollmentNumber)
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                    true
                }
                else -> false
            }
        }
    }

    /** Điều hướng: hiển thị loading + refresh snapshot + tải passes. */
    private fun fetchData() {
        // Once passes were shown they stay visible during a refresh, so a failed reload keeps them.
        if (!hasLoadedOnce) showLoading(true)
        // Uses the default forceServer = false, unlike the deep-link path in onCreate.
        refreshRegisteredEvents()
    }

    private fun loadStudentProfile() {
    }

    private fun setupRecyclerView() {
        // Starts with an empty adapter so the RecyclerView has one before data arrives; updateUI
        // replaces it once passes exist.
        previousPassAdapter = PreviousPassAdapter(emptyList(), registrationStatusMap) { event ->
            handlePassClick(event)
        }
        binding.rvPreviousPasses.apply {
            layoutManager = LinearLayoutManager(this@StudentPassesActivity)
            adapter = previousPassAdapter
            setHasFixedSize(true)
        }
    }

    private fun handlePassClick(event: EventModel) {
        // Swap the clicked event into active pass
        selectedEventId = event.eventId
        // No network call: the existing eventList is re-split, so the previously active pass goes
        // back into the previous list.
        separateActiveAndPreviousPasses()
        updateUI()
        // Scroll to top
        binding.nestedScrollView.smoothScrollTo(0, 0)
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // The swipe spinner is cleared by showLoading, which always resets isRefreshing.
            fetchData()
        }
    }

    /** Tải toàn bộ events, filter client-side theo registeredEventIds snapshot + sort + tải registrationStatus. */
    private fun fetchEvents() {
        Log.d("TALBEVIO_FS", "[StudentPasses] fetchEvents START registeredIds=$registeredEventIds")
        // useCacheFirst lets the event documents come from the local cache, while membership is
        // decided by the freshly refreshed ID set.
        EventRepositoryFirestore.getAll(
            useCacheFirst = true,
            onResult = { snapshot ->
                try {
                    // Cleared inside the callback so the old list stays intact until new data
                    // actually arrives.
                    eventList.clear()

            // Filter events client-side from existing getAll()
            for (doc in snapshot) {
                // Documents without data are skipped rather than turned into empty events.
                val data = doc.data ?: continue
                // Missing or wrongly typed fields fall back to "", 0, 0.0 or false. Time fields
                // accept a Firestore Timestamp, converted to epoch millis, or a raw Long; anything
                // else becomes 0L. An event with no startTime therefore shows "Date TBA" and
                // counts as past.
                val event = EventModel(
                    eventId = doc.id,
                    title = data["title"]?.toString() ?: "",
                    category = data["category"]?.toString() ?: "",
                    organizer = data["organizer"]?.toString() ?: "",
                    description = data["description"]?.toString() ?: "",
                    venue = data["venue"]?.toString() ?: "",
                    rules = data["rules"]?.toString() ?: "",
                    contactMobile = data["contactMobile"]?.toString() ?: "",
                    capacity = (data["capacity"] as? Number)?.toInt() ?: 0,
                    registeredCount = (data["registeredCount"] as? Number)?.toInt() ?: 0,
                    fee = (data["fee"] as? Number)?.toDouble() ?: 0.0,
                    isFeeWaiver = data["isFeeWaiver"] as? Boolean ?: false,
                    startTime = when (val ts = data["startTime"]) { is com.google.firebase.Timestamp -> ts.toDate().time; is Long -> ts; else -> 0L },
                    endTime = when (val ts = data["endTime"]) { is com.google.firebase.Timestamp -> ts.toDate().time; is Long -> ts; else -> 0L },
                    registrationDeadline = when (val ts = data["registrationDeadline"]) { is com.google.firebase.Timestamp -> ts.toDate().time; is Long -> ts; else -> 0L },
                    posterUrl = data["posterUrl"]?.toString() ?: "",
                    createdAt = when (val ts = data["createdAt"]) { is com.google.firebase.Timestamp -> ts.toDate().time; is Long -> ts; else -> 0L }
                )
                // Keep only events where this student has a registration
                if (event.eventId in registeredEventIds) {
                    // Events that exist but are not in the ID set are dropped, and IDs with no
                    // matching event document simply produce no pass.
                    eventList.add(event)
                }
            }
            Log.d("TALBEVIO_FS", "[StudentPasses] fetchEvents SUCCESS passes=${eventList.size} registeredIds=$registeredEventIds")

            // Sort newest first
            eventList.sortByDescending { it.startTime }

            // Cleared before the lookups so a status from the previous fetch cannot linger on an
            // event.
            registrationStatusMap.clear()
            // Fetch registration details (status, checkInTime) for each event
            if (eventList.isEmpty()) {
                // With no events there would be no lookups to count down, so the render happens
                // directly.
                separateActiveAndPreviousPasses()
                updateUI()
            } else {
                // This countdown lets only the last reply render, whichever order the replies
                // arrive in and whether they succeed or fail. For example, with 3 events the
                // counter goes 3 to 2 to 1 to 0, and the split and render run once, at 0.
                var pending = eventList.size
                for (event in eventList) {
                    RegistrationRepositoryFirestore.getByEventAndEnrollment(
                        eventId = event.eventId,
                        enrollment = enrollmentNumber,
                        onResult = { reg ->
                            if (reg != null && reg.exists()) {
                                val status = reg.getString("status") ?: ""
                                val checkInTime = reg.getLong("checkInTime") ?: 0L
                                registrationStatusMap[event.eventId] = Pair(status, checkInTime)
                            }
                            pending--
                            if (pending <= 0) {
                                separateActiveAndPreviousPasses()
                                updateUI()
                            }
                        },
                        onError = {
                            pending--
                            if (pending <= 0) {
                                separateActiveAndPreviousPasses()
                                updateUI()
                            }
                        }
                    )
                }
            }
            } catch (e: Exception) {
                // Errors thrown while mapping or sorting in this callback land here: the progress
                // bar is hidden and a dialog offers Retry through fetchData.
                Log.e("TALBEVIO_FS", "[StudentPasses] fetchEvents ERROR processing: ${e.message}", e)
                showLoading(false)
                if (!isFinishing) showErrorDialog("Error processing events: ${e.message}")
            }
        },
            onError = { e ->
                Log.e("TALBEVIO_FS", "[StudentPasses] fetchEvents FAIL load events: ${e.message}", e)
                showLoading(false)
                if (!isFinishing) showErrorDialog("Failed to load events: ${e.message}")
            }
        )
    }

    /**
     * Picks the active pass in order: the requested eventId, then the earliest event starting
     * after now, then the latest past event. Every other event goes to the previous list.
     */
    internal fun separateActiveAndPreviousPasses() {
        // Example with now = 100 and start times 50, 150 and 300, no selection: the upcoming
        // events are 150 and 300, so 150 becomes active and the previous list is 300, 50. With
        // only 50 and 80, the active pass is 80.
        val currentTime = System.currentTimeMillis()
        previousPassList.clear()
        activePass = null

        // If a specific event was requested, use it
        if (selectedEventId != null) {
            // An ID not present in eventList (for example, a registration not yet visible) yields
            // null, and the time-based fallbacks take over.
            activePass = eventList.find { it.eventId == selectedEventId }
        }

        // Fallback: the next upcoming event (active pass > current time)
        if (activePass == null) {
            val upcomingEvents = eventList.filter { it.startTime > currentTime }
            // eventList is sorted by startTime descending, so the next one due is the upcoming
            // entry with the earliest start, not the first in the list.
            activePass = upcomingEvents.minByOrNull { it.startTime }

            // Fallback: most recent past
            if (activePass == null) {
                // Every event is either after or at-or-before now, so activePass is non-null
                // whenever eventList is not empty.
                val pastEvents = eventList.filter { it.startTime <= currentTime }
                activePass = pastEvents.maxByOrNull { it.startTime }
            }
        }

        // Move all others to previous pass list
        for (event in eventList) {
            // Compared by ID, so exactly the chosen event is left out of the previous list.
            if (event.eventId != activePass?.eventId) {
                previousPassList.add(event)
            }
        }

        // Sort previous pass list newest first
        previousPassList.sortByDescending { it.startTime }
    }

    private fun bindActivePass(event: EventModel) {
        try {
            // Set event title
            activePassBinding.tvEventTitle.text = event.title.ifEmpty { "Event" }

            // Format date and time
            activePassBinding.tvDateTime.text = formatDateTime(event.startTime, event.endTime)

            // Set entry zone (venue)
            activePassBinding.tvEntryZone.text = event.venue.ifEmpty { "Venue TBA" }

            // Set seat (static)
            activePassBinding.tvSeat.text = "G-Row 1"

            // Set status based on registration status
            val (status, checkInTime) = registrationStatusMap[event.eventId] ?: Pair("", 0L)
            
            // Only status "checked_in" with a positive time counts as entered; any other status,
            // or no map entry, shows the neutral text.
            if (status == "checked_in" && checkInTime > 0) {
                // Uses a 12-hour clock with AM/PM in the device locale, for example "09:05 AM".
                val timeFormat = java.text.SimpleDateFormat("hh:mm a", java.util.Locale.getDefault())
                val timeStr = timeFormat.format(java.util.Date(checkInTime))
                activePassBinding.tvStatus.text = "Checked in at $timeStr"
                activePassBinding.tvStatus.setTextColor(getColor(R.color.success_text))
            } else {
                activePassBinding.tvStatus.text = "Not yet entered"
                activePassBinding.tvStatus.setTextColor(getColor(R.color.neutral_text))
            }

            // Generate pass ID
            val passId = if (event.eventId.isNotEmpty() && enrollmentNumber.isNotEmpty()) {
                "#GEC-${event.eventId.take(6)}-${enrollmentNumber.takeLast(3)}"
            } else {
                "#GEC-PASS"
            }
            // Example: eventId "abcdefgh" and enrollment "21CS045" give "#GEC-abcdef-045"; if
            // either is empty the fixed "#GEC-PASS" is shown.
            activePassBinding.tvPassId.text = passId

            // Generate real QR code bitmap — run async to avoid blocking UI thread.
            activePassBinding.ivQRCode.visibility = View.VISIBLE
            // The placeholder goes up at once so the previous pass's QR code is not left on screen
            // while the new one is being made.
            activePassBinding.ivQRCode.setImageResource(R.drawable.ic_image_placeholder)
            activePassBinding.ivQRCode.scaleType = ImageView.ScaleType.FIT_CENTER

            val qrEventId = event.eventId
            // The eventId and enrollmentNumber are copied into locals so the coroutine can compare
            // them later against whatever pass is active then.
            val qrValid = qrEventId.isNotEmpty() && enrollmentNumber.isNotEmpty()

            if (!qrValid) {
                Log.w("TALBEVIO_FS", "[StudentPasses] QR gen SKIP invalid eventId=$qrEventId enrollment=$enrollmentNumber")
            } else {
                // The payload joins event ID, enrollment and start millis with "|", for example
                // "e1|21CS045|123456".
                val qrData = "${event.eventId}|$enrollmentNumber|${event.startTime}"
                Log.d("TALBEVIO_FS", "[StudentPasses] QR gen START eventId=$qrEventId enrollment=$enrollmentNumber")
                // Cancelling the old job stops a slower, earlier generation from overwriting a
                // newer pass's code.
                qrJob?.cancel()
                qrJob = lifecycleScope.launch {
                    try {
                        // The bitmap is generated off the main thread at size 600; setting the
                        // result resumes on the lifecycle scope's main dispatcher.
                        val qrBitmap = withContext(Dispatchers.Default) {
                            QrUtils.generateQrCode(qrData, 600)
                        }
                        // After the suspension the activity may be finishing or another pass may
                        // have become active; in either case the result is dropped.
                        if (isFinishing) return@launch
                        if (activePass?.eventId != qrEventId) return@launch

                        if (qrBitmap != null) {
                            activePassBinding.ivQRCode.setImageBitmap(qrBitmap)
                            activePassBinding.ivQRCode.scaleType = ImageView.ScaleType.FIT_CENTER
                            Log.d("TALBEVIO_FS", "[StudentPasses] QR gen OK eventId=$qrEventId")
                        } else {
                            activePassBinding.ivQRCode.setImageResource(R.drawable.ic_image_placeholder)
                            Log.e("TALBEVIO_FS", "[StudentPasses] QR gen FAIL null bitmap eventId=$qrEventId")
                        }
                    } catch (e: kotlinx.coroutines.CancellationException) {
                        // Cancellation is rethrown so that a cancel ends the coroutine instead of
                        // being handled as a generation error.
                        throw e
                    } catch (e: Exception) {
                        Log.e("TALBEVIO_FS", "[StudentPasses] QR gen ERROR eventId=$qrEventId msg=${e.message}", e)
                        // The same staleness checks guard the placeholder reset after an error.
                        if (!isFinishing && activePass?.eventId == qrEventId) {
                            activePassBinding.ivQRCode.setImageResource(R.drawable.ic_image_placeholder)
                        }
                    }
                }
            }

            // Setup button click listeners
            activePassBinding.btnScanQR.setOnClickListener {
                // This button only shows a hint; the QR code is already on screen.
                Toast.makeText(this, "Show this QR code at the entry", Toast.LENGTH_SHORT).show()
            }

            // Listeners are reassigned on every bind, so they always capture the event being
            // shown.
            activePassBinding.btnSharePass.setOnClickListener {
                sharePass(event)
            }

            // Make active pass card visible
            activePassBinding.root.visibility = View.VISIBLE
        } catch (e: Exception) {
            // Hide active pass card if binding fails
            activePassBinding.root.visibility = View.GONE
        }
    }


    private fun formatDateTime(startTime: Long, endTime: Long): String {
        // Any non-positive start, including the 0L fallback from fetchEvents, shows "Date TBA".
        // Otherwise the result is day, short month, a bullet, then 12-hour time.
        if (startTime <= 0) return "Date TBA"

        val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

        val dateStr = dateFormat.format(java.util.Date(startTime))
        val timeStr = timeFormat.format(java.util.Date(startTime))

        return "$dateStr • $timeStr"
    }

    internal fun updateUI() {
        // Both steps run even for an empty result, so the spinner stops and later refreshes skip
        // the full-screen loading state.
        showLoading(false)
        hasLoadedOnce = true

        // Check if we have any data
        val hasAnyData = activePass != null || previousPassList.isNotEmpty()

        if (!hasAnyData) {
            activePassBinding.root.visibility = View.GONE
            binding.rvPreviousPasses.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE

            // One-shot retry: nếu đang mở với eventId cụ thể mà chưa có pass, chờ 1.5s rồi refresh snapshot lần nữa.
            if (selectedEventId != null && !hasRetriedFromRegistration) {
                // The flag is set before posting, so a second empty render cannot schedule another
                // retry.
                hasRetriedFromRegistration = true
                Log.d("TALBEVIO_FS", "[StudentPasses] 0 passes after reg, retry in 1.5s eventId=$selectedEventId")
                Handler(Looper.getMainLooper()).postDelayed({
                    // The retry goes straight to the server and re-runs the whole chain, which
                    // ends in updateUI again.
                    if (!isFinishing) refreshRegisteredEvents(forceServer = true)
                }, 1500)
            }
            return
        }

        binding.layoutEmpty.visibility = View.GONE

        // Show/hide active pass
        activePass?.let {
            // The card is shown before binding; if bindActivePass catches an error it hides the
            // card again.
            activePassBinding.root.visibility = View.VISIBLE
            bindActivePass(it)
        } ?: run {
            activePassBinding.root.visibility = View.GONE
        }

        // Show/hide previous passes
        if (previousPassList.isEmpty()) {
            binding.rvPreviousPasses.visibility = View.GONE
        } else {
            binding.rvPreviousPasses.visibility = View.VISIBLE
            // A fresh adapter is built on each render, taking the live previousPassList and
            // registrationStatusMap.
            previousPassAdapter = PreviousPassAdapter(previousPassList, registrationStatusMap) { event ->
                handlePassClick(event)
            }
            binding.rvPreviousPasses.adapter = previousPassAdapter
        }
    }

    private fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        // The swipe spinner is cleared on both show and hide, so the progress bar is the only
        // loading indicator.
        binding.swipeRefresh.isRefreshing = false

        if (show) {
            // While loading, the card, the list and the empty state are all hidden, so none of
            // them shows stale content.
            activePassBinding.root.visibility = View.GONE
            binding.rvPreviousPasses.visibility = View.GONE
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    private fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .setNegativeButton("Retry") { _, _ -> fetchData() }
            .show()
    }

    private fun sharePass(event: EventModel) {
        try {
            // Uses the same pass-ID rule as bindActivePass, so the shared ID matches the one on
            // the card.
            val passId = if (event.eventId.isNotEmpty() && enrollmentNumber.isNotEmpty()) {
                "#GEC-${event.eventId.take(6)}-${enrollmentNumber.takeLast(3)}"
            } else {
                "#GEC-PASS"
            }

            // The shared message is plain text only; for an empty venue it prints an empty value
            // rather than the card's "Venue TBA".
            val shareText = buildString {
                append("🎫 Event Pass\n\n")
                append("Event: ${event.title}\n")
                append("Pass ID: $passId\n")
                append("Date & Time: ${formatDateTime(event.startTime, event.endTime)}\n")
                append("Entry Zone: ${event.venue}\n")
                append("Registration ID: $enrollmentNumber\n\n")
                append("Show this QR code at the entry gate.")
            }

            showShareOptions(
                shareText = shareText,
                subject = "Event Pass: ${event.title}",
                chooserTitle = "Share Pass"
            )
        } catch (e: Exception) {
            showErrorDialog("Failed to share pass: ${e.message}")
        }
    }

    private fun showShareOptions(shareText: String, subject: String, chooserTitle: String) {
        // Item indexes 0 and 1 in the click handler below refer to this array's order.
        val options = arrayOf("Share", "Send via SMS")
        MaterialAlertDialogBuilder(this)
            .setTitle("Share via")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> {
                        // Share — opens the system share chooser (other apps, Copy)
                        val shareIntent = android.content.Intent().apply {
                            action = android.content.Intent.ACTION_SEND
                            putExtra(android.content.Intent.EXTRA_TEXT, shareText)
                            putExtra(android.content.Intent.EXTRA_SUBJECT, subject)
                            type = "text/plain"
                        }
                        // The chooser always asks which app to use instead of opening a default
                        // target.
                        startActivity(android.content.Intent.createChooser(shareIntent, chooserTitle))
                    }
                    1 -> {
                        // Send via SMS — opens user's SMS app with text pre-filled
                        sendViaSms(shareText)
                    }
                }
            }
            .show()
    }

    private fun sendViaSms(text: String) {
        try {
            val smsIntent = android.content.Intent(
                android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("sms:?body=${android.net.Uri.encode(text)}")
            )
            startActivity(smsIntent)
        } catch (e: Exception) {
            // If no app can handle the intent, startActivity throws ActivityNotFoundException,
            // which is caught here and shown as a dialog.
            showErrorDialog("Could not open SMS: ${e.message}")
        }
    }
}
