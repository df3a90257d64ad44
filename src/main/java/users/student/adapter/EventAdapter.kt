/*
 * Shows a fixed list of events as cards with title, category, venue, start date, a FREE or PAID
 * badge and a poster. The fee and waiver flag decide the badge text and colors. Poster loading is
 * handed to ImageLoader along with the event id, URL and a placeholder. Taps go to the required
 * callback with the event bound to that row.
 */
package users.student.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.EventItemBinding
import users.student.model.EventModel
import users.utils.ImageLoader

class EventAdapter(
    private val eventList: List<EventModel>,
    private val onItemClick: (EventModel) -> Unit
) : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

    inner class EventViewHolder(val binding: EventItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val binding = EventItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = eventList[position]
        val context = holder.itemView.context
        val binding = holder.binding

        // Bind basic info
        binding.tvEventTitle.text = event.title
        binding.tvCategory.text = event.category
        binding.tvVenue.text = event.venue
        // Uses the same 0-or-below guard as the other adapters; the output format is set by
        // formatDate below.
        binding.tvDate.text = formatDate(event.startTime)

        // Fee badge logic
        if (event.fee <= 0 || event.isFeeWaiver) {
            // FREE event
            binding.tvFeeBadge.text = "FREE"
            // FREE is shown when the fee is zero or negative, or when the waiver flag is set even
            // with a positive fee. For example, a fee of 50 with isFeeWaiver true shows FREE.
            binding.tvFeeBadge.setBackgroundResource(R.drawable.bg_badge_free_ref)
            binding.tvFeeBadge.setTextColor(ContextCompat.getColor(context, R.color.ref_badge_free))
        } else {
            // PAID event
            binding.tvFeeBadge.text = "PAID"
            // Both branches set text, background and color so that a recycled card does not keep
            // the other badge's look.
            binding.tvFeeBadge.setBackgroundResource(R.drawable.bg_badge_paid_ref)
            binding.tvFeeBadge.setTextColor(ContextCompat.getColor(context, R.color.ref_badge_paid))
        }

        // Load poster image using ImageLoader
        ImageLoader.loadEventPoster(
            context = context,
            eventId = event.eventId,
            posterUrl = event.posterUrl,
            imageView = binding.ivPoster,
            placeholder = R.drawable.ic_image_placeholder
        )

        // Handle item click
        binding.root.setOnClickListener {
            // Hands over the event captured at bind time rather than looking up the position when
            // the tap happens.
            onItemClick(event)
        }
    }

    override fun getItemCount() = eventList.size

    private fun formatDate(timestamp: Long): String {
        // A timestamp of 0 or less shows "Date TBA".
        if (timestamp <= 0L) return "Date TBA"
        // The pattern has no year: day, abbreviated month and 12-hour time, in the device locale.
        val sdf = java.text.SimpleDateFormat("dd MMM • hh:mm a", java.util.Locale.getDefault())
        return sdf.format(java.util.Date(timestamp))
    }
}
