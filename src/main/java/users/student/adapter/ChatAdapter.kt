/*
 * Lays out a report's messages as chat bubbles. getItemViewType picks sent or received from
 * isFromStudent, onCreateViewHolder inflates the matching layout for that type, and
 * onBindViewHolder fills the text and formatted time according to the holder's class. The adapter
 * keeps the list it was given and reads it by position.
 */
package users.student.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.databinding.ItemMessageReceivedBinding
import com.talbevio.campus.databinding.ItemMessageSentBinding
import users.student.model.MessageModel

/**
 * Chat bubbles of a report: the student's own messages as sent, the others as received.
 */
class ChatAdapter(
    private val messages: List<MessageModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SentViewHolder(val binding: ItemMessageSentBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ReceivedViewHolder(val binding: ItemMessageReceivedBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * A student message gives VIEW_TYPE_SENT (1); any other message gives VIEW_TYPE_RECEIVED (2).
     */
    override fun getItemViewType(position: Int): Int =
        if (messages[position].isFromStudent) VIEW_TYPE_SENT else VIEW_TYPE_RECEIVED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than VIEW_TYPE_SENT gets a received bubble.
        return if (viewType == VIEW_TYPE_SENT) {
            SentViewHolder(ItemMessageSentBinding.inflate(inflater, parent, false))
        } else {
            ReceivedViewHolder(ItemMessageReceivedBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        // Both branches set the same two fields and differ only in which binding class holds them.
        // A holder of any other class is left unbound.
        when (holder) {
            is SentViewHolder -> {
                holder.binding.tvMessage.text = message.message
                holder.binding.tvTimestamp.text = message.getFormattedTime()
            }
            is ReceivedViewHolder -> {
                holder.binding.tvMessage.text = message.message
                holder.binding.tvTimestamp.text = message.getFormattedTime()
            }
        }
    }

    override fun getItemCount(): Int = messages.size

    /**
     * The two codes only need to differ; RecyclerView passes getItemViewType's value back to
     * onCreateViewHolder as viewType.
     */
    companion object {
        private const val VIEW_TYPE_SENT = 1
        private const val VIEW_TYPE_RECEIVED = 2
    }
}
