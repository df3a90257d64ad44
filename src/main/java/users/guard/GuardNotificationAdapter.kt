/*
 * Shows a fixed list of guard notifications in a RecyclerView. The adapter inflates one item
 * layout per holder and passes the item at each position to that holder. The holder fills the
 * title, message, time and icon, and sends clicks to the callback passed in. The adapter reads the
 * list but never changes it, so the owner must call a notify method after changing it.
 */
package users.guard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.databinding.ItemGuardNotificationBinding
import users.student.model.GuardNotificationModel

class GuardNotificationAdapter(
    private val notifications: List<GuardNotificationModel>,
    private val onNotificationClick: (GuardNotificationModel) -> Unit
) : RecyclerView.Adapter<GuardNotificationAdapter.NotificationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = ItemGuardNotificationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(notifications[position])
    }

    override fun getItemCount(): Int = notifications.size

    inner class NotificationViewHolder(
        private val binding: ItemGuardNotificationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(notification: GuardNotificationModel) {
            binding.tvTitle.text = notification.title
            binding.tvMessage.text = notification.message
            binding.tvTimestamp.text = notification.getFormattedDate()
            binding.ivNotificationIcon.setImageResource(notification.getIconResource())
            // Both read-state cues come from the one read flag: unread items show the dot at full
            // opacity, and read items hide it and fade to 0.7.
            binding.viewUnreadIndicator.visibility = if (!notification.read) View.VISIBLE else View.GONE
            
            binding.root.alpha = if (notification.read) 0.7f else 1.0f
            
            // Each bind sets a new listener around the current item, so a recycled view never
            // reports the item it showed before.
            binding.root.setOnClickListener {
                onNotificationClick(notification)
            }
        }
    }
}
