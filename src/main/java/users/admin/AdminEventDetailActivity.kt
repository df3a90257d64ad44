/*
 * Shows one event document from the talbevio_events collection to an admin, with actions to view
 * registrations, edit, delete and preview the event as a student. onCreate reads EVENT_ID, then
 * loadEventDetails attaches a Firestore snapshot listener. Each update from that listener builds
 * an EventModel, caches it in event and redraws the views through bindData. The registration and
 * preview buttons read the cached event, so they do nothing until the first snapshot arrives.
 * deleteEvent detaches the listener before deleting and reattaches it through loadEventDetails if
 * the delete fails.
 */
package users.admin

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityAdminEventDetailBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import users.student.EventDetailsActivity
import users.student.model.EventModel
import users.utils.ImageLoader

class AdminEventDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAdminEventDetailBinding
    /**
     * Document ID taken from the EVENT_ID extra. When it is null, loadEventDetails closes the
     * screen and deleteEvent returns without doing anything.
     */
    private var eventId: String? = null
    private var eventRefPath: String? = null
    /**
     * Latest event parsed from a snapshot; it stays null until the first snapshot arrives.
     */
    private var event: EventModel? = null
    /**
     * Held so the listener can be removed before it is reattached, before a delete and in
     * onDestroy.
     */
    private var detailListener: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminEventDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        eventId = intent.getStringExtra("EVENT_ID")

        setupToolbar()
        loadEventDetails()
        setupClickListeners()
    }

    /**
     * The listener attached in onCreate lives until the screen is destroyed, so returning from
     * the edit screen shows the edited event.
     */
    override fun onDestroy() {
        super.onDestroy()
        detailListener?.remove()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Any earlier listener is removed first, so calling this again from Retry or after a failed
     * delete never leaves two listeners redrawing the screen.
     */
    fun loadEventDetails() {
        // Without an ID there is no document to load, so the screen closes.
        val id = eventId ?: run {
            finish()
            return
        }

        val docRef = FirebaseFirestore.getInstance()
            .collection("talbevio_events")
            .document(id)

        detailListener?.remove()
        detailListener = docRef.addSnapshotListener { snapshot, error ->
            if (error != null) {
                // Callbacks can still arrive while the activity is closing, and no dialog is shown
                // then.
                if (!isFinishing) {
                    showErrorDialog(getString(R.string.error_network, error.message)) {
                        loadEventDetails()
                    }
                }
                return@addSnapshotListener
            }
            val data = snapshot?.data
            // A document that does not exist yields a snapshot whose data is null, and that case
            // ends the screen.
            if (snapshot == null || data == null) {
                if (!isFinishing) {
                    showErrorDialog(getString(R.string.msg_no_events))
                    finish()
                }
                return@addSnapshotListener
            }
            
            // Missing or wrongly typed fields fall back to an empty string, zero or false. Numbers
            // are read through Number, so both whole and decimal Firestore values convert; for
            // example, a stored capacity of 49.0 becomes 49.
            val loaded = EventModel(
                eventId = snapshot.id,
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
                startTime = (data["startTime"] as? Number)?.toLong() ?: 0L,
                endTime = (data["endTime"] as? Number)?.toLong() ?: 0L,
                registrationDeadline = (data["registrationDeadline"] as? Number)?.toLong() ?: 0L,
                posterUrl = data["posterUrl"]?.toString() ?: "",
                createdAt = (data["createdAt"] as? Number)?.toLong() ?: 0L
            )
            event = loaded
            bindData(loaded)
        }
    }

    /**
     * Runs on every snapshot and rewrites all views from the given event rather than from the
     * cached field.
     */
    private fun bindData(event: EventModel) {
        binding.tvDetailTitle.text = event.title
        binding.tvDetailCategory.text = event.category.uppercase()
        binding.tvDetailOrganizer.text = "by ${event.organizer}"
        binding.tvDetailDescription.text = event.description
        binding.tvDetailRules.text = event.rules

        // Fee
        if (event.isFeeWaiver || event.fee <= 0) {
            // A fee waiver and a fee of zero or less both show FREE. Any other fee is cut to whole
            // rupees, so 149.99 shows as ₹149.
            binding.tvFeeValue.text = "FREE"
            binding.tvFeeValue.setTextColor(Color.parseColor("#4CAF50"))
        } else {
            binding.tvFeeValue.text = "₹${event.fee.toInt()}"
            binding.tvFeeValue.setTextColor(Color.parseColor("#FF6D00"))
        }

        // Capacity & Registrations
        val spotsLeft = (event.capacity - event.registeredCount).coerceAtLeast(0)
        // Spots left cannot go below zero. Capacity 100 with 120 registered shows 0, while
        // capacity 100 with 40 registered shows 60.
        binding.tvCapacityValue.text = spotsLeft.toString()
        binding.tvRegisteredValue.text = event.registeredCount.toString()

        // Full info
        binding.tvFullVenue.text = event.venue
        val dateFmt = SimpleDateFormat("EEE, dd MMM yyyy • hh:mm a", Locale.getDefault())
        val timeFmt = SimpleDateFormat("hh:mm a", Locale.getDefault())
        // Only the start time carries the date. The end shows just its hour and minute, so an
        // event that ends on a later day still shows only a time after the dash.
        binding.tvFullDateTime.text = "${dateFmt.format(Date(event.startTime))} - ${timeFmt.format(Date(event.endTime))}"

        // Poster
        if (!event.posterUrl.isNullOrEmpty()) {
            // When there is no poster URL, the image view is left unchanged.
            ImageLoader.loadEventPoster(this, event.eventId, event.posterUrl, binding.ivDetailPoster, R.drawable.bg_media_upload_dash)
        }
    }

    private fun setupClickListeners() {
        // View Registrations
        binding.btnViewRegistrations.setOnClickListener {
            // The tap is ignored until a snapshot has filled event.
            val ev = event ?: return@setOnClickListener
            val sheet = RegistrationBottomSheetFragment.newInstance(ev.eventId, ev.title)
            sheet.show(supportFragmentManager, "REGISTRATION_SHEET")
        }

        // Delete
        binding.btnDeleteEvent.setOnClickListener {
            showDeleteConfirm()
        }

        // Update / Edit
        binding.btnUpdateEvent.setOnClickListener {
            val intent = Intent(this, CreateEventActivity::class.java)
            // Passes the whole cached event to the editing screen. Changes saved there reach this
            // screen through the listener, which stays attached.
            intent.putExtra("EVENT_DATA", event)
            startActivity(intent)
        }

        // Preview as Student
        binding.btnPreviewAsStudent.setOnClickListener {
            val ev = event ?: return@setOnClickListener
            val intent = Intent(this, EventDetailsActivity::class.java)
            intent.putExtra("eventId", ev.eventId)
            // Opens the student-facing screen by ID, with the PREVIEW_MODE flag set.
            intent.putExtra("PREVIEW_MODE", true)
            startActivity(intent)
        }
    }

    private fun showDeleteConfirm() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.msg_delete_confirm_title)
            .setMessage(getString(R.string.msg_delete_confirm_body, event?.title ?: ""))
            .setPositiveButton(R.string.btn_delete) { _, _ ->
                deleteEvent()
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .show()
    }

    private fun deleteEvent() {
        val id = eventId ?: return
        // The listener goes first so the deleted document is not reported as missing.
        detailListener?.remove()
        FirebaseFirestore.getInstance()
            .collection("talbevio_events")
            .document(id)
            .delete()
            .addOnSuccessListener {
                if (!isFinishing) {
                    Toast.makeText(this, R.string.msg_event_deleted, Toast.LENGTH_SHORT).show()
                    // Closing here follows a successful delete.
                    finish()
                }
            }
            .addOnFailureListener { e ->
                if (!isFinishing) {
                    showErrorDialog(getString(R.string.error_network, e.message))
                    // Reattaches the listener that was removed before the delete, so the screen
                    // keeps tracking the document, which still exists.
                    loadEventDetails()
                }
            }
    }

    /**
     * OK only closes the dialog. Retry appears only when retryAction is given, and pressing it
     * runs that action.
     */
    private fun showErrorDialog(message: String, retryAction: (() -> Unit)? = null) {
        val builder = MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)

        if (retryAction != null) {
            builder.setNegativeButton("Retry") { _, _ -> retryAction() }
        }
        builder.show()
    }
}
