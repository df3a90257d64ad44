/*
 * Collects the identity step of a student registration form: course, branch, year, enrollment
 * number and name. Each input writes straight into a view model shared with the host activity, and
 * an observer on that model's form data writes values back into the inputs when they differ.
 * Choosing a course rebuilds the year dropdown and shows or hides the branch field. Courses
 * "M.Tech" and "MCA" hide the branch and store "NA" for it.
 */
package users.student.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talbevio.campus.R
import com.talbevio.campus.databinding.FragmentStudentAccountStep2IdentityBinding
import java.util.Locale

class StudentAccountStep2IdentityFragment : Fragment() {

    private var _binding: FragmentStudentAccountStep2IdentityBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    private val viewModel: StudentAccountRegistrationViewModel by activityViewModels()

    private val courses = arrayOf("B.Tech", "M.Tech", "MCA")
    private val branches = arrayOf("CSE", "IT", "Mechanical", "Electrical", "Civil", "ENTC")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStudentAccountStep2IdentityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up adapters
        binding.actvCourse.setAdapter(ArrayAdapter(requireContext(), R.layout.list_item_dropdown, courses))
        binding.actvBranch.setAdapter(ArrayAdapter(requireContext(), R.layout.list_item_dropdown, branches))

        // Initial setup: populate year options and show or hide the branch for the current course
        updateYearOptions()
        // Run before the listeners and the observer are attached, so the branch visibility matches
        // a course already stored in the view model, for example after returning to this step.
        handleCourseSelection(viewModel.formData.value?.course.orEmpty())

        // Set listeners
        binding.actvCourse.setOnItemClickListener { _, _, pos, _ ->
            val selectedCourse = courses[pos]
            viewModel.setCourse(selectedCourse)
            // Rebuilds the year list from the course now in the field; for example, picking "MCA"
            // shrinks the choices from four years to two.
            updateYearOptions() // Update year options when course changes
            handleCourseSelection(selectedCourse)
            // The old year is dropped because it may not exist in the new list, such as "4th Year"
            // after switching to "M.Tech".
            binding.actvYear.setText("", false) // Clear current selection
            viewModel.setYear("")
        }

        binding.actvBranch.setOnItemClickListener { _, _, pos, _ ->
            val selectedBranch = branches[pos]
            viewModel.setBranch(selectedBranch)
        }

        // Set listener for year selection
        binding.actvYear.setOnItemClickListener { _, _, pos, _ ->
            val selectedYearValue = yearList().getOrNull(pos) ?: ""
            // getOrNull turns a position outside the current list into an empty year instead of
            // throwing.
            viewModel.setYear(selectedYearValue)
        }

        // Add text change listeners to update ViewModel in real-time
        binding.etEnrollment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The enrollment is stored in upper case with a root locale, so the result does
                // not depend on the device language.
                viewModel.setEnrollment(s?.toString()?.uppercase(Locale.ROOT) ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })


        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setName(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Observe ViewModel data for restoration
        viewModel.formData.observe(viewLifecycleOwner) { formData ->
            if (binding.etEnrollment.text.toString() != formData.enrollment) {
                // Preserve cursor position
                val cursorPos = binding.etEnrollment.selectionStart
                // When the stored enrollment differs only in case, for example the field shows
                // "ab1" and the model holds "AB1", the field is overwritten and the cursor is put
                // back. The compare above keeps this from repeating once the two texts match.
                binding.etEnrollment.setText(formData.enrollment)
                try {
                    binding.etEnrollment.setSelection(cursorPos.coerceAtMost(formData.enrollment.length))
                } catch (e: Exception) {
                    binding.etEnrollment.setSelection(formData.enrollment.length)
                }
            }
            // The name is not overwritten while its field has focus, so typing is not interrupted.
            if (binding.etName.text.toString() != formData.name && !binding.etName.hasFocus()) {
                binding.etName.setText(formData.name) // Only update if not focused
            }
            if (binding.actvCourse.text.toString() != formData.course) {
                binding.actvCourse.setText(formData.course, false)
                updateYearOptions() // Ensure year options update if course is restored
            }
            // "NA" marks a course without a branch; it is kept out of the branch field.
            if (binding.actvBranch.text.toString() != formData.branch && formData.branch != "NA") {
                // A stored "NA" is never written into the branch field, which stays empty while it
                // is hidden.
                binding.actvBranch.setText(formData.branch, false)
            }
            if (binding.actvYear.text.toString() != formData.year) {
                 binding.actvYear.setText(formData.year, false)
            }
        }
    }

    private fun yearList(): Array<String> {
        // If the course field is blank, the course stored in the view model is used instead.
        val currentCourse = binding.actvCourse.text.toString().trim().ifBlank {
            viewModel.formData.value?.course ?: ""
        }
        // Only "M.Tech" and "MCA" get two years; any other value, including an empty one, gets
        // four.
        return if (currentCourse == "M.Tech" || currentCourse == "MCA") {
            arrayOf("1st Year", "2nd Year")
        } else {
            arrayOf("1st Year", "2nd Year", "3rd Year", "4th Year")
        }
    }

    private fun handleCourseSelection(course: String) {
        if (course == "MCA" || course == "M.Tech") {
            disableBranch()
        } else {
            enableBranch()
        }
    }

    private fun disableBranch() {
        // Stores "NA" rather than an empty branch, and the observer keeps this value out of the
        // field.
        viewModel.setBranch("NA")
        binding.tilBranch.visibility = View.GONE
        binding.actvBranch.setText("", false) // Clear visual
    }

    private fun enableBranch() {
        binding.tilBranch.visibility = View.VISIBLE
    }

    private fun updateYearOptions() {
        val years = yearList()
        binding.actvYear.setAdapter(ArrayAdapter(requireContext(), R.layout.list_item_dropdown, years))
    }

    override fun onDestroyView() {
        // Clears the binding so that views are not kept after they are destroyed; later calls to
        // binding will fail.
        _binding = null
        super.onDestroyView()
    }
}
