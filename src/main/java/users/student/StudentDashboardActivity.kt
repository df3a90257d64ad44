/*
 * Runs the student home screen. It reads the logged-in enrollment number from shared preferences
 * and sends the user to login when it is missing. It then fetches the student's registered event
 * IDs and the event list from Firestore. Events are kept in eventList, narrowed into filteredList
 * by the selected category chip and the search text, and shown through a freshly built
 * EventAdapter. A snapshot listener keeps the unread-notification badge current until onDestroy
 * removes it. Intents coming from an admin broadcast notification open a dialog with the
 * announcement.
 */
package users.student

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityStudentDashboardBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import data.repository.EventRepositoryFirestore
import data.repository.StudentRepositoryFirestore
import users.student.adapter.EventAdapter
import users.student.model.EventModel
import users.utils.ImageLoader
import utils.NotificationHelper
import utils.PermissionManager

class StudentDashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStudentDashboardBinding
    private lateinit var eventAdapter: EventAdapter
    /**
     * Set in listenForNotifications; onDestroy uses it to stop the Firestore listener.
     */
    private var notificationListener: com.google.firebase.firestore.ListenerRegistration? = null
    /**
     * Unread count from the last snapshot. -1 means no snapshot has arrived yet, so the first
     * snapshot never plays a sound.
     */
    private var unreadCount = -1

    /**
     * Every fetched event in display order, rebuilt on each fetchEvents; filteredList is the
     * subset shown after the category and search filters.
     */
    private val eventList = mutableListOf<EventModel>()
    private val filteredList = mutableListOf<EventModel>()
    /**
     * An empty value means no logged-in student; onCreate checks it before any other setup.
     */
    private var enrollmentNumber = ""
    private val registeredEventIds = mutableSetOf<String>()
    /**
     * Holds one of the chip category names; filterEvents reads it, and any value it does not list
     * matches every event.
     */
    private var currentCategory = "All"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Keep content inside the system bars
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // The enrollment number saved at login under "logged_in_enrollment" in "auth_prefs"; a
        // missing key reads as an empty string.
        val sharedPref = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        enrollmentNumber = sharedPref.getString("logged_in_enrollment", "") ?: ""

        // Without an enrollment number the screen goes to LoginActivity and returns before
        // listeners, queries or notification handling are set up.
        if (enrollmentNumber.isEmpty()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        // Request notification permission
        requestNotificationPermissionAndInitializeFCM()

        setupUI()
        setupRecyclerView()
        setupSwipeRefresh()
        setupBottomNavigation()
        setupCategoryChips()
        setupSearch()
        loadStudentProfile()

        // The registered-ID fetch calls fetchEvents itself on success and on failure, so events
        // load either way.
        if (enrollmentNumber.isNotEmpty()) {
            fetchRegisteredIds()
        } else {
            fetchEvents()
        }

        // Handle intent from notification
        handleNotificationIntent(intent)
    }

    /**
     * A new intent delivered to this running instance gets the same notification handling as the
     * launching intent; a null intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleNotificationIntent(it) }
    }

    /**
     * Only intents with fromNotification set and type "admin_broadcast" open the dialog. A missing
     * title becomes "Announcement" and a missing body becomes empty text.
     */
    private fun handleNotificationIntent(intent: Intent) {
        if (intent.getBooleanExtra("fromNotification", false)) {
            val notificationType = intent.getStringExtra("notificationType")
            
            if (notificationType == "admin_broadcast") {
                val title = intent.getStringExtra("notificationTitle") ?: "Announcement"
                val body = intent.getStringExtra("notificationBody") ?: ""
                val imageUrl = intent.getStringExtra("notificationImageUrl")
                
                showNotificationDialog(title, body, imageUrl)
            }
        }
    }

    /**
     * The dialog is created before the close listener is attached so the button can dismiss that
     * instance. The image card shows only for a non-empty URL, which Glide loads center-cropped.
     */
    private fun showNotificationDialog(title: String, message: String, imageUrl: String?) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_notification_content, null)
        
        val dialog = MaterialAlertDialogBuilder(this)
            .setView(dialogView)
            .create()
        
        val tvTitle = dialogView.findViewById<android.widget.TextView>(R.id.tvNotificationTitle)
        val tvMessage = dialogView.findViewById<android.widget.TextView>(R.id.tvNotificationMessage)
        val cardImagePreview = dialogView.findViewById<com.google.android.material.card.MaterialCardView>(R.id.cardImagePreview)
        val ivImage = dialogView.findViewById<android.widget.ImageView>(R.id.ivNotificationImage)
        val btnClose = dialogView.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnClose)
        
        tvTitle.text = title
        tvMessage.text = message
        
        if (!imageUrl.isNullOrEmpty()) {
            cardImagePreview.visibility = View.VISIBLE

            Glide.with(this)
                .load(imageUrl)
                .centerCrop()
                .into(ivImage)
        } else {
            cardImagePreview.visibility = View.GONE
        }
        
        btnClose.setOnClickListener { dialog.dismiss() }
        
        dialog.show()
    }

    private fun setupUI() {
        // The enrollment number is shown uppercased, e.g. "ab123" displays as "Enrollment: AB123".
        binding.tvEnrollment.text = "Enrollment: ${enrollmentNumber.uppercase()}"
        
        binding.ivProfilePic.setOnClickListener {
            val intent = Intent(this, users.student.ProfileActivity::class.java)
            intent.putExtra("enrollment", enrollmentNumber)
            startActivity(intent)
        }

        // Notifications button
        binding.btnNotifications.setOnClickListener {
            // The notifications screen receives the enrollment under the extra key
            // "student_enrollment", while the profile screen uses "enrollment".
            val intent = Intent(this, users.admin.AdminNotificationsActivity::class.java)
            intent.putExtra("student_enrollment", enrollmentNumber)
            startActivity(intent)
        }

        // Listen for unread notifications
        listenForNotifications()
    }

    /**
     * Watches the unread documents under talbevio_notifications/students/{enrollment}. Each
     * snapshot redraws the badge. A snapshot with an error is ignored, so the badge keeps its last
     * state.
     */
    private fun listenForNotifications() {
        if (enrollmentNumber.isEmpty()) return
        notificationListener = com.google.firebase.firestore.FirebaseFirestore.getInstance()
            .collection("talbevio_notifications")
            .document("students")
            .collection(enrollmentNumber)
            .whereEqualTo("read", false)
            .addSnapshotListener { snapshot, error ->
                if (error != null) return@addSnapshotListener
                // A null snapshot counts as zero unread, which hides the badge.
                val count = snapshot?.size() ?: 0
                if (count > 0) {
                    binding.tvNotificationBadge.visibility = android.view.View.VISIBLE
                    // The badge caps at two characters: 5 shows "5", and 12 shows "9+".
                    binding.tvNotificationBadge.text = if (count > 9) "9+" else count.toString()
                    binding.btnNotifications.setBackgroundResource(R.drawable.bg_circle_orange)
                    
                    // Play sound only when the unread count grew since the last snapshot
                    if (unreadCount in 0 until count) users.utils.SoundManager.playNotification(this)
                } else {
                    binding.tvNotificationBadge.visibility = android.view.View.GONE
                    binding.btnNotifications.setBackgroundResource(R.drawable.bg_circle_white)
                }
                // Updated after every successful snapshot, including zero. Going 0 → 1 later plays
                // a sound because 0 is in 0 until 1, while 3 → 2 does not.
                unreadCount = count
            }
    }

    /**
     * Home is already this screen, so its item only confirms the selection. Passes and profile
     * open with CLEAR_TOP and SINGLE_TOP so an existing instance in the task is reused rather than
     * stacked. Returning false for an unknown item keeps the current selection.
     */
    private fun setupBottomNavigation() {
        binding.bottomNav.selectedItemId = R.id.nav_home
        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> true
                R.id.nav_passes -> {
                    val intent = Intent(this, StudentPassesActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    true
                }
                R.id.nav_profile -> {
                    val intent = Intent(this, users.student.ProfileActivity::class.java)
                    intent.putExtra("enrollment", enrollmentNumber)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Each chip is paired with the category string that filterEvents compares against. The closing
     * "All" selection runs filterEvents while eventList is still empty, which shows the empty
     * layout until events arrive.
     */
    private fun setupCategoryChips() {
        // Create pairs of (TextView, Category Name)
        val chips = listOf(
            Pair(binding.chipAll, "All"),
            Pair(binding.chipUpcoming, "Upcoming"),
            Pair(binding.chipPast, "Past"),
            Pair(binding.chipTech, "Technical"),
            Pair(binding.chipSports, "Sports"),
            Pair(binding.chipArts, "Arts"),
            Pair(binding.chipWorkshop, "Workshop"),
            Pair(binding.chipCultural, "Cultural"),
            Pair(binding.chipFree, "Free")
        )

        chips.forEach { (chip, category) ->
            chip.setOnClickListener {
                selectCategory(category, chips)
            }
        }

        // Default selection
        selectCategory("All", chips)
    }

    /**
     * currentCategory must be set before filterEvents runs, because the filter reads it. Every
     * chip is restyled, so exactly one appears selected.
     */
    private fun selectCategory(category: String, chips: List<Pair<TextView, String>>) {
        currentCategory = category
        
        chips.forEach { (chip, chipCategory) ->
            val isSelected = chipCategory == category
            
            if (isSelected) {
                chip.setBackgroundResource(R.drawable.bg_category_chip_selected)
                chip.setTextColor(ContextCompat.getColor(this, R.color.white))
                chip.setTypeface(null, Typeface.BOLD)
            } else {
                chip.setBackgroundResource(R.drawable.bg_category_chip)
                chip.setTextColor(ContextCompat.getColor(this, R.color.ref_text_secondary))
                chip.setTypeface(null, Typeface.NORMAL)
            }
        }
        
        filterEvents()
    }

    /**
     * Filtering runs on every text change, so each keystroke re-filters eventList and rebuilds the
     * adapter.
     */
    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterEvents()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupRecyclerView() {
        // Starts with an empty adapter so the list has one before data arrives; updateUI replaces
        // it whenever matches exist.
        eventAdapter = EventAdapter(emptyList()) { event ->
            handleEventClick(event)
        }
        
        binding.rvEvents.apply {
            layoutManager = LinearLayoutManager(this@StudentDashboardActivity)
            adapter = eventAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Only the event ID is passed, so the details screen works from that ID alone.
     */
    private fun handleEventClick(event: EventModel) {
        val intent = Intent(this, EventDetailsActivity::class.java)
        intent.putExtra("eventId", event.eventId)
        startActivity(intent)
    }

    /**
     * Pull-to-refresh reloads the profile and the events but not the registered IDs. The spinner
     * is stopped by showLoading.
     */
    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            loadStudentProfile()
            fetchEvents()
        }
    }

    /**
     * On success the stored IDs are replaced as a whole. On failure the previous set is kept.
     */
    private fun fetchRegisteredIds() {
        StudentRepositoryFirestore.getRegisteredEvents(
            enrollment = enrollmentNumber,
            onResult = { ids ->
                registeredEventIds.clear()
                registeredEventIds.addAll(ids)
                fetchEvents()
            },
            onError = {
                fetchEvents()
            }
        )
    }

    /**
     * The name falls back from the top-level "name" field, to "name" inside the "profile" map, to
     * the enrollment number. A blank top-level name trims to empty and triggers the map lookup.
     */
    private fun loadStudentProfile() {
        if (enrollmentNumber.isEmpty()) {
            binding.tvStudentName.text = "Student"
            // Keep default ic_profile icon
            return
        }

        StudentRepositoryFirestore.getByEnrollment(
            enrollment = enrollmentNumber,
            onResult = { doc ->
                if (doc != null && doc.exists()) {
                    var name = doc.getString("name")?.trim()
                    if (name.isNullOrEmpty()) {
                        name = (doc.get("profile") as? Map<*, *>)?.get("name")?.toString()?.trim()
                    }
                    binding.tvStudentName.text = name ?: enrollmentNumber

                    // Resolve profile image URL from possible Firestore locations
                    var profileImageUrl = doc.getString("profileImage")?.trim() ?: ""

                    // The image URL is looked up under "profileImage" and then "profile_image"; an
                    // empty string is passed on when none has a value.
                    if (profileImageUrl.isEmpty()) {
                        profileImageUrl = doc.getString("profile_image")?.trim() ?: ""
                    }

                    if (profileImageUrl.isEmpty()) {
                        profileImageUrl = (doc.data?.get("profileImage") as? String)?.trim() ?: ""
                    }

                    // Delegate loading and placeholder handling to ImageLoader
                    ImageLoader.loadProfileImage(
                        context = this,
                        enrollment = enrollmentNumber,
                        imageUrl = profileImageUrl,
                        imageView = binding.ivProfilePic,
                        placeholder = R.drawable.ic_profile
                    )
                } else {
                    // A missing student document or a failed query shows the enrollment number in
                    // place of a name.
                    binding.tvStudentName.text = enrollmentNumber
                }
            },
            onError = {
                // Use enrollment number as fallback instead of "Student"
                binding.tvStudentName.text = enrollmentNumber
            }
        )
    }

    /**
     * Rebuilds eventList from scratch on each call. Success ends with filterEvents, whose updateUI
     * hides the progress bar; the error path hides it directly.
     */
    private fun fetchEvents() {
        showLoading(true)
        EventRepositoryFirestore.getAll(
            true,
            onResult = { snapshot ->
                eventList.clear()
                for (doc in snapshot.documents) {
                    // Documents without data are skipped rather than added as blank events.
                    val data = doc.data ?: continue

                    // Missing text fields become "" and missing numbers become 0. Time fields
                    // accept a Firestore Timestamp converted to epoch milliseconds, else a Long,
                    // else 0; createdAt also accepts any Number, e.g. a stored double 1.7E12
                    // becomes 1700000000000.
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
                        startTime = (data["startTime"] as? com.google.firebase.Timestamp)?.toDate()?.time
                            ?: (data["startTime"] as? Long ?: 0L),
                        endTime = (data["endTime"] as? com.google.firebase.Timestamp)?.toDate()?.time
                            ?: (data["endTime"] as? Long ?: 0L),
                        registrationDeadline = (data["registrationDeadline"] as? com.google.firebase.Timestamp)?.toDate()?.time
                            ?: (data["registrationDeadline"] as? Long ?: 0L),
                        posterUrl = data["posterUrl"]?.toString() ?: "",
                        createdAt = (data["createdAt"] as? com.google.firebase.Timestamp)?.toDate()?.time
                            ?: (data["createdAt"] as? Long ?: (data["createdAt"] as? Number)?.toLong() ?: 0L)
                    )

                    // After the loop the list is reversed, so fetched order [A, B, C] is shown as
                    // [C, B, A].
                    eventList.add(event)
                }
                // Reverse the fetched order
                eventList.reverse()
                filterEvents()
            },
            onError = { error ->
                showLoading(false)
                if (!isFinishing) {
                    // No dialog is shown when the activity is already finishing, because the error
                    // may arrive after the user left.
                    showErrorDialog("Failed to load events: ${error.message}")
                }
            }
        )
    }

    /**
     * Both filters must pass. The query is trimmed and lowercased, e.g. "  Hall " becomes "hall"
     * and matches a venue "Main Hall" as a substring.
     */
    private fun filterEvents() {
        val query = binding.etSearch.text.toString().trim().lowercase()
        val currentTime = System.currentTimeMillis()

        filteredList.clear()
        
        // "Upcoming" needs startTime strictly after now, and "Past" takes everything else, so an
        // event with a missing startTime (0) counts as Past. "Free" accepts fee ≤ 0 or a waiver.
        // Named categories match case-insensitively, so "technical" matches "Technical".
        val filtered = eventList.filter { event ->
            // 1. Category Filter
            val matchesCategory = when (currentCategory) {
                "All" -> true
                "Upcoming" -> event.startTime > currentTime
                "Past" -> event.startTime <= currentTime
                "Free" -> event.fee <= 0 || event.isFeeWaiver
                "Technical", "Sports", "Arts", "Workshop", "Cultural" -> 
                    event.category.equals(currentCategory, ignoreCase = true)
                else -> true
            }

            // 2. Search Query Filter
            val matchesSearch = if (query.isEmpty()) {
                true
            } else {
                event.title.contains(query, ignoreCase = true) ||
                event.category.contains(query, ignoreCase = true) ||
                event.venue.contains(query, ignoreCase = true) ||
                event.description.contains(query, ignoreCase = true)
            }

            matchesCategory && matchesSearch
        }
        
        filteredList.addAll(filtered)
        updateUI()
    }

    /**
     * With no matches only the empty layout is shown and the old adapter stays attached but
     * hidden. Otherwise a new EventAdapter over filteredList is built on every filter pass.
     */
    private fun updateUI() {
        showLoading(false)
        
        if (filteredList.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.rvEvents.visibility = View.GONE
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.rvEvents.visibility = View.VISIBLE
            
            // Create new adapter with filtered data
            eventAdapter = EventAdapter(filteredList) { event ->
                handleEventClick(event)
            }
            binding.rvEvents.adapter = eventAdapter
        }
    }

    /**
     * The swipe spinner is always stopped, even when show is true, so a pull-to-refresh hands over
     * to the progress bar.
     */
    private fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * OK only closes the dialog. Retry runs fetchEvents again, which may open another dialog if it
     * fails.
     */
    private fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .setNegativeButton("Retry") { _, _ ->
                fetchEvents()
            }
            .show()
    }
    
    /**
     * Request notification permission and initialize FCM token
     */
    private fun requestNotificationPermissionAndInitializeFCM() {
        // The FCM token is initialized in both branches. The permission answer arrives later in
        // onRequestPermissionsResult, which initializes it again if granted.
        if (NotificationHelper.hasNotificationPermission(this)) {
            // Permission already granted, initialize FCM
            NotificationHelper.initializeFCMToken(this)
        } else {
            // Request permission
            NotificationHelper.requestNotificationPermission(this)
            // Initialize FCM regardless
            NotificationHelper.initializeFCMToken(this)
        }
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the notification permission request code is handled. A grant repeats the token
        // initialization and logs it; a denial only logs, because the token was already
        // initialized in onCreate.
        if (requestCode == PermissionManager.NOTIFICATION_PERMISSION_REQUEST_CODE) {
            PermissionManager.handlePermissionResult(
                requestCode,
                grantResults,
                onGranted = {
                    // Permission granted, initialize FCM
                    NotificationHelper.initializeFCMToken(this)
                    Log.d("StudentDashboard", "Notification permission granted")
                },
                onDenied = {
                    Log.w("StudentDashboard", "Notification permission denied")
                }
            )
        }
    }

    override fun onDestroy() {
        // If onCreate returned early for a missing enrollment, notificationListener is still null
        // and the removal below does nothing.
        super.onDestroy()
        // The Firestore snapshot listener is added in onCreate and lives until the screen is
        // destroyed, so the badge keeps following the store after another screen was opened.
        notificationListener?.remove()
    }
}
