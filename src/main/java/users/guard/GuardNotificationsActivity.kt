/*
 * Lists the logged-in guard's notifications from Firestore and lets the guard clear them. onCreate
 * reads the guard id from shared preferences. It then attaches a live snapshot listener ordered
 * newest first and, in parallel, marks every unread document as read. Each snapshot rebuilds
 * notificationsList, which the adapter holds by reference, and updateUI then switches between the
 * list and the empty view. Clearing deletes every document in the guard's collection in one batch
 * and also removes the app's system notifications. The listener is removed in onDestroy.
 */
package users.guard

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityGuardNotificationsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import users.student.model.GuardNotificationModel
import utils.NotificationHelper

class GuardNotificationsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGuardNotificationsBinding
    private lateinit var adapter: GuardNotificationAdapter
    private val db = FirebaseFirestore.getInstance()
    private var listenerRegistration: ListenerRegistration? = null
    /**
     * This is the same list object the adapter was given, so it is only cleared and refilled in
     * place and never reassigned.
     */
    private val notificationsList = mutableListOf<GuardNotificationModel>()
    /**
     * An empty value means no logged-in guard, and each Firestore method below checks it before
     * building a path.
     */
    private var guardId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuardNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // White status and navigation bars with dark icons
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // Get guard ID
        val prefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        // The elvis keeps guardId non-null, because getString is declared to return a nullable
        // String.
        guardId = prefs.getString("logged_in_user_id", "") ?: ""

        setupUI()
        fetchNotifications()
        // This runs alongside the listener, so its read=true writes can arrive later as a further
        // snapshot that redraws the items as read.
        markAllNotificationsAsRead()
    }

    private fun setupUI() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnClearAll.setOnClickListener {
            showClearAllDialog()
        }

        // The click callback is empty, so tapping an item does nothing on this screen.
        adapter = GuardNotificationAdapter(notificationsList) { }
        binding.recyclerNotifications.layoutManager = LinearLayoutManager(this)
        binding.recyclerNotifications.adapter = adapter
    }

    private fun showClearAllDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Clear All Notifications?")
            .setMessage("This will permanently delete all your notifications.")
            .setPositiveButton("Clear All") { _, _ ->
                clearAllNotifications()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun clearAllNotifications() {
        if (guardId.isEmpty()) return
        
        // Clear this app's Android system notifications
        NotificationHelper.clearAllAppNotifications(this)

        val notificationsRef = db.collection("talbevio_notifications")
            .document("guards")
            .collection(guardId)

        // Reads the whole collection once, then queues one delete per document, so the batch
        // commits all deletions together or none.
        notificationsRef.get().addOnSuccessListener { snapshot ->
            val batch = db.batch()
            snapshot.documents.forEach { doc ->
                batch.delete(doc.reference)
            }
            batch.commit()
                .addOnSuccessListener {
                    // The list is also cleared locally, so the empty view shows at once even
                    // before the listener reports the deletions.
                    notificationsList.clear()
                    updateUI()
                    Toast.makeText(this, "All notifications cleared", Toast.LENGTH_SHORT).show()
                }
                .addOnFailureListener {
                    Toast.makeText(this, "Failed to clear notifications", Toast.LENGTH_SHORT).show()
                }
        }.addOnFailureListener {
            Toast.makeText(this, "Failed to clear notifications", Toast.LENGTH_SHORT).show()
        }
    }

    private fun markAllNotificationsAsRead() {
        if (guardId.isEmpty()) return

        val notificationsRef = db.collection("talbevio_notifications")
            .document("guards")
            .collection(guardId)
            .whereEqualTo("read", false)

        notificationsRef.get().addOnSuccessListener { snapshot ->
            val batch = db.batch()
            for (doc in snapshot.documents) {
                batch.update(doc.reference, "read", true)
            }
            // Commits only when at least one unread document was found.
            if (snapshot.documents.isNotEmpty()) {
                batch.commit()
            }
        }.addOnFailureListener {
            // Silent fail for marking as read
        }
    }

    private fun fetchNotifications() {
        // With no guard id no listener is attached, and the empty view is shown straight away.
        if (guardId.isEmpty()) {
            showLoading(false)
            updateUI()
            return
        }

        showLoading(true)

        val notificationsRef = db.collection("talbevio_notifications")
            .document("guards")
            .collection(guardId)
            .orderBy("timestamp", Query.Direction.DESCENDING)

        listenerRegistration = notificationsRef.addSnapshotListener { snapshot, error ->
            showLoading(false)

            // On a listener error the previous list is kept and redrawn unchanged.
            if (error != null) {
                updateUI()
                return@addSnapshotListener
            }

            // The list is rebuilt from scratch on every snapshot, and missing or mistyped fields
            // fall back to defaults. For example, a document holding only title "X" becomes
            // message "", timestamp 0 and read false.
            notificationsList.clear()
            snapshot?.documents?.forEach { doc ->
                doc.data?.let { data ->
                    val notification = GuardNotificationModel(
                        notificationId = doc.id,
                        title = data["title"] as? String ?: "",
                        message = data["message"] as? String ?: "",
                        timestamp = data["timestamp"] as? Long ?: 0L,
                        read = data["read"] as? Boolean ?: false,
                        type = data["type"] as? String ?: ""
                    )
                    notificationsList.add(notification)
                }
            }
            updateUI()
        }
    }

    private fun updateUI() {
        // notifyDataSetChanged runs only in the non-empty branch, because an empty list hides the
        // recycler instead.
        if (notificationsList.isEmpty()) {
            binding.recyclerNotifications.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.btnClearAll.visibility = View.GONE
        } else {
            binding.recyclerNotifications.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
            binding.btnClearAll.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        }
    }

    private fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the snapshot listener stops later callbacks from touching this activity's
        // views after it is destroyed.
        listenerRegistration?.remove()
    }
}
