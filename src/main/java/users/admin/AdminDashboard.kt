/*
 * Shows an admin home screen with live counts of events, currently running events and students, a
 * badge for unread admin notifications, and entry points to the admin tools. onCreate styles the
 * system bars, asks for notification permission, wires the click handlers, and then starts three
 * Firestore snapshot listeners. The listeners are kept in fields so a refresh can replace them and
 * onDestroy can remove them. The two stats listeners share statsLoadedCount through
 * checkAllStatsLoaded, which hides the spinner and ends the pull-to-refresh once both have
 * reported. Logout deletes the stored token document when a user id is saved, then clears the auth
 * prefs and restarts the task at MainActivity.
 */
package users.admin

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityAdminDashboardBinding
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import users.SettingsActivity
import users.student.MainActivity
import users.utils.GlassDialogUtils
import utils.NotificationHelper
import utils.PermissionManager

class AdminDashboard : AppCompatActivity() {

    private lateinit var binding: ActivityAdminDashboardBinding
    /**
     * Registrations are held so loadStats and listenForNewReports can remove the old listener
     * before attaching a new one, and so onDestroy can detach all three.
     */
    private var eventsListener: ListenerRegistration? = null
    private var studentsListener: ListenerRegistration? = null
    private var notificationsListener: ListenerRegistration? = null
    /**
     * Counts stats callbacks since the last reset; loadStats sets it to 0 and checkAllStatsLoaded
     * sets it back to 0 once it reaches totalStatsToLoad.
     */
    private var statsLoadedCount = 0
    /**
     * Matches the two listeners in loadStats that report through checkAllStatsLoaded.
     */
    private val totalStatsToLoad = 2

    private val firestore = FirebaseFirestore.getInstance()
    private val eventsColl = firestore.collection("talbevio_events")
    private val studentsColl = firestore.collection("talbevio_students")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Force White Status Bar & Dark Text
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        // Both bars are white, so the light-appearance flags below are needed to draw their icons
        // dark rather than white on white.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController?.isAppearanceLightStatusBars = true
        windowInsetsController?.isAppearanceLightNavigationBars = true
        
        // Let the decor view fit the system windows
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // Request notification permission and initialize FCM
        requestNotificationPermissionAndInitializeFCM()

        setupActionCards()

        binding.btnNotifications.setOnClickListener {
            startActivity(Intent(this, AdminNotificationsActivity::class.java))
        }

