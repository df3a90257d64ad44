/*
 * Renders a list of guards in a RecyclerView by reusing the student item layout. Each row's popup
 * menu sends edit or delete requests to the two callbacks the caller supplies. Lists are submitted
 * through ListAdapter, whose DiffCallback matches rows by email and redraws a row when any field
 * differs.
 */
package users.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.databinding.ItemStudentBinding

class GuardAdapter(
    private val onEdit: (GuardModel) -> Unit,
    private val onDelete: (GuardModel) -> Unit
) : ListAdapter<GuardModel, GuardAdapter.ViewHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<GuardModel>() {
        /**
         * Email serves as the identity, so two guards with the same email are treated as one row
         * that moved or changed.
         */
        override fun areItemsTheSame(oldItem: GuardModel, newItem: GuardModel): Boolean =
            oldItem.email == newItem.email
        override fun areContentsTheSame(oldItem: GuardModel, newItem: GuardModel): Boolean =
            oldItem == newItem
    }

    inner class ViewHolder(private val binding: ItemStudentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(guard: GuardModel) {
            binding.tvStudentName.text = guard.name
            binding.tvEnrollment.text = guard.email
            binding.tvBranchYear.text = "Shift: ${guard.shift} • Phone: ${guard.phone}"

            binding.btnOptions.setOnClickListener { view ->
                val popup = PopupMenu(view.context, view)
                popup.menu.add("Update/Edit")
                popup.menu.add("Delete")

                // Dispatch compares menu titles, so these strings must match the ones added above;
                // any other title is ignored but still consumed by returning true.
                popup.setOnMenuItemClickListener { item ->
                    when (item.title) {
                        "Update/Edit" -> onEdit(guard)
                        "Delete" -> onDelete(guard)
                    }
                    true
                }
                popup.show()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemStudentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
