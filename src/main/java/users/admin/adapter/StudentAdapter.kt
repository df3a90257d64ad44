/*
 * Displays StudentModel rows in a RecyclerView and hands every user action to the three callbacks
 * the caller supplies. Each bound row passes its student to onDetails on a whole-row tap, and to
 * the matching callback from an options popup. updateList replaces the backing list and redraws
 * all rows.
 */
package users.admin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.databinding.ItemStudentBinding
import users.student.model.StudentModel

class StudentAdapter(
    private var studentList: List<StudentModel>,
    private val onDetails: (StudentModel) -> Unit,
    private val onEdit: (StudentModel) -> Unit,
    private val onDelete: (StudentModel) -> Unit
) : RecyclerView.Adapter<StudentAdapter.StudentViewHolder>() {

    class StudentViewHolder(val binding: ItemStudentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentViewHolder {
        val binding = ItemStudentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StudentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StudentViewHolder, position: Int) {
        // The position indexes studentList directly, so getItemCount must always report the size
        // of this same list.
        val student = studentList[position]

        with(holder.binding) {
            // Only an exactly empty name gets the placeholder; a whitespace-only name is shown as
            // it is.
            tvStudentName.text = student.name.ifEmpty { "Incomplete Profile" }
            tvEnrollment.text = student.enrollment
            // For example, branch "CSE" and year 2 give "CSE • 2".
            tvBranchYear.text = "${student.branch} • ${student.year}"

            // Row click opens details too
            root.setOnClickListener { onDetails(student) }

            // Listeners are reassigned on every bind, so a recycled holder acts on its new student
            // and not the previous one.
            btnOptions.setOnClickListener { view ->
                val popup = PopupMenu(view.context, view)
                popup.menu.add("Details")
                popup.menu.add("Update/Edit")
                popup.menu.add("Delete")

                // Dispatch compares against the titles added above, so renaming a menu item means
                // changing both strings. Returning true marks the click as handled.
                popup.setOnMenuItemClickListener { item ->
                    when (item.title) {
                        "Details"     -> onDetails(student)
                        "Update/Edit" -> onEdit(student)
                        "Delete"      -> onDelete(student)
                    }
                    true
                }
                popup.show()
            }
        }
    }

    override fun getItemCount() = studentList.size

    /**
     * Without a diff, notifyDataSetChanged rebinds every visible row with no item animations.
     */
    fun updateList(newList: List<StudentModel>) {
        studentList = newList
        notifyDataSetChanged()
    }
}
