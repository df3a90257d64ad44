/*
 * Runs a six-page wizard for creating or editing an event. A ViewPager2 with swiping turned off
 * moves only through the Next and Previous buttons, and Next asks EventCreationViewModel to
 * validate the current step before it advances. Each page change is passed back to the view model
 * and refreshes the title, the step counter, the progress segments and the button labels. On the
 * last page, Next publishes the event: it compresses and uploads a new poster to Firebase Storage
 * if one was chosen, writes the Firestore document keyed by the event id, and opens
 * EventStatusActivity with the result.
 */
package users.admin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityCreateEventStepperBinding
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import services.EventNotificationService
import users.student.model.EventModel
import users.utils.ImageUtils

class CreateEventActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any setup runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCreateEventStepperBinding
    /**
     * Scoped to this activity, so the form data outlives configuration changes.
     */
    private val viewModel: EventCreationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateEventStepperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupViewPager()
        setupNavigation()
        setupObservers()
        setupDraftListener()

        // Handle Edit Mode
        checkEditMode()
    }

    private fun checkEditMode() {
        // This is null when the activity was started without the extra, which leaves the wizard in
        // create mode.
        val eventToEdit = intent.getParcelableExtra<EventModel>("EVENT_DATA")
        eventToEdit?.let {
            // publishEvent treats the form as an edit only when the form data's eventId is
            // non-null.
            viewModel.loadEventData(it)
            binding.tvStepTitle.text = "Update Event"
        }
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { handleBackNavigation() }
    }

    private fun setupViewPager() {
        val adapter = EventStepperAdapter(this)
        binding.viewPager.adapter = adapter
        // With swiping off, btnNext is the only way forward, so a step cannot be skipped without
        // passing validation.
        binding.viewPager.isUserInputEnabled = false // Controlled navigation only
    }

    private fun setupNavigation() {
        binding.btnNext.setOnClickListener {
            val currentStep = binding.viewPager.currentItem

            // Validate current step before moving forward
            val validationError = viewModel.getValidationErrorForStep(currentStep)
            // A non-null message means the step is incomplete, so the pager stays on the current
            // page.
            if (validationError != null) {
                Toast.makeText(this, validationError, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Index 5 is the Review page. Next at step 4 moves to 5, and Next at step 5 publishes
            // instead of advancing.
            if (currentStep < 5) { // 6 steps total
                binding.viewPager.setCurrentItem(currentStep + 1, true)
            } else {
                publishEvent()
            }
        }

        binding.btnPrevious.setOnClickListener {
            handleBackNavigation()
        }
    }

    private fun setupObservers() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The update is posted to the next main-loop message, so it runs outside the
                // pager's callback dispatch.
                binding.root.post {
                    viewModel.setCurrentStep(position)
                    updateUIState(position)
                }
            }
        })
    }

    private fun updateUIState(currentStep: Int) {
        // The zero-based position is shown one-based, so position 2 displays "3 of 6".
        binding.tvStepCount.text = "${currentStep + 1} of 6"
        binding.tvStepCount.visibility = View.VISIBLE

        // Update Title based on step
        binding.tvStepTitle.text = when(currentStep) {
            0 -> "Basic Info"
            1 -> "Media Assets"
            2 -> "Date & Time"
            3 -> "Venue"
            4 -> "Pricing & Rules"
            5 -> "Review"
            else -> "New Event"
        }

        // Handle Previous Button Visibility
        binding.btnPrevious.visibility = if (currentStep == 0) View.GONE else View.VISIBLE

        // Update Next/Publish button text and visibility of Draft
        if (currentStep == 5) {
            // On the last step the button becomes the publish action, loses its arrow icon, and
            // the draft link appears.
            binding.btnNext.text = "Publish Event"
            binding.btnNext.icon = null
            binding.tvSaveDraft.visibility = View.VISIBLE
        } else {
            binding.btnNext.text = "Next Step"
            binding.btnNext.setIconResource(R.drawable.ic_next)
            binding.btnNext.iconGravity = com.google.android.material.button.MaterialButton.ICON_GRAVITY_TEXT_END
            binding.tvSaveDraft.visibility = View.GONE
        }

        updateProgressSegments(currentStep)
    }

    private fun setupDraftListener() {
        binding.tvSaveDraft.setOnClickListener {
            saveAsDraft()
        }
    }

    private fun saveAsDraft() {
        // Shows the confirmation and closes the wizard; this method does not write the form data
        // anywhere.
        Toast.makeText(this, "Progress saved to draft", Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun updateProgressSegments(currentStep: Int) {
        // The list order matches the step index, so segment1 belongs to step 0.
        val segments = listOf(
            binding.segment1, binding.segment2, binding.segment3,
            binding.segment4, binding.segment5, binding.segment6
        )
        // At step 2, segments 0, 1 and 2 are activated and segments 3 to 5 are not.
        segments.forEachIndexed { index, view ->
            // Segments up to and including the current step are activated
            view.isActivated = index <= currentStep
        }
    }

    /**
     * Steps outside 0..5 are ignored. Unlike btnNext, this jump does not run step validation.
     */
    fun navigateToStep(step: Int) {
        if (step in 0..5) binding.viewPager.setCurrentItem(step, true)
    }

    private fun publishEvent() {
        // Without form data nothing happens, and the overlay is never shown.
        val data = viewModel.formData.value ?: return

        // Show loading
        binding.loadingOverlay.visibility = View.VISIBLE
        // Next stays disabled while the upload and write run, so a second tap cannot start another
        // publish.
        binding.btnNext.isEnabled = false

        // The work runs on the IO dispatcher, and every view change below switches back through
        // withContext(Dispatchers.Main).
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 1. Setup IDs
                val eventId = (data.eventId ?: UUID.randomUUID().toString())
                // The current poster URL is kept when no new image was picked. A new event with no
                // poster stores an empty string.
                var posterUrl = data.posterUrl ?: ""

                // 2. Upload Poster if a poster URI is set
                data.posterUri?.let { uriString ->
                    if (uriString.isNotEmpty()) {
                        try {
                            // Use consistent path for both add and edit
                            val storageRef = FirebaseStorage.getInstance().reference.child("TALBEVIO_APP/event_posters/$eventId.jpg")
                            val uri = Uri.parse(uriString)

                            // VALIDATE: Check file size before compression (max 2 MB after compression)
                            val fileSize = ImageUtils.getFileSize(this@CreateEventActivity, uri)
                            val maxSized = 2 * 1024 * 1024 // 2 MB

                            // If original file is too large, show error
                            if (fileSize > maxSized * 2) { // Allow up to 4MB original for compression
                                throw Exception("Image is too large. Please select an image smaller than 4 MB.")
                            }

                            // COMPRESS: Compress image to < 2 MB for Storage
                            val compressedImage = ImageUtils.compressImageToJpeg(
                                this@CreateEventActivity,
                                uri,
                                maxWidth = 1280,
                                maxHeight = 1280,
                                initialQuality = 85
                            )

                            // Compression must return bytes, and the result must be at most
                            // 2,097,152 bytes before anything is uploaded.
                            if( compressedImage == null) {
                                throw Exception("Failed to compress image. Please try again.")
                            }

                            // Validate compressed size
                            if (compressedImage.size > maxSized) {
                                throw Exception("Image compression failed. Please try a smaller image.")
                            }

                            // Upload compressed image
                            storageRef.putBytes(compressedImage).await()
                            posterUrl = storageRef.downloadUrl.await().toString()
                        } catch (e: Exception) {
                            // Every failure in this block is rethrown with a prefix to the outer
                            // catch, so Firestore is never written when the poster fails.
                            throw Exception("Failed to upload poster: ${e.message}")
                        }
                    }
                }

                // 3. Prepare Firestore Document
                val db = FirebaseFirestore.getInstance()
                val docRef = db.collection("talbevio_events").document(eventId)
                // Edit mode is detected from the form's id, not from the intent extra.
                val isEdit = data.eventId != null

                // Build the document map from the form data
                val eventMap = mutableMapOf<String, Any?>(
                    "eventId" to eventId,
                    "title" to (data.title ?: "Untitled Event"),
                    "category" to (data.category ?: "General"),
                    "organizer" to (data.organizer ?: "Unknown"),
                    "description" to (data.description ?: ""),
                    "startTime" to data.startTime,
                    "endTime" to data.endTime,
                    "registrationDeadline" to data.registrationDeadline,
                    "venue" to (data.venue ?: "Online"),
                    "rules" to (data.rules ?: ""),
                    "contactMobile" to (data.contactMobile ?: ""),
                    "capacity" to data.capacity,
                    "fee" to data.fee,
                    "isFeeWaiver" to data.isFeeWaiver,
                    "posterUrl" to posterUrl
                )

                // Only set createdAt if it's a new event
                if (!isEdit) {
                    // createdAt is set only on creation, so an edit keeps the original server
                    // timestamp.
                    eventMap["createdAt"] = FieldValue.serverTimestamp()
                }
                // 4. Save to Database
                if (isEdit) {
                    // Firestore's update fails if the document does not exist. set on a new event
                    // writes the whole map.
                    docRef.update(eventMap).await()
                } else {
                    docRef.set(eventMap).await()
                }


                // Only new events trigger a notification. Its errors are logged and do not turn a
                // successful publish into a failure.
                if (!isEdit) {
                    try {
                        EventNotificationService.notifyNewEvent(
                            eventId = eventId,
                            eventTitle = data.title ?: "Untitled Event",
                            organizer = data.organizer ?: "Unknown",
                            posterUrl = posterUrl,
                            onSuccess = { Log.d("CreateEvent", "Event notification sent successfully") },
                            onError = { error -> Log.e("CreateEvent", "Event notification failed", error) }
                        )
                    } catch (e: Exception) {
                        Log.e("CreateEvent", "Failed to trigger event notification", e)
                    }
                }

                // 5. Success UI
                withContext(Dispatchers.Main) {
                    // The wording depends on eventId, the same test used for isEdit.
                    val msg = if (data.eventId != null) "Event Updated Successfully!" else "Event Published Successfully!"
                    binding.loadingOverlay.visibility = View.GONE
                    Toast.makeText(this@CreateEventActivity, msg, Toast.LENGTH_LONG).show()

                    // Navigate to EventStatusActivity with success data
                    val intent = Intent(this@CreateEventActivity, EventStatusActivity::class.java).apply {
                        putExtra("IS_SUCCESS", true)
                        putExtra("EVENT_TITLE", data.title)
                        putExtra("EVENT_CATEGORY", data.category)
                        putExtra("EVENT_DATE_TIME", formatDateTime(data.startTime))
                        putExtra("EVENT_VENUE", data.venue)
                        putExtra("EVENT_POSTER", posterUrl)
                    }
                    startActivity(intent)
                    // Finishing the wizard means Back from the status screen does not return to
                    // the submitted form.
                    finish()
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    binding.loadingOverlay.visibility = View.GONE
                    // On failure the wizard is not finished, so Back from the status screen
                    // returns to the filled form with Next enabled for a retry.
                    binding.btnNext.isEnabled = true
                    Toast.makeText(this@CreateEventActivity, "Error: ${e.message}", Toast.LENGTH_LONG).show()

                    // Navigate to EventStatusActivity with error information
                    val intent = Intent(this@CreateEventActivity, EventStatusActivity::class.java).apply {
                        putExtra("IS_SUCCESS", false)
                        putExtra("ERROR_MESSAGE", e.message)
                    }
                    startActivity(intent)
                }
            }
        }
    }


    fun formatDateTime(timestamp: Long): String {
        // The timestamp is read as epoch milliseconds and shown in the device locale and default
        // time zone as weekday, month, day and 12-hour time.
        val sdf = SimpleDateFormat("EEEE, MMM dd • hh:mm a", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }
    private fun handleBackNavigation() {
        // Back moves one page toward step 0, and only at step 0 does it close the activity.
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // The system back action follows the same rule as the toolbar and Previous buttons.
        handleBackNavigation()
    }
}