        binding.btnLogout.setOnClickListener { showLogoutDialog() }
        binding.btnSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Only the keyboard's search action is consumed. A blank query is consumed without
        // navigating, so "   " does nothing, while "  ali " is trimmed and sent as "ali" in
        // SEARCH_QUERY.
        binding.etSearchStudent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                val query = binding.etSearchStudent.text.toString().trim()
                if (query.isNotEmpty()) {
                    val intent = Intent(this, ManageStudentsActivity::class.java)
                    intent.putExtra("SEARCH_QUERY", query)
                    startActivity(intent)
                }
                true
            } else false
        }

        // A pull reattaches both stats listeners, and their fresh first snapshots end the refresh
        // indicator.
        binding.swipeRefresh.setOnRefreshListener { loadStats() }

        loadStats()
        listenForNewReports()
    }

    /**
     * Watches unread documents under talbevio_notifications/admin/admin. With 12 unread, the badge
     * reads "9+" and the button turns orange. On an error the value is null, so the count is 0 and
     * the badge is hidden. The sound plays on every snapshot with unread items, including the
     * first one.
     */
    private fun listenForNewReports() {
        // Initialize sound manager
        users.utils.SoundManager.init(this)
        
        // Removing any earlier registration keeps a second call from stacking duplicate listeners
        // and duplicate sounds.
        notificationsListener?.remove()
        notificationsListener = firestore.collection("talbevio_notifications")
            .document("admin")
            .collection("admin")
            .whereEqualTo("read", false)
            .addSnapshotListener { value, _ ->
                val count = value?.size() ?: 0
                if (count > 0) {
                    binding.tvNotificationBadge.visibility = android.view.View.VISIBLE
                    binding.tvNotificationBadge.text = if (count > 9) "9+" else count.toString()
                    binding.btnNotifications.setBackgroundResource(R.drawable.bg_circle_orange)
                    
                    // Play notification sound
                    users.utils.SoundManager.playNotification(this)
                } else {
                    binding.tvNotificationBadge.visibility = android.view.View.GONE
                    binding.btnNotifications.setBackgroundResource(R.drawable.bg_circle_white)
                }
            }
    }

    /**
     * Requests notification permission and initializes FCM
     */
    private fun requestNotificationPermissionAndInitializeFCM() {
        // The token is initialized in both branches, so a later grant in
        // onRequestPermissionsResult initializes it once more.
        if (NotificationHelper.hasNotificationPermission(this)) {
            // Permission already granted, initialize FCM
            NotificationHelper.initializeFCMToken(this)
        } else {
            // Request permission
            NotificationHelper.requestNotificationPermission(this)
            // Initialize FCM regardless of the permission outcome
            NotificationHelper.initializeFCMToken(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for the notification request code are passed to PermissionManager; any
        // other code is left to the superclass.
        if (requestCode == PermissionManager.NOTIFICATION_PERMISSION_REQUEST_CODE) {
            PermissionManager.handlePermissionResult(
                requestCode,
                grantResults,
                {
                    // Permission granted, initialize FCM
                    NotificationHelper.initializeFCMToken(this)
                    android.util.Log.d("AdminDashboard", "Notification permission granted")
                },
                {
                    android.util.Log.w("AdminDashboard", "Notification permission denied")
                }
            )
        }
    }

    /**
     * The three listeners are added in onCreate and live until the screen is destroyed, so the
     * stats and badge keep following the store after another screen was opened.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventsListener?.remove()
        studentsListener?.remove()
        notificationsListener?.remove()
    }

    private fun showLogoutDialog() {
        GlassDialogUtils.showConfirmationDialog(
            this,
            getString(R.string.title_logout),
            getString(R.string.msg_logout_confirm),
            getString(R.string.title_logout),
            getString(R.string.btn_cancel)
        ) {
            logout()
        }
    }

    private fun logout() {
        getSharedPreferences("admin_prefs", MODE_PRIVATE)

        val authPrefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        // A missing key yields "", which skips the token deletion and logs out at once.
        val userId = authPrefs.getString("logged_in_user_id", "") ?: ""

        // Remove FCM token on logout
        if (userId.isNotEmpty()) {
            // addOnCompleteListener runs on both success and failure, so a failed delete still
            // leads to performLogout.
            firestore.collection("notification_tokens")
                .document(userId)
                .delete()
                .addOnCompleteListener {
                    // Proceed with logout regardless of token deletion result
                    performLogout()
                }
        } else {
            performLogout()
        }
    }

    private fun performLogout() {
        val authPrefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        // clear removes every key in auth_prefs, including logged_in_user_id, and apply writes the
        // change asynchronously.
        authPrefs.edit().clear().apply()

        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops this screen and any admin screens above it, so Back
        // cannot return to the dashboard after logout.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun setupActionCards() {
        binding.cardCreateEvent.setOnClickListener {
            startActivity(Intent(this, CreateEventActivity::class.java))
        }
        binding.cardViewEvents.setOnClickListener {
            startActivity(Intent(this, AdminEventListActivity::class.java))
        }
        binding.cardManageStudents.setOnClickListener {
            startActivity(Intent(this, ManageStudentsActivity::class.java))
        }
        binding.cardManageGuards.setOnClickListener {
            startActivity(Intent(this, ManageGuardsActivity::class.java))
        }
        binding.cardManageCRs.setOnClickListener {
            startActivity(Intent(this, ManageCRsActivity::class.java))
        }
        binding.cardSendNotification.setOnClickListener {
            startActivity(Intent(this, AdminSendNotificationActivity::class.java))
        }
        binding.cardAnalytics.setOnClickListener {
            startActivity(Intent(this, AnalyticsActivity::class.java))
        }
        binding.cardReports.setOnClickListener {
            startActivity(Intent(this, AdminNotificationsActivity::class.java))
        }
        binding.cardViewRegistrations.setOnClickListener {
            startActivity(Intent(this, AdminVerificationActivity::class.java))
        }
        // The search card does not navigate. It focuses the search field and asks for the
        // keyboard, and searching then goes through the editor action above.
        binding.cardSearch.setOnClickListener {
            binding.etSearchStudent.requestFocus()
            val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.showSoftInput(binding.etSearchStudent, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The spinner is shown at once and stays visible until checkAllStatsLoaded has counted both
     * listeners, or until an events error calls handleError.
     */
    private fun loadStats() {
        binding.progressBar.visibility = android.view.View.VISIBLE
        
        eventsListener?.remove()
        studentsListener?.remove()
        // Counting starts again, so both new first snapshots are needed to close the spinner.
        statsLoadedCount = 0
        
        // Events & Active stats (calculated from same doc list)
        eventsListener = eventsColl.addSnapshotListener { snapshot, e ->
            if (e != null) {
                // An events error hides the spinner directly without counting, so a later students
                // snapshot only brings the count to 1.
                handleError(e.message ?: "")
                return@addSnapshotListener
            }
            val total = snapshot?.size() ?: 0
            binding.tvTotalEvents.text = total.toString()

            // A document counts as active only when now falls strictly between startTime and
            // endTime. For example, start 1000, end 5000 and now 3000 counts. A missing endTime
            // reads as 0, so that event is never active.
            val now = System.currentTimeMillis()
            var activeCount = 0
            snapshot?.documents?.forEach { doc ->
                val start = doc.getLong("startTime") ?: 0L
                val end = doc.getLong("endTime") ?: 0L
                if (start < now && end > now) activeCount++
            }
            binding.tvActiveEvents.text = activeCount.toString()
            checkAllStatsLoaded()
        }

        // Students count
        studentsListener = studentsColl.addSnapshotListener { snapshot, e ->
            if (e != null) {
                // A students error still counts toward the total, so the spinner closes once the
                // events snapshot also reports.
                checkAllStatsLoaded()
                return@addSnapshotListener
            }
            val total = snapshot?.size() ?: 0
            binding.tvTotalStudents.text = total.toString()
            checkAllStatsLoaded()
        }
    }

    private fun checkAllStatsLoaded() {
        // For example, the events snapshot raises the count to 1 and the students snapshot raises
        // it to 2. That hides the spinner and resets the count to 0, so a later pair of updates
        // hides it again harmlessly.
        statsLoadedCount++
        if (statsLoadedCount >= totalStatsToLoad) {
            binding.progressBar.visibility = android.view.View.GONE
            binding.swipeRefresh.isRefreshing = false
            statsLoadedCount = 0
        }
    }

    private fun handleError(error: String) {
        // The views are only touched while the activity is not finishing.
        if (!isFinishing) {
            binding.progressBar.visibility = android.view.View.GONE
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
