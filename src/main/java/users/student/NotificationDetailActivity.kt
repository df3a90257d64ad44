/*
 * Shows one notification's title, message, optional image and age, all read from the launching
 * intent's extras. onCreate fills the views once, and formatTimestamp turns the millisecond
 * timestamp into a relative label or, past a week, a calendar date. Both buttons only finish the
 * screen.
 */
package users.student

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityNotificationDetailBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNotificationDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set status bar and navigation bar colors
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        // Light bar appearance gives dark icons, so they stay visible on the white bars.
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // Get notification data from intent
        val title = intent.getStringExtra("title") ?: "Notification"
        val message = intent.getStringExtra("message") ?: ""
        val imageUrl = intent.getStringExtra("imageUrl")
        // A missing timestamp defaults to now, so it shows as "Just now".
        val timestamp = intent.getLongExtra("timestamp", System.currentTimeMillis())

        // Populate data
        binding.tvNotificationTitle.text = title
        binding.tvNotificationMessage.text = message
        binding.tvTimestamp.text = formatTimestamp(timestamp)

        // Load image if available
        if (!imageUrl.isNullOrEmpty()) {
            binding.cardImagePreview.visibility = View.VISIBLE
            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(binding.ivNotificationImage)
        } else {
            binding.cardImagePreview.visibility = View.GONE
        }

        // Back button
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Dismiss button
        binding.btnDismiss.setOnClickListener {
            finish()
        }
    }

    private fun formatTimestamp(timestamp: Long): String {
        val now = System.currentTimeMillis()
        // Example: a diff of 150,000 ms is under an hour, so 150000 / 60000 truncates to "2m ago";
        // a future timestamp gives a negative diff and shows "Just now".
        val diff = now - timestamp

        return when {
            diff < 60_000 -> "Just now" // Less than 1 minute
            diff < 3_600_000 -> "${diff / 60_000}m ago" // Less than 1 hour
            diff < 86_400_000 -> "${diff / 3_600_000}h ago" // Less than 1 day
            diff < 604_800_000 -> "${diff / 86_400_000}d ago" // Less than 1 week
            else -> {
                // Formats the notification's own time, not the difference, in the device locale.
                SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(timestamp))
            }
        }
    }
}
