/*
 * Lists EventModel items for guards through a ListAdapter keyed by eventId. Each bound row shows
 * the title and asks ImageLoader to load the poster with a placeholder. It shows an ongoing badge
 * when the current time lies within the event window and passes the tapped event to onItemClick.
 */
package users.guard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ItemGuardEventBinding
import users.student.model.EventModel
import users.utils.ImageLoader

/**
 * Adapter for displaying events to guards
 */
class GuardEventAdapter(
    private val onItemClick: (EventModel) -> Unit
) : ListAdapter<EventModel, GuardEventAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGuardEventBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(
        private val binding: ItemGuardEventBinding,
        private val onItemClick: (EventModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(event: EventModel) {
            binding.tvEventTitle.text = event.title

            ImageLoader.loadEventPoster(
                itemView.context,
                event.eventId,
                event.posterUrl,
                binding.ivEventPoster,
                R.drawable.ic_event_placeholder
            )

            val now = System.currentTimeMillis()
            // Both ends are inclusive and compared with System.currentTimeMillis at bind time
            // only. With start 1000 and end 2000, now 2000 shows the badge and now 2001 hides it;
            // the badge keeps its state until the row rebinds.
            val isOngoing = now >= event.startTime && now <= event.endTime
            binding.tvOngoingBadge.visibility = if (isOngoing) View.VISIBLE else View.GONE

            itemView.setOnClickListener { onItemClick(event) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<EventModel>() {
        override fun areItemsTheSame(oldItem: EventModel, newItem: EventModel) = oldItem.eventId == newItem.eventId
        /**
         * Rebinds whenever EventModel's equals reports that the two versions differ.
         */
        override fun areContentsTheSame(oldItem: EventModel, newItem: EventModel) = oldItem == newItem
    }
}
