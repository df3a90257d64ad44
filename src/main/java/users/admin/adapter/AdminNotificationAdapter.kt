/*
 * Shows the admin one mixed feed of report, registration request and student notification rows,
 * all held in a single List of Any. getItemViewType maps each item's runtime class to a view type,
 * and onCreateViewHolder inflates the layout for that type. onBindViewHolder then checks both the
 * holder and the item before binding. Each holder connects its buttons to the constructor
 * callbacks, so report, approve and reject taps return the row's own item to the caller.
 * Notification taps do so only if a notification callback was passed.
 */
package users.admin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ItemGuardNotificationBinding
import com.talbevio.campus.databinding.ItemRegistrationRequestBinding
import com.talbevio.campus.databinding.ItemReportBinding
import users.student.model.RegistrationRequest
import users.student.model.ReportModel
import users.student.model.StudentNotificationModel

/**
 * Admin Notification Adapter
 * Handles three types: Registration Requests, User Reports, and Student Notifications
 */
class AdminNotificationAdapter(
    private var items: List<Any>,
    private val onReportClick: (ReportModel) -> Unit,
    private val onApproveRequest: (RegistrationRequest) -> Unit,
    private val onRejectRequest: (RegistrationRequest) -> Unit,
    private val onNotificationClick: ((StudentNotificationModel) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These numbers only need to be distinct, because they link getItemViewType to
     * onCreateViewHolder.
     */
    companion object {
        private const val TYPE_REPORT = 0
        private const val TYPE_REGISTRATION = 1
        private const val TYPE_STUDENT_NOTIFICATION = 2
    }

    override fun getItemViewType(position: Int): Int {
        // An item of any other class throws here, so the list must hold only the three supported
        // models.
        return when (items[position]) {
            is ReportModel -> TYPE_REPORT
            is RegistrationRequest -> TYPE_REGISTRATION
            is StudentNotificationModel -> TYPE_STUDENT_NOTIFICATION
            else -> throw IllegalArgumentException("Unknown item type: ${items[position]::class.simpleName}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType always comes from getItemViewType, so the else branch is reached only if the
        // two methods fall out of step.
        return when (viewType) {
            TYPE_REGISTRATION -> {
                val binding = ItemRegistrationRequestBinding.inflate(layoutInflater, parent, false)
                RegistrationViewHolder(binding)
            }
            TYPE_REPORT -> {
                val binding = ItemReportBinding.inflate(layoutInflater, parent, false)
                ReportViewHolder(binding)
            }
            TYPE_STUDENT_NOTIFICATION -> {
                val binding = ItemGuardNotificationBinding.inflate(layoutInflater, parent, false)
                StudentNotificationViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Holder and item come from the same position, so each branch meets its own model. The
        // inner checks narrow item to the type that bind expects.
        when (holder) {
            is ReportViewHolder -> if (item is ReportModel) holder.bind(item)
            is RegistrationViewHolder -> if (item is RegistrationRequest) holder.bind(item)
            is StudentNotificationViewHolder -> if (item is StudentNotificationModel) holder.bind(item)
        }
    }

    override fun getItemCount(): Int = items.size

    // --- View Holders ---

    /**
     * Student Notification ViewHolder
     */
    inner class StudentNotificationViewHolder(private val binding: ItemGuardNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(notification: StudentNotificationModel) {
            // The icon and the date text come from the model's own helper methods.
            binding.ivNotificationIcon.setImageResource(notification.getIconResource())
            binding.tvTitle.text = notification.title
            binding.tvMessage.text = notification.message
            binding.tvTimestamp.text = notification.getFormattedDate()

            // Show unread indicator
            binding.viewUnreadIndicator.visibility = if (notification.read) View.GONE else View.VISIBLE

            // Click listener
            binding.root.setOnClickListener {
                // The callback is optional. When it is null, tapping a notification does nothing.
                onNotificationClick?.invoke(notification)
            }
        }
    }

    /**
     * Registration Request ViewHolder
     */
    inner class RegistrationViewHolder(private val binding: ItemRegistrationRequestBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(request: RegistrationRequest) {
            // timestamp is read as epoch milliseconds and shown as short month, day and 12-hour
            // time with AM/PM, in the device locale.
            binding.tvTime.text = java.text.SimpleDateFormat("MMM dd, hh:mm a", java.util.Locale.getDefault())
                .format(java.util.Date(request.timestamp))
            // Enrollment, branch, year and mobile each go on their own line of a single text view.
            binding.tvDetails.text = "Enrollment: ${request.enrollment}\nBranch: ${request.branch}\nYear: ${request.year}\nMobile: +91 ${request.mobile}"
            
            binding.btnApprove.setOnClickListener { onApproveRequest(request) }
            binding.btnReject.setOnClickListener { onRejectRequest(request) }
        }
    }

    /**
     * Report ViewHolder
     */
    inner class ReportViewHolder(private val binding: ItemReportBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(report: ReportModel) {
            binding.tvEventTitle.text = report.eventTitle
            binding.tvCategory.text = report.category
            binding.tvDescription.text = report.description
            // Anonymous reports show the fixed label in place of reportedBy, so the reporter's
            // name is never shown for them.
            binding.tvReportedBy.text = if (report.isAnonymous) "Anonymous" else report.reportedBy
            binding.tvTimestamp.text = report.formattedDate

            // Status Formatting
            val context = binding.root.context
            // Status matches case-insensitively, so "Pending" and "PENDING" both hit the first
            // branch. Any other status is shown as is, upper-cased in gray.
            when (report.status.lowercase()) {
                "pending" -> {
                    binding.tvStatus.text = "PENDING"
                    binding.tvStatus.setTextColor(context.getColor(R.color.ref_primary_orange))
                }
                "reviewed" -> {
                    binding.tvStatus.text = "REVIEWED"
                    binding.tvStatus.setTextColor(context.getColor(android.R.color.holo_blue_dark))
                }
                "resolved" -> {
                    binding.tvStatus.text = "RESOLVED"
                    binding.tvStatus.setTextColor(context.getColor(android.R.color.holo_green_dark))
                }
                else -> {
                    binding.tvStatus.text = report.status.uppercase()
                    binding.tvStatus.setTextColor(context.getColor(android.R.color.darker_gray))
                }
            }

            // The row and the details button both send the same report to onReportClick.
            binding.root.setOnClickListener { onReportClick(report) }
            binding.btnViewDetails.setOnClickListener { onReportClick(report) }
        }
    }
}
