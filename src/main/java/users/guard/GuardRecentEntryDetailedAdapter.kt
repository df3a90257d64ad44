/*
 * Shows recent check-ins as clickable rows with enrollment, entry zone, check-in time and a
 * coloured status chip. The constructor's click callback goes into each ViewHolder when it is
 * created. onBindViewHolder hands the entry at a position to ViewHolder.bind, which sets every
 * view and the click listener from that entry. DiffCallback matches rows by id and compares
 * entries with equals, so only rows whose data changed are rebound.
 */
package users.guard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ItemGuardRecentEntryDetailedBinding
import java.util.Locale

/**
 * Detailed adapter for displaying recent student entries
 */
class GuardRecentEntryDetailedAdapter(
    private val onItemClick: (DetailedRecentEntry) -> Unit
) : ListAdapter<DetailedRecentEntry, GuardRecentEntryDetailedAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGuardRecentEntryDetailedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The callback is fixed per holder, but bind attaches a new listener on each call, so a
        // reused row reports the entry it currently shows.
        return ViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(
        private val binding: ItemGuardRecentEntryDetailedBinding,
        private val onItemClick: (DetailedRecentEntry) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(entry: DetailedRecentEntry) {
            // Set initials from the first two words of the name
            val initials = entry.studentName.split(" ")
                .take(2)
                .map { it.firstOrNull()?.uppercase() ?: "" }
                .joinToString("")
            binding.tvInitials.text = initials

            // Set student name
            binding.tvStudentName.text = entry.studentName

            // Set enrollment
            binding.tvEnrollment.text = entry.enrollment

            // Set event name
            binding.tvEventName.text = entry.eventName.uppercase()

            // Set entry zone
            binding.tvEntryZone.text = entry.entryZone

            // Format and set check-in time
            val timeFormat = java.text.SimpleDateFormat("hh:mm a", Locale.getDefault())
            // checkInTime is taken as epoch milliseconds and shown as twelve-hour time in the
            // default time zone; 09:30 becomes 09:30 AM, with the marker upper-cased.
            val checkInTimeString = timeFormat.format(java.util.Date(entry.checkInTime)).uppercase()
            binding.tvCheckInTime.text = checkInTimeString

            // Set status chip with different colors for different statuses
            when (entry.status.lowercase()) {
                "present" -> {
                    binding.chipStatus.text = "PRESENT"
                    binding.chipStatus.setChipBackgroundColorResource(android.R.color.holo_green_light)
                    binding.chipStatus.setTextColor(binding.root.context.getColor(android.R.color.holo_green_dark))
                }
                "late" -> {
                    binding.chipStatus.text = "LATE"
                    binding.chipStatus.setChipBackgroundColorResource(android.R.color.holo_orange_light)
                    binding.chipStatus.setTextColor(binding.root.context.getColor(android.R.color.holo_orange_dark))
                }
                else -> {
                    // Other statuses get neutral colours, so a recycled row never keeps the green
                    // or orange of whatever entry it last showed.
                    binding.chipStatus.text = entry.status.uppercase()
                    binding.chipStatus.setChipBackgroundColorResource(R.color.neutral_soft)
                    binding.chipStatus.setTextColor(binding.root.context.getColor(R.color.neutral_text))
                }
            }

            // Set click listener
            binding.root.setOnClickListener {
                onItemClick(entry)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<DetailedRecentEntry>() {
        override fun areItemsTheSame(oldItem: DetailedRecentEntry, newItem: DetailedRecentEntry): Boolean {
            // Entries with the same id count as the same row even if their status or time changed.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DetailedRecentEntry, newItem: DetailedRecentEntry): Boolean {
            // Any difference equals reports, such as a new status or entry zone, makes DiffUtil
            // rebind the row, so the chip colour and texts are redrawn.
            return oldItem == newItem
        }
    }
}
