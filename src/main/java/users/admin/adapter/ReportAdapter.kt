/*
 * Lists user reports for the admin, one row per ReportModel, from the list given at construction.
 * Each ReportViewHolder fills in the title, category, description, reporter line and timestamp. It
 * also styles a status badge and a category color, then sends taps on the row or its details
 * button to onReportClick. The reports reference is a val, and the adapter has no method to swap
 * it.
 */
package users.admin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ItemReportBinding
import users.student.model.ReportModel

class ReportAdapter(
    private val reports: List<ReportModel>,
    private val onReportClick: (ReportModel) -> Unit
) : RecyclerView.Adapter<ReportAdapter.ReportViewHolder>() {

    inner class ReportViewHolder(private val binding: ItemReportBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(report: ReportModel) {
            binding.tvEventTitle.text = report.eventTitle
            binding.tvCategory.text = report.category
            binding.tvDescription.text = report.description
            
            // Handle Anonymous vs Named
            val reporterText = if (report.isAnonymous) {
                "Reported by: Anonymous"
            } else {
                "Reported by: ${report.reportedBy}"
            }
            binding.tvReportedBy.text = reporterText

            binding.tvTimestamp.text = report.formattedDate

            // Status Formatting
            val context = binding.root.context
            
            // Status matches case-insensitively. Every branch sets text, text color and background
            // tint, so a recycled row never keeps the previous report's styling. The background
            // is mutated first so its tint is this row's own, not shared with the other rows.
            binding.tvStatus.background.mutate()
            when (report.status.lowercase()) {
                "pending" -> {
                    binding.tvStatus.text = "PENDING"
                    binding.tvStatus.setTextColor(context.getColor(R.color.ref_primary_orange))
                    binding.tvStatus.background.setTint(android.graphics.Color.parseColor("#FFF3E0"))
                }
                "reviewed" -> {
                    binding.tvStatus.text = "REVIEWED"
                    binding.tvStatus.setTextColor(context.getColor(android.R.color.holo_blue_dark))
                    binding.tvStatus.background.setTint(android.graphics.Color.parseColor("#E0F2FE"))
                }
                "resolved" -> {
                    binding.tvStatus.text = "RESOLVED"
                    binding.tvStatus.setTextColor(context.getColor(android.R.color.holo_green_dark))
                    binding.tvStatus.background.setTint(android.graphics.Color.parseColor("#D1FAE5"))
                }
                else -> {
                    binding.tvStatus.text = report.status.uppercase()
                    binding.tvStatus.setTextColor(context.getColor(android.R.color.darker_gray))
                    binding.tvStatus.background.setTint(android.graphics.Color.parseColor("#F1F5F9"))
                }
            }

            // Category Styling
            when (report.category) {
                "Safety Concern" -> binding.tvCategory.setTextColor(binding.root.context.getColor(android.R.color.holo_red_dark))
                "Event Issue" -> binding.tvCategory.setTextColor(binding.root.context.getColor(android.R.color.holo_orange_dark))
                else -> binding.tvCategory.setTextColor(binding.root.context.getColor(android.R.color.darker_gray))
            }

            // Click Listeners
            binding.btnViewDetails.setOnClickListener {
                onReportClick(report)
            }
            
            // The button and the whole row call onReportClick with the same report.
            binding.root.setOnClickListener {
                onReportClick(report)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val binding = ItemReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // position stays below reports.size, as reported by getItemCount, so the lookup is in
        // range.
        holder.bind(reports[position])
    }

    override fun getItemCount(): Int = reports.size
}
