/*
 * Shows the admin a list of events, one row per EventModel, with its title, registrations against
 * capacity, start date and poster. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder. updateList swaps the whole list. A tap on the row or on its view button passes
 * that row's event to onViewClick.
 */
package users.admin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ItemEventAdminBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import users.student.model.EventModel
import users.utils.ImageLoader

class AdminEventAdapter(
    private var eventList: List<EventModel>,
    private val onViewClick: (EventModel) -> Unit
) : RecyclerView.Adapter<AdminEventAdapter.AdminEventViewHolder>() {

    class AdminEventViewHolder(val binding: ItemEventAdminBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminEventViewHolder {
        val binding = ItemEventAdminBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AdminEventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AdminEventViewHolder, position: Int) {
        // position comes from RecyclerView and stays below getItemCount, so it always indexes the
        // current eventList.
        val event = eventList[position]

        holder.binding.apply {

            // TITLE
            tvTitle.text = event.title

            // REGISTRATION COUNT
            tvRegCount.text = "Registrations: ${event.registeredCount} / ${event.capacity}"

            // DATE
            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            // startTime is read as epoch milliseconds and shown as day, short month name and
            // four-digit year, in the device locale and time zone.
            tvDate.text = sdf.format(Date(event.startTime))

            // IMAGE
            ImageLoader.loadEventPoster(
                root.context,
                event.eventId,
                event.posterUrl,
                ivEvent,
                R.drawable.ic_image_placeholder
            )

            // CLICK LISTENERS
            btnView.setOnClickListener {
                onViewClick(event)
            }

            // The row and the button both send the same event, so either tap reaches onViewClick.
            root.setOnClickListener {
                onViewClick(event)
            }
        }
    }

    override fun getItemCount(): Int = eventList.size

    fun updateList(newList: List<EventModel>) {
        this.eventList = newList
        // All visible rows are rebound after the swap, because no per-item difference is worked
        // out.
        notifyDataSetChanged()
    }
}
