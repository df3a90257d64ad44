/*
 * Shows a live, time-ordered message thread stored under one report document in Firestore and lets
 * the student post to it. onCreate reads the report id, title and status from the intent and the
 * enrollment number from shared preferences. It then wires the screen, the list, the sounds and
 * the snapshot listener in that order, because the listener's callbacks use the adapter that
 * setupRecyclerView creates. Each snapshot rebuilds messagesList in full and refreshes the view.
 * sendMessage only writes to Firestore and leaves it to the listener to display the new message.
 */
package users.student

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.databinding.ActivityReportChatBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import users.student.adapter.ChatAdapter
import users.student.model.MessageModel
import users.utils.SoundManager

/**
 * ReportChatActivity
 *
 * Student chat interface for discussing a report.
 *
 * Features:
 * - Real-time message display
 * - Student can send messages to add context or ask questions
 * - Auto-scroll to latest messages
 */
class ReportChatActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReportChatBinding
    private lateinit var adapter: ChatAdapter

    /**
     * Passed to ChatAdapter and refilled in place on every snapshot, after which the adapter is
     * notified.
     */
    private val messagesList = mutableListOf<MessageModel>()
    private var reportId = ""
    private var reportTitle = ""
    private var reportStatus = ""
    private var enrollmentNumber = ""
    /**
     * Kept so onDestroy can detach the snapshot listener.
     */
    private var listener: ListenerRegistration? = null
    /**
     * Stays false until the first snapshot is handled, so existing messages loading at startup
     * play no sound.
     */
    private var messagesLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get data from intent
        reportId = intent.getStringExtra("reportId") ?: ""
        reportTitle = intent.getStringExtra("reportTitle") ?: "Report Discussion"
        reportStatus = intent.getStringExtra("reportStatus") ?: "pending"

        // Get student's enrollment number from shared preferences
        val prefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        // Falls back to an empty string when no login is stored; it becomes both senderId and
        // senderName of sent messages.
        enrollmentNumber = prefs.getString("logged_in_enrollment", "") ?: ""

        setupUI()
        setupRecyclerView()
        setupSounds()
        loadMessages()
    }

    private fun setupUI() {
        binding.tvReportTitle.text = reportTitle
        binding.tvReportStatus.text = "Status: ${reportStatus.uppercase()}"

        binding.btnBack.setOnClickListener { finish() }

        binding.btnSend.setOnClickListener {
            sendMessage()
        }
    }

    private fun setupRecyclerView() {
        adapter = ChatAdapter(messagesList)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.stackFromEnd = true // Auto-scroll to latest message
        binding.rvMessages.layoutManager = layoutManager
        binding.rvMessages.adapter = adapter
    }

    private fun setupSounds() {
        SoundManager.init(this)
    }

    private fun loadMessages() {
        showLoading(true)

        val db = FirebaseFirestore.getInstance()
        val messagesRef = db.collection("talbevio_reports")
            .document(reportId)
            .collection("messages")

        // Firestore calls this once with the current messages and again after every change,
        // including the student's own writes; ordering by timestamp keeps the list chronological.
        listener = messagesRef.orderBy("timestamp")
            .addSnapshotListener { snapshots, e ->
                if (e != null) {
                    showLoading(false)
                    showError("Failed to load messages: ${e.message}")
                    return@addSnapshotListener
                }

                // Size before the rebuild; comparing it afterwards detects growth, e.g. 4 before
                // and 5 after means one message arrived.
                val previousSize = messagesList.size
                messagesList.clear()

                snapshots?.documents?.forEach { doc ->
                    // Documents without data are skipped
                    val data = doc.data ?: return@forEach
                    // Missing fields fall back to empty strings, 0 or false. A timestamp stored as
                    // any Number is accepted and converted to Long.
                    val message = MessageModel(
                        messageId = doc.id,
                        senderId = data["senderId"]?.toString() ?: "",
                        senderName = data["senderName"]?.toString() ?: "",
                        message = data["message"]?.toString() ?: "",
                        timestamp = (data["timestamp"] as? Number)?.toLong() ?: 0,
                        isFromStudent = data["isFromStudent"] as? Boolean ?: false
                    )
                    messagesList.add(message)
                }

                showLoading(false)
                updateUI()

                // Play sound only for new messages received, not for those the first snapshot loads
                if (messagesLoaded && messagesList.size > previousSize && !messagesList.last().isFromStudent) {
                    SoundManager.playMessageReceived(this@ReportChatActivity)
                }
                messagesLoaded = true

                // Auto-scroll to latest message
                if (messagesList.isNotEmpty()) {
                    binding.rvMessages.smoothScrollToPosition(messagesList.size - 1)
                }
            }
    }

    private fun sendMessage() {
        val messageText = binding.etMessage.text.toString().trim()
        if (messageText.isEmpty()) {
            binding.etMessage.error = "Please enter a message"
            return
        }

        val db = FirebaseFirestore.getInstance()
        val messagesRef = db.collection("talbevio_reports")
            .document(reportId)
            .collection("messages")

        // Creates the document id on the client so the same value serves as the document key and
        // the stored messageId field.
        val messageId = messagesRef.document().id
        // Device clock in milliseconds; this is the value the listener sorts on.
        val timestamp = System.currentTimeMillis()

        val messageMap = mapOf(
            "messageId" to messageId,
            "senderId" to enrollmentNumber,
            "senderName" to enrollmentNumber,
            "message" to messageText,
            "timestamp" to timestamp,
            "isFromStudent" to true
        )

        // On success the input is cleared and a sound plays; the message itself reaches the list
        // through the snapshot listener.
        messagesRef.document(messageId).set(messageMap)
            .addOnSuccessListener {
                binding.etMessage.text?.clear()
                playSendSound()
            }
            .addOnFailureListener { e ->
                showError("Failed to send message: ${e.message}")
            }
    }

    private fun updateUI() {
        if (messagesList.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.rvMessages.visibility = View.GONE
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.rvMessages.visibility = View.VISIBLE
            // Rebinds every row, since each snapshot replaces the whole list.
            adapter.notifyDataSetChanged()
        }
    }

    private fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showError(message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    private fun playSendSound() {
        SoundManager.playMessageSent(this)
    }

    /**
     * Releases sounds and removes the listener so no later snapshot callback touches this
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        SoundManager.release()
        listener?.remove()
    }
}
