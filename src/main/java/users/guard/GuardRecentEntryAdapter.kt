/*
 * Shows recent check-ins as rows with initials, name, event and time, one row per
 * GuardRecentEntry. ListAdapter keeps the list it is given and uses DiffCallback to work out which
 * rows changed. onCreateViewHolder inflates a row, and onBindViewHolder passes the entry at that
 * position to ViewHolder.bind, which fills every text view from that entry alone.
 */
package users.guard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.databinding.ItemGuardRecentEntryBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Adapter for displaying recent student entries
 */
class GuardRecentEntryAdapter : 
    ListAdapter<GuardRecentEntry, GuardRecentEntryAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGuardRecentEntryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(private val binding: ItemGuardRecentEntryBinding) : 
        RecyclerView.ViewHolder(binding.root) {

        fun bind(entry: GuardRecentEntry) {
            // Set initials from the first two words of the name
            val initials = entry.studentName.split(" ")
                .take(2)
                .map { it.firstOrNull()?.uppercase() ?: "" }
                .joinToString("")
            // A name without spaces gives one initial and an empty name gives an empty string;
            // repeated spaces make empty words that add nothing, so "Ana  Lopez" shows only "A".
            binding.tvInitials.text = initials

            // Set student name
            binding.tvStudentName.text = entry.studentName

            // Set event name
            binding.tvEventName.text = "FOR ${entry.eventName.uppercase()}"

            // Format and set time
            val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            // inTime is read as milliseconds since the epoch, and hh:mm a gives twelve-hour time
            // in the default time zone, so 14:05 shows as 02:05 PM; uppercase keeps the marker
            // capital in locales that write it in lower case.
            val timeString = timeFormat.format(Date(entry.inTime)).uppercase()
            binding.tvTime.text = timeString
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<GuardRecentEntry>() {
        override fun areItemsTheSame(oldItem: GuardRecentEntry, newItem: GuardRecentEntry): Boolean {
            // Rows are matched by id, so an entry whose other fields change keeps its row and is
            // rebound rather than removed and re-added.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: GuardRecentEntry, newItem: GuardRecentEntry): Boolean {
            return oldItem == newItem
        }
    }
}
