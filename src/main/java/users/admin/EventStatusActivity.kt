/*
 * Shows the outcome of creating an event, choosing a success or error layout from the boolean
 * "IS_SUCCESS" intent extra. onCreate reads that flag into isSuccess before building the UI and
 * wiring the buttons, because both steps branch on it. In the success case the preview card is
 * filled from other intent extras, and each button finishes the activity, the secondary one only
 * in the error state.
 */
package users.admin

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityEventStatusBinding
import users.utils.ImageLoader

class EventStatusActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEventStatusBinding
    /**
     * Defaults to false, so an intent without the "IS_SUCCESS" extra shows the error layout.
     */
    private var isSuccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be read before setupUI and setupClickListeners, since both branch on this flag.
        isSuccess = intent.getBooleanExtra("IS_SUCCESS", false)
        
        setupUI()
        setupClickListeners()
    }

    private fun setupUI() {
        if (isSuccess) {
            setupSuccessUI()
        } else {
            setupErrorUI()
        }
    }

    /**
     * Each extra falls back when absent; for example, a missing "EVENT_TITLE" shows "Untitled
     * Event" and a missing venue shows an empty line.
     */
    private fun setupSuccessUI() {
        binding.statusGlow.setBackgroundResource(R.drawable.bg_status_glow_success)
        binding.ivStatusIcon.setImageResource(R.drawable.ic_check_circle)
        binding.ivStatusIcon.setColorFilter(ContextCompat.getColor(this, android.R.color.holo_green_dark))
        
        binding.tvStatusTitle.text = "Event Live"
        binding.tvStatusMessage.text = "Your high-end gathering is now published and visible to the community."
        
        binding.cardEventPreview.visibility = View.VISIBLE
        binding.layoutCacheStatus.visibility = View.GONE
        
        binding.btnPrimaryAction.text = "View Event"
        binding.btnSecondaryAction.visibility = View.GONE

        // Set event details from intent
        binding.tvResultTitle.text = intent.getStringExtra("EVENT_TITLE") ?: "Untitled Event"
        binding.tvResultCategory.text = intent.getStringExtra("EVENT_CATEGORY") ?: "GENERAL"
        binding.tvResultDateTime.text = intent.getStringExtra("EVENT_DATE_TIME") ?: ""
        binding.tvResultVenue.text = intent.getStringExtra("EVENT_VENUE") ?: ""
        
        // The poster is requested only when "EVENT_POSTER" exists; otherwise the image view keeps
        // what the layout gives it. A missing "EVENT_ID" is passed as an empty string.
        val posterUrl = intent.getStringExtra("EVENT_POSTER")
        if (posterUrl != null) {
            val eventId = intent.getStringExtra("EVENT_ID") ?: ""
            ImageLoader.loadEventPoster(this, eventId, posterUrl, binding.ivResultPoster, R.drawable.bg_media_upload_dash)
        }
    }

    /**
     * Sets every view that setupSuccessUI also touches, but with the opposite visibility, so each
     * state is fully defined by whichever branch runs.
     */
    private fun setupErrorUI() {
        binding.statusGlow.setBackgroundResource(R.drawable.bg_status_glow_error)
        binding.ivStatusIcon.setImageResource(R.drawable.ic_close)
        binding.ivStatusIcon.setColorFilter(ContextCompat.getColor(this, android.R.color.holo_red_dark))
        
        binding.tvStatusTitle.text = "Something Went Wrong"
        binding.tvStatusMessage.text = "We couldn't create your event. It looks like your internet connection was interrupted."
        
        binding.cardEventPreview.visibility = View.GONE
        binding.layoutCacheStatus.visibility = View.VISIBLE
        
        binding.btnPrimaryAction.text = "Try Again"
        binding.btnSecondaryAction.visibility = View.VISIBLE
        binding.btnSecondaryAction.text = "Save as Draft"
    }

    /**
     * The secondary button is visible only in the error layout, so its listener acts only when
     * isSuccess is false.
     */
    private fun setupClickListeners() {
        binding.btnClose.setOnClickListener { finish() }
        
        binding.btnPrimaryAction.setOnClickListener {
            if (isSuccess) {
                finish()
            } else {
                finish()
            }
        }

        binding.btnSecondaryAction.setOnClickListener {
            if (!isSuccess) {
                finish()
            }
        }
    }
}
