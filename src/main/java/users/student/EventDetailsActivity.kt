/*
 * Shows one campus event to a student and drives the register, view-pass and unregister actions
 * from it. At start the activity reads the event ID from the intent and the enrollment from shared
 * preferences. Outside preview mode with an enrollment present, it loads the student's registered
 * event IDs first and then the event document; otherwise it loads only the event. Each load ends
 * in bindEventData, which sets every view. The shared registeredEventIds set alone decides which
 * buttons appear, and it is reloaded on resume, on a new intent and after unregistering.
 */
package users.student

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.databinding.ActivityEventDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FieldValue
import data.repository.EventRepositoryFirestore
import data.repository.RegistrationRepositoryFirestore
import data.repository.StudentRepositoryFirestore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import users.student.model.EventModel
import users.utils.ImageLoader

class EventDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEventDetailsBinding
    /**
     * Stays null until an event document loads; while it is null, share and report show an error
     * dialog instead of acting.
     */
    private var currentEvent: EventModel? = null
    /**
     * Assigned only after the intent extra is found, so onResume checks isInitialized before using
     * it.
     */
    private lateinit var eventId: String
    /**
     * An empty value means no student is logged in; registration lookups are then skipped and the
     * event is shown without registered state.
     */
    private var enrollmentNumber: String = ""
    /**
     * The only source for the registered state in bindEventData; each load clears it and refills
     * it, so it never mixes old and new lists.
     */
    val registeredEventIds = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)



        // Without an event ID nothing can be loaded, so the activity closes straight away.
        val extraEventId = intent.getStringExtra("eventId")
        if (extraEventId == null) {
            Toast.makeText(this, "Invalid Event", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        eventId = extraEventId

        // Preview mode skips every registration lookup, both here and in onResume.
        val isPreviewMode = intent.getBooleanExtra("PREVIEW_MODE", false)
        val sharedPrefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        // getString is declared nullable even with a default, hence the extra fallback to an empty
        // string.
        enrollmentNumber = sharedPrefs.getString("logged_in_enrollment", "") ?: ""

        setupToolbar()
        
        // Registered IDs are fetched before the event so that the first bind already shows the
        // right buttons. The loader is shown only on this path and is hidden when the event fetch
        // returns.
        if (!isPreviewMode && enrollmentNumber.isNotEmpty()) {
            showLoading(true)
            fetchRegisteredIds()
        } else {
            fetchEventDetails()
        }
    }

    /**
     * setIntent makes later reads, such as the preview check in onResume, see the new intent.
     * eventId keeps its value from onCreate, so only the registration state of the same event is
     * refreshed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        refreshRegistrationState()
    }

    /**
     * Runs right after onCreate as well as when returning from the registration or pass screens.
     * On first start it therefore overlaps fetchRegisteredIds, and it only rebinds once
     * currentEvent is set.
     */
    override fun onResume() {
        super.onResume()

        if (intent.getBooleanExtra("PREVIEW_MODE", false)) return

        if (enrollmentNumber.isEmpty()) return

        if (!::eventId.isInitialized) return

        refreshRegistrationState()
    }

    /**
     * Replaces the registered IDs and rebinds the last loaded event without reading the event
     * again, so capacity and counts stay as last fetched. On error it rebinds with the set
     * unchanged.
     */
    private fun refreshRegistrationState() {
        StudentRepositoryFirestore.getRegisteredEvents(
            enrollment = enrollmentNumber,
            onResult = { ids ->
                registeredEventIds.clear()
                registeredEventIds.addAll(ids)
                currentEvent?.let {
                    bindEventData(it)
                }
            },
            onError = {
                currentEvent?.let { bindEventData(it) }
            }
        )
    }

    /**
     * The event is fetched on both outcomes. On error the set stays empty on first load, so the
     * event is shown as not registered.
     */
    private fun fetchRegisteredIds() {
        Log.d("TALBEVIO_FS", "[EventDetails] fetchRegisteredIds START eventId=$eventId enrollment=$enrollmentNumber")
        StudentRepositoryFirestore.getRegisteredEvents(
            enrollment = enrollmentNumber,
            onResult = { ids ->
                Log.d("TALBEVIO_FS", "[EventDetails] fetchRegisteredIds SUCCESS eventId=$eventId ids=$ids")
                registeredEventIds.clear()
                registeredEventIds.addAll(ids)
                fetchEventDetails()
            },
            onError = { e ->
                Log.e("TALBEVIO_FS", "[EventDetails] fetchRegisteredIds FAIL eventId=$eventId msg=${e.message}", e)
                fetchEventDetails()
            }
        )
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnShareAction.setOnClickListener { shareEvent() }
        binding.btnReportAction.setOnClickListener { openReportPage() }
    }

    /**
     * showErrorDialog returns Unit, which lets the elvis branch return it directly.
     */
    private fun shareEvent() {
        val event = getCurrentEvent() ?: return showErrorDialog("Event details not available")
        try {
            // For an event with no description the text holds title, date, time range and venue,
            // then the closing line. The description block is added only when non-empty.
            val shareText = buildString {
                append("🎉 ${event.title}\n\n")
                append("📅 ${formatDate(event.startTime)}\n")
                append("🕐 ${formatTimeRange(event.startTime, event.endTime)}\n")
                append("📍 ${event.venue}\n\n")
                if (event.description.isNotEmpty()) {
                    append("${event.description}\n\n")
                }
                append("Join us for this amazing event!")
            }
            
            showShareOptions(shareText, event.title, "Share Event")
        } catch (e: Exception) {
            showErrorDialog("Failed to share event: ${e.message}")
        }
    }
    
    private fun showShareOptions(shareText: String, subject: String, chooserTitle: String) {
        // Item order matters: the click handler maps index 0 to the system share sheet and index 1
        // to SMS.
        val shareOptions = arrayOf("Share", "Send via SMS")
        
        MaterialAlertDialogBuilder(this)
            .setTitle("Share via")
            .setItems(shareOptions) { _, which ->
                when (which) {
                    0 -> {
                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, shareText)
                            putExtra(Intent.EXTRA_SUBJECT, subject)
                            type = "text/plain"
                        }
                        startActivity(Intent.createChooser(shareIntent, chooserTitle))
                    }
                    1 -> {
                        sendViaSms(shareText)
                    }
                }
            }
            .show()
    }
    
    private fun sendViaSms(text: String) {
        try {
            // Uri.encode escapes spaces, newlines and emoji so the whole text survives as the body
            // query parameter. If no app handles the sms scheme, startActivity throws, and the
            // catch turns that into a dialog.
            val uri = Uri.parse("sms:?body=${Uri.encode(text)}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: Exception) {
            showErrorDialog("Could not open SMS: ${e.message}")
        }
    }

    /**
     * Passes only the ID and title; the report screen is expected to load the rest itself.
     */
    private fun openReportPage() {
        val event = getCurrentEvent() ?: return showErrorDialog("Event details not available")
        val intent = Intent(this, EventReportActivity::class.java).apply {
            putExtra("eventId", event.eventId)
            putExtra("eventTitle", event.title)
        }
        startActivity(intent)
    }

    private fun getCurrentEvent(): EventModel? = currentEvent

    /**
     * Any result hides the loader first. A missing document closes the activity, while a fetch
     * error leaves it open with an error dialog.
     */
    private fun fetchEventDetails() {
        Log.d("TALBEVIO_FS", "[EventDetails] fetchEventDetails START eventId=$eventId")
        EventRepositoryFirestore.getById(
            eventId,
            onResult = { doc ->
            showLoading(false)
            if (doc != null && doc.exists()) {
                // A document that exists but has no data returns silently, leaving the views
                // unbound.
                val data = doc.data ?: return@getById
                Log.d("TALBEVIO_FS", "[EventDetails] fetchEventDetails SUCCESS eventId=$eventId registeredIds=${registeredEventIds}")
                // Numbers are read through Number, so Firestore longs and doubles both convert.
                // Time fields accept a Firestore Timestamp or raw epoch milliseconds; anything
                // else becomes 0, which the formatters show as TBA. A missing capacity becomes 0,
                // and with registeredCount 0 the check 0 >= 0 shows EVENT FULL.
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
                    startTime = (data["startTime"] as? com.google.firebase.Timestamp)?.toDate()?.time ?: (data["startTime"] as? Long ?: 0L),
                    endTime = (data["endTime"] as? com.google.firebase.Timestamp)?.toDate()?.time ?: (data["endTime"] as? Long ?: 0L),
                    registrationDeadline = (data["registrationDeadline"] as? com.google.firebase.Timestamp)?.toDate()?.time ?: (data["registrationDeadline"] as? Long ?: 0L),
                    posterUrl = data["posterUrl"]?.toString() ?: "",
                    createdAt = (data["createdAt"] as? com.google.firebase.Timestamp)?.toDate()?.time ?: (data["createdAt"] as? Long ?: 0L)
                )

                // Stored before binding so that share, report and later refreshes of the
                // registration state use this event.
                currentEvent = event
                bindEventData(event)
            } else {
                Log.w("TALBEVIO_FS", "[EventDetails] fetchEventDetails event not found eventId=$eventId")
                // A toast outlives the activity that is finishing here, where a dialog would not.
                Toast.makeText(this, "Event not found", Toast.LENGTH_SHORT).show()
                finish()
            }
        },
            onError = { err ->
                Log.e("TALBEVIO_FS", "[EventDetails] fetchEventDetails FAIL eventId=$eventId msg=${err.message}", err)
                showLoading(false)
                showErrorDialog("Failed to load event: ${err.message}")
            }
        )
    }



    /**
     * Can run many times for the same screen, after each load or refresh. It therefore sets every
     * view and re-attaches click listeners that hold the latest event.
     */
    fun bindEventData(event: EventModel) {
        ImageLoader.loadEventPoster(
            this,
            event.eventId,
            event.posterUrl,
            binding.ivPoster,
            com.talbevio.campus.R.drawable.ic_image_placeholder
        )

        binding.tvTitle.text = event.title
        binding.tvCategory.text = event.category.uppercase()
        
        // A fee of 0 or below, or a waiver, shows FREE. Otherwise the fee is cut to whole rupees,
        // so 149.99 shows as ₹149.
        if (event.fee <= 0 || event.isFeeWaiver) {
            binding.tvFee.text = "FREE"
            binding.tvFee.setBackgroundResource(com.talbevio.campus.R.drawable.bg_badge_free_ref)
            binding.tvFee.setTextColor(getColor(com.talbevio.campus.R.color.ref_badge_free))
        } else {
            binding.tvFee.text = "₹${event.fee.toInt()}"
            binding.tvFee.setBackgroundResource(com.talbevio.campus.R.drawable.bg_badge_paid_ref)
            binding.tvFee.setTextColor(getColor(com.talbevio.campus.R.color.ref_badge_paid))
        }
        
        binding.tvDate.text = formatDate(event.startTime)
        binding.tvTime.text = formatTimeRange(event.startTime, event.endTime)
        binding.tvVenue.text = event.venue
        // The title line shows the venue as is, while the address line falls back to a placeholder
        // when it is empty.
        binding.tvVenueAddress.text = event.venue.ifEmpty { "Venue details will be shared soon" }
        binding.tvOrganizer.text = event.organizer
        binding.tvDescription.text = event.description
        
        binding.tvRules.text = formatRules(event.rules)

        // Read once per bind, so a deadline that passes while the screen stays open only takes
        // effect on the next bind.
        val currentTime = System.currentTimeMillis()
        
        // IMPORTANT: ONLY check registeredEventIds for registration status. 
        // Do not use event.registrationDeadline to determine if user is registered.
        val isRegistered = registeredEventIds.contains(event.eventId)
        
        Log.d("TALBEVIO_FS", "[EventDetails] bindEventData eventId=${event.eventId} isRegistered=$isRegistered registeredIds=$registeredEventIds")

        // Initialize UI state
        binding.btnRegister.visibility = View.VISIBLE
        binding.layoutRegisteredActions.visibility = View.GONE
        binding.tvHelperText.visibility = View.GONE

        // Branch order sets priority. A registered student always sees pass and unregister, even
        // on a full or closed event. Full is checked before the deadline, so capacity 100, count
        // 100 and a passed deadline shows EVENT FULL. A deadline of 0 means no deadline.
        when {
            isRegistered -> {
                binding.btnRegister.visibility = View.GONE
                binding.layoutRegisteredActions.visibility = View.VISIBLE
                binding.bottomCTA.visibility = View.VISIBLE
                binding.btnViewPassDetail.visibility = View.VISIBLE
                binding.btnUnregisterDetail.visibility = View.VISIBLE

                binding.btnViewPassDetail.setOnClickListener { handleViewPass(event) }
                binding.btnUnregisterDetail.setOnClickListener { showUnregisterDialog(event) }
            }
            event.registeredCount >= event.capacity -> {
                disableRegisterButton("EVENT FULL")
            }
            event.registrationDeadline > 0 && currentTime > event.registrationDeadline -> {
                disableRegisterButton("REGISTRATION CLOSED")
            }
            else -> {
                // Undoes what disableRegisterButton may have set in an earlier bind;
                // setIconResource(0) removes the lock icon.
                binding.btnRegister.isEnabled = true
                binding.btnRegister.text = "REGISTER NOW"
                binding.btnRegister.backgroundTintList = getColorStateList(com.talbevio.campus.R.color.ref_primary_orange)
                binding.btnRegister.setTextColor(getColor(com.talbevio.campus.R.color.white))
                binding.btnRegister.setIconResource(0)
                binding.btnRegister.setOnClickListener { handleRegistration(event) }
            }
        }
    }

    /**
     * Unregistering runs only from the positive button; Cancel just closes the dialog.
     */
    private fun showUnregisterDialog(event: EventModel) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Unregister from Event")
            .setMessage("Are you sure you want to unregister from \"${event.title}\"? You will lose your ticket and spot.")
            .setPositiveButton("Unregister") { _, _ ->
                unregisterFromEvent(event)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Two steps run in order: the registration is deleted first, and only after that succeeds is
     * registeredCount lowered. The count change uses a server-side increment of -1, so it applies
     * to the stored value rather than to the count this screen read.
     */
    private fun unregisterFromEvent(event: EventModel) {
        if (enrollmentNumber.isEmpty()) {
            showErrorDialog("Unable to unregister: Enrollment not found")
            return
        }

        showLoading(true)
        // The delete is keyed by the upper-cased enrollment, so ab123 becomes AB123, while the
        // registered-ID lookup uses enrollmentNumber as stored.
        val normalizedEnrollment = enrollmentNumber.uppercase()

        RegistrationRepositoryFirestore.delete(
            event.eventId,
            normalizedEnrollment,
            onSuccess = {
                // Decrement event count
                EventRepositoryFirestore.update(
                    event.eventId,
                    mapOf("registeredCount" to FieldValue.increment(-1L)),
                    onSuccess = {
                        showLoading(false)
                        Toast.makeText(this, "Successfully unregistered", Toast.LENGTH_SHORT).show()
                        
                        // Update local state; the event is read again so the lowered count shows
                        registeredEventIds.remove(event.eventId)
                        fetchEventDetails()
                    },
                    onError = { e ->
                        showLoading(false)
                        showErrorDialog("Failed to update event: ${e.message}")
                    }
                )
            },
            onError = { e ->
                showLoading(false)
                showErrorDialog("Failed to unregister: ${e.message}")
            }
        )
    }

    /**
     * Public so that code outside this class can show the same error dialog.
     */
    fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * No result is awaited. The new registration shows up through the refresh in onResume when the
     * student comes back.
     */
    private fun handleRegistration(event: EventModel) {
        val intent = Intent(this, EventRegistrationActivity::class.java)
        intent.putExtra("eventId", event.eventId)
        intent.putExtra("eventTitle", event.title)
        intent.putExtra("category", event.category)
        intent.putExtra("venue", event.venue)
        intent.putExtra("startTime", event.startTime)
        startActivity(intent)
    }

    /**
     * Sends the same fields as the registration screen so the passes screen can open on this
     * event.
     */
    private fun handleViewPass(event: EventModel) {
        val intent = Intent(this, StudentPassesActivity::class.java)
        intent.putExtra("eventId", event.eventId)
        intent.putExtra("eventTitle", event.title)
        intent.putExtra("category", event.category)
        intent.putExtra("venue", event.venue)
        intent.putExtra("startTime", event.startTime)
        startActivity(intent)
    }

    /**
     * The helper text is shown only in the disabled states; each bind hides it again before
     * choosing a state.
     */
    private fun disableRegisterButton(text: String) {
        binding.btnRegister.isEnabled = false
        binding.btnRegister.text = text
        binding.btnRegister.backgroundTintList = getColorStateList(com.talbevio.campus.R.color.ref_disabled_cta)
        binding.btnRegister.setTextColor(getColor(com.talbevio.campus.R.color.ref_text_muted))
        binding.btnRegister.setIconResource(com.talbevio.campus.R.drawable.ic_lock)
        binding.tvHelperText.visibility = View.VISIBLE
    }

    fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Non-positive timestamps mean the time field was absent. Otherwise the date is shown as day,
     * short month and four-digit year in the device locale.
     */
    private fun formatDate(timestamp: Long): String {
        if (timestamp <= 0) return "Date TBA"
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    /**
     * Uses a 12-hour clock with an am/pm marker. The end time is appended only when it is strictly
     * after the start, so an end of 0 or one equal to the start shows the start alone.
     */
    private fun formatTimeRange(startTime: Long, endTime: Long): String {
        if (startTime <= 0) return "Time TBA"
        val startSdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        var timeStr = startSdf.format(Date(startTime))
        
        if (endTime > startTime) {
            val endSdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
            timeStr += " - " + endSdf.format(Date(endTime))
        }
        
        return timeStr
    }

    /**
     * Splits on newlines, period-space and semicolon-space, so "Bring ID. No food; Be on time."
     * becomes three bullet lines. The last one keeps its period because no space follows it.
     */
    private fun formatRules(rulesText: String): String {
        if (rulesText.isEmpty()) {
            return "No specific rules"
        }
        
        val parts = rulesText.split("\n", ". ", "; ")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            
        // Text made only of separators, such as "; ", yields no parts and is returned unchanged.
        if (parts.isEmpty()) return rulesText
        
        return parts.joinToString("\n") { "• $it" }
    }
}
