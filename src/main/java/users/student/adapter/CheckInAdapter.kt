/*
 * Shows a fixed list of CheckInModel items in a RecyclerView. Each row binding is inflated once
 * per view holder and refilled on every bind. A bind writes the event name and a formatted
 * check-in time. It then picks the badge background, text color and label from the lowercased
 * status string. Last, it sets a click listener that hands the bound item to the optional
 * callback. The list is kept as passed in, and the adapter offers no way to change it.
 */
package users.student.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ItemRecentCheckinBinding
import users.student.model.CheckInModel

/**
 * Adapter for recent check-ins: event name, check-in time and status badge.
 */
class CheckInAdapter(
    private val checkInList: List<CheckInModel>,
    private val onItemClick: ((CheckInModel) -> Unit)? = null
) : RecyclerView.Adapter<CheckInAdapter.CheckInViewHolder>() {

    /**
     * Keeps the row binding so each bind can reach its views without looking them up.
     */
    inner class CheckInViewHolder(val binding: ItemRecentCheckinBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckInViewHolder {
        /**
         * Passing false for attachToRoot lets RecyclerView attach the row itself; the parent only
         * supplies layout params.
         */
        val binding = ItemRecentCheckinBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CheckInViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CheckInViewHolder, position: Int) {
        // The position is expected to fall in 0 until checkInList.size, the count that
        // getItemCount reports.
        val checkIn = checkInList[position]
        val binding = holder.binding
        val context = holder.itemView.context

        // ============================================
        // BIND EVENT DETAILS FROM CHECKIN MODEL
        // ============================================
        binding.tvEventName.text = checkIn.eventName

        // Format check-in time with proper time formatting
        val checkInText = formatCheckInTime(checkIn.checkInTime)
        binding.tvCheckInTime.text = checkInText

        // ============================================
        // STATUS BADGE
        // ============================================
        val statusText = when (checkIn.status.lowercase()) {
            "checked_in", "present" -> {
                // Every branch sets background, text color and label, because a recycled row would
                // otherwise keep the previous item's badge styling.
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_status_present)
                binding.tvStatusBadge.setTextColor(ContextCompat.getColor(context, R.color.white))
                "PRESENT"
            }
            "late" -> {
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_status_late)
                binding.tvStatusBadge.setTextColor(ContextCompat.getColor(context, R.color.white))
                "LATE"
            }
            "absent" -> {
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_status_glow_error)
                // Absent is the only case with error-colored text on its own background instead of
                // white text.
                binding.tvStatusBadge.setTextColor(ContextCompat.getColor(context, R.color.md_theme_light_error))
                "ABSENT"
            }
            else -> {
                // Any other status, including an empty string, is shown as PRESENT with the same
                // look as checked_in and present.
                binding.tvStatusBadge.setBackgroundResource(R.drawable.bg_status_present)
                binding.tvStatusBadge.setTextColor(ContextCompat.getColor(context, R.color.white))
                "PRESENT"
            }
        }
        binding.tvStatusBadge.text = statusText

        // ============================================
        // CLICK LISTENER
        // ============================================
        binding.root.setOnClickListener {
            // With no callback supplied, a tap does nothing, though the listener is still set.
            onItemClick?.invoke(checkIn)
        }
    }

    override fun getItemCount() = checkInList.size

    private fun formatCheckInTime(timestamp: Long): String {
        // A zero or negative timestamp shows "Time unknown" instead of a date near the epoch.
        if (timestamp <= 0L) return "Time unknown"
        // A new formatter is built on every bind, using the device locale: abbreviated month, day,
        // year, then 12-hour time with AM/PM.
        val sdf = java.text.SimpleDateFormat("MMM dd, yyyy • hh:mm a", java.util.Locale.getDefault())
        return sdf.format(java.util.Date(timestamp))
    }
}
