/*
 * Renders Attendee records as guard entry rows through a ListAdapter, with DiffCallback matching
 * rows by enrollment when a new list is submitted. onCreateViewHolder inflates a row and gives it
 * the click callback. onBindViewHolder passes the attendee at that position to ViewHolder.bind,
 * which fills every view and reports taps through onItemClick.
 */
package users.guard

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ItemGuardRecentEntryDetailedBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Defaults to a no-op, so taps are ignored unless the caller supplies a handler.
 */
class AttendanceAdapter(
    private val onItemClick: (Attendee) -> Unit = {}
) : ListAdapter<Attendee, AttendanceAdapter.ViewHolder>(DiffCallback()) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGuardRecentEntryDetailedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding, onItemClick)
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
    
    class ViewHolder(
        private val binding: ItemGuardRecentEntryDetailedBinding,
        private val onItemClick: (Attendee) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(attendee: Attendee) {
            // Set initials
            val initials = attendee.name.split(" ")
                .filter { it.isNotEmpty() }
                .take(2)
                .map { it.first().toString().uppercase() }
                .joinToString("")
            // Takes the first letters of the first two non-empty space-separated words,
            // uppercased: "ada  king lovelace" gives "AK", and a blank name shows no initials.
            binding.tvInitials.text = initials
            
            binding.tvStudentName.text = attendee.name
            binding.tvEnrollment.text = attendee.enrollment
            binding.tvEventName.text = attendee.eventName.uppercase()
            binding.tvEntryZone.text = attendee.entryZone
            
            // Format time
            if (attendee.status == "checked_in" && attendee.checkInTime > 0) {
                // A time is shown only for the exact lowercase status "checked_in" with a positive
                // epoch-millisecond time, in 12-hour device-locale form such as "02:05 PM".
                val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                binding.tvCheckInTime.text = timeFormat.format(Date(attendee.checkInTime))
            } else {
                binding.tvCheckInTime.text = "---"
            }
            
            // Set status
            when (attendee.status.lowercase()) {
                "checked_in" -> {
                    // Statuses are matched after lowercasing, so "Checked_In" lands here too.
                    // Every branch sets the text, chip colors and indicator tint, so a recycled
                    // row keeps nothing from its previous attendee.
                    binding.chipStatus.text = "PRESENT"
                    binding.chipStatus.setChipBackgroundColorResource(R.color.success_soft)
                    binding.chipStatus.setTextColor(binding.root.context.getColor(R.color.success_text))
                    binding.statusIndicator.backgroundTintList = ColorStateList.valueOf(binding.root.context.getColor(R.color.success_text))
                }
                "registered" -> {
                    binding.chipStatus.text = "REGISTERED"
                    binding.chipStatus.setChipBackgroundColorResource(R.color.info_soft)
                    binding.chipStatus.setTextColor(binding.root.context.getColor(R.color.info_text))
                    binding.statusIndicator.backgroundTintList = ColorStateList.valueOf(binding.root.context.getColor(R.color.info_text))
                }
                else -> {
                    // Any other status shows its own text uppercased on neutral colors, e.g.
                    // "absent" becomes "ABSENT".
                    binding.chipStatus.text = attendee.status.uppercase()
                    binding.chipStatus.setChipBackgroundColorResource(R.color.neutral_soft)
                    binding.chipStatus.setTextColor(binding.root.context.getColor(R.color.neutral_text))
                    binding.statusIndicator.backgroundTintList = ColorStateList.valueOf(binding.root.context.getColor(R.color.neutral_text))
                }
            }
            
            // The listener is reset on each bind, so a click reports the attendee now shown.
            binding.root.setOnClickListener {
                onItemClick(attendee)
            }
        }
    }
    
    class DiffCallback : DiffUtil.ItemCallback<Attendee>() {
        override fun areItemsTheSame(oldItem: Attendee, newItem: Attendee): Boolean {
            // Entries that share an enrollment count as the same row.
            return oldItem.enrollment == newItem.enrollment
        }
        
        override fun areContentsTheSame(oldItem: Attendee, newItem: Attendee): Boolean {
            // Data-class equality covers all seven fields, so even a photoUrl change causes a
            // rebind.
            return oldItem == newItem
        }
    }
}
