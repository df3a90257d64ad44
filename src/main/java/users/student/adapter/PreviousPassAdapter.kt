/*
 * Lists past event passes, each with a line saying whether the student checked in. Each bind looks
 * up the event's id in registrationStatusMap to get a status and a check-in time. Only a
 * "checked_in" status with a positive time shows the check-in time, in the success color. A
 * missing entry, or any other combination, shows "Not yet entered" in the neutral color. Date and
 * venue are joined into one details line, and taps pass the bound event to the callback.
 */
package users.student.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ItemPreviousPassBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import users.student.model.EventModel

/**
 * Shows previous event passes with their check-in status.
 */
class PreviousPassAdapter(
    private val passList: List<EventModel>,
    private val registrationStatusMap: Map<String, Pair<String, Long>>, // eventId -> (status, checkInTime)
    private val onItemClick: (EventModel) -> Unit
) : RecyclerView.Adapter<PreviousPassAdapter.PassViewHolder>() {

    inner class PassViewHolder(val binding: ItemPreviousPassBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassViewHolder {
        val binding = ItemPreviousPassBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PassViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
        val event = passList[position]
        // The context comes from the row's root view and is used only for color lookups.
        val ctx = holder.binding.root.context

        // ===== EVENT TITLE =====
        holder.binding.tvEventTitle.text = event.title

        // ===== DATE & VENUE =====
        val dateStr = formatDate(event.startTime)
        // The venue is appended even when the date part is the "Date TBA" placeholder.
        holder.binding.tvEventDetails.text = "$dateStr • ${event.venue}"

        // ===== CHECK-IN STATUS =====
        val (status, checkInTime) = registrationStatusMap[event.eventId] ?: Pair("", 0L)

        // The comparison is exact and case-sensitive, unlike the lowercased match in
        // CheckInAdapter. "CHECKED_IN", or "checked_in" with time 0, falls to the else branch, and
        // so does a missing map entry, which defaults to an empty status and time 0.
        if (status == "checked_in" && checkInTime > 0L) {
            // Only hour, minute and AM/PM are shown; the check-in date is not.
            holder.binding.tvPassStatus.text = "Checked in at ${SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(checkInTime))}"
            holder.binding.tvPassStatus.setTextColor(ContextCompat.getColor(ctx, R.color.success_text))
        } else {
            holder.binding.tvPassStatus.text = "Not yet entered"
            holder.binding.tvPassStatus.setTextColor(ContextCompat.getColor(ctx, R.color.neutral_text))
        }

        // ===== CLICK LISTENER =====
        holder.binding.root.setOnClickListener {
            // Passes the event captured at bind time to the callback.
            onItemClick(event)
        }
    }

    override fun getItemCount() = passList.size

    // ===== HELPER: Format date =====
    private fun formatDate(timestamp: Long): String {
        // A start time of 0 or less shows "Date TBA" instead of a date near the epoch.
        if (timestamp <= 0L) return "Date TBA"
        // Day, abbreviated month and full year, with no time part, in the device locale.
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }
}
