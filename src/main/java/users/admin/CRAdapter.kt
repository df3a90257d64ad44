/*
 * Shows CRModel rows in a RecyclerView, and ListAdapter works out list changes through
 * DiffCallback: rows match by crId and redraw when any property differs. Each bound row shows the
 * name, the email, and the year with the branch. Its options button opens a popup whose two
 * entries pass that row's model to onEdit or onDelete.
 */
package users.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.databinding.ItemCrBinding

/**
 * CRAdapter - diff-aware ListAdapter used for CR management.
 */
class CRAdapter(
    private val onEdit: (CRModel) -> Unit,
    private val onDelete: (CRModel) -> Unit
) : ListAdapter<CRModel, CRAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCrBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<CRModel>() {
        override fun areItemsTheSame(oldItem: CRModel, newItem: CRModel): Boolean {
            return oldItem.crId == newItem.crId
        }
        override fun areContentsTheSame(oldItem: CRModel, newItem: CRModel): Boolean {
            // Data class equality compares all seven properties, so a change in authUid or
            // passwordHash also counts as changed content.
            return oldItem == newItem
        }
    }

    inner class ViewHolder(private val binding: ItemCrBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(cr: CRModel) {
            binding.tvCrName.text = cr.name
            binding.tvCrEmail.text = cr.email
            binding.tvCrYearBranch.text = "${cr.year} \u2022 ${cr.branch}"

            // The listener is set again on each bind, so a recycled holder's menu acts on the
            // model it currently shows.
            binding.btnOptions.setOnClickListener { view ->
                val popup = PopupMenu(view.context, view)
                popup.menu.add("Update/Edit")
                popup.menu.add("Delete")
                // Dispatch matches the titles added just above, so renaming an entry means
                // changing both strings.
                popup.setOnMenuItemClickListener { item ->
                    when (item.title) {
                        "Update/Edit" -> onEdit(cr)
                        "Delete" -> onDelete(cr)
                    }
                    true
                }
                popup.show()
            }
        }
    }
}
