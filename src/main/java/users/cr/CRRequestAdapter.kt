/*
 * Renders registration requests with approve and decline buttons. It is built on ListAdapter, so
 * submitted lists are diffed in the background using DiffCallback. Each bind formats the timestamp
 * and builds a multi-line summary, then routes button taps to the caller's callbacks with that
 * request.
 */
package users.cr

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.databinding.ItemRegistrationRequestBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import users.student.model.RegistrationRequest

class CRRequestAdapter(
    private val onApprove: (RegistrationRequest) -> Unit,
    private val onDecline: (RegistrationRequest) -> Unit
) : ListAdapter<RegistrationRequest, CRRequestAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = ItemRegistrationRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(b)
    }

    /**
     * getItem reads from the list most recently submitted to the ListAdapter.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: ItemRegistrationRequestBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(r: RegistrationRequest) {
            // Format timestamp
            val sdf = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
            // A timestamp of zero or below counts as missing and shows a dash. A positive value is
            // read as epoch milliseconds and shown as month, day and 12-hour time.
            binding.tvTime.text = if (r.timestamp > 0) sdf.format(Date(r.timestamp)) else "—"

            // Build details text
            val details = buildString {
                appendLine("Enrollment: ${r.enrollment}")
                // Name and email lines are left out when blank, while enrollment, branch/year and
                // mobile always appear. Mobile uses append, so the text has no trailing newline.
                if (r.name.isNotBlank()) appendLine("Name: ${r.name}")
                appendLine("Branch: ${r.branch} • Year: ${r.year}")
                if (r.email.isNotBlank()) appendLine("Email: ${r.email}")
                append("Mobile: +91 ${r.mobile}")
            }
            binding.tvDetails.text = details

            binding.btnApprove.setOnClickListener { onApprove(r) }
            binding.btnReject.setOnClickListener { onDecline(r) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<RegistrationRequest>() {
        /**
         * Rows are matched by requestId. A request whose fields change under the same id is
         * rebound in place, not removed and reinserted.
         */
        override fun areItemsTheSame(a: RegistrationRequest, b: RegistrationRequest) = a.requestId == b.requestId
        override fun areContentsTheSame(a: RegistrationRequest, b: RegistrationRequest) = a == b
    }
}
