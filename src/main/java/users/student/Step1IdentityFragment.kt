/*
 * Collects the identity part of a registration: enrollment number, course, branch and year,
 * pushing each choice into an activity-scoped EventRegistrationViewModel as it is made. Picking a
 * course rebuilds the year list and shows or hides the branch field, and MCA and MTech hide it and
 * store "NA". An observer on registrationData writes saved values back into the widgets whenever
 * they differ, so the form refills after its view is rebuilt. validate() checks the on-screen text
 * rather than the view model and marks each failing field with an error.
 */
package users.student

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talbevio.campus.databinding.FragmentRegisterStep1IdentityBinding

class Step1IdentityFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView. The binding getter throws
     * outside that window, so validate() must only be called while the view exists.
     */
    private var _binding: FragmentRegisterStep1IdentityBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so the same instance and its data outlive this fragment's
     * view and are shared with any fragment of that activity that uses activityViewModels.
     */
    private val viewModel: EventRegistrationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterStep1IdentityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCourseDropdown()
        setupBranchDropdown()
        setupListeners()
        // Runs after the adapters and listeners are set, so a restored course can rebuild the year
        // list through handleCourseSelection.
        restoreData()
    }

    private fun setupCourseDropdown() {
        val courses = listOf("BE / BTech", "MCA", "MTech")
        binding.etCourse.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, courses))
        binding.etCourse.setOnItemClickListener { _, _, position, _ ->
            val course = courses[position]
            viewModel.setCourse(course)
            handleCourseSelection(course)
            // The year choices were just rebuilt for this course: the old year is cleared
            viewModel.setYear("")
        }
    }

    /**
     * Any course other than MCA or MTech, including an empty one passed from restoreData, takes
     * the four-year path and shows the branch field. For example, "MTech" gives two year choices
     * and sets the branch to "NA".
     */
    private fun handleCourseSelection(course: String) {
        if (course == "MCA" || course == "MTech") {
            setupYearDropdown(listOf("First Year", "Second Year"))
            disableBranch()
        } else { // BE / BTech
            setupYearDropdown(listOf("First Year", "Second Year", "Third Year", "Final Year"))
            enableBranch()
        }
    }

    private fun setupYearDropdown(years: List<String>) {
        binding.etYear.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, years))
        // The listener captures this years list, so each rebuild replaces both the adapter and the
        // list that the position indexes into.
        binding.etYear.setOnItemClickListener { _, _, position, _ ->
            viewModel.setYear(years[position])
        }
    }

    private fun setupBranchDropdown() {
        val branches = listOf("CSE", "IT", "ENTC", "Mechanical", "Civil", "Electrical")
        binding.etBranch.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, branches))
        binding.etBranch.setOnItemClickListener { _, _, position, _ ->
            viewModel.setBranch(branches[position])
        }
    }

    private fun disableBranch() {
        // Set branch to "NA" in view model
        viewModel.setBranch("NA")
        binding.layoutBranch.visibility = View.GONE
        binding.dividerBranch.visibility = View.GONE
        // Clears any branch shown before, leaving the hidden field empty while the view model
        // holds "NA".
        binding.etBranch.setText("")
    }

    private fun enableBranch() {
        binding.layoutBranch.visibility = View.VISIBLE
        binding.dividerBranch.visibility = View.VISIBLE
    }

    private fun setupListeners() {
        binding.etEnrollment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stores the trimmed, upper-cased text on every keystroke, so " ab123456 " is
                // saved as "AB123456".
                viewModel.setEnrollment(s.toString().trim().uppercase())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun restoreData() {
        viewModel.registrationData.observe(viewLifecycleOwner) { data ->
            if (binding.etEnrollment.text.toString().trim().uppercase() != data.enrollment) {
                // Each field is written only when it differs from the view model; the enrollment
                // is compared as the TextWatcher stores it, so typing is not rewritten. Setting the
                // enrollment text fires the TextWatcher, which updates the view model and calls
                // this observer again, so without the comparison it would loop.
                binding.etEnrollment.setText(data.enrollment)
                
                // If restored with a value, make read-only and visually distinct
                if (!data.enrollment.isNullOrBlank()) {
                    // Nothing in this class re-enables the field, so a restored enrollment stays
                    // locked for the life of this view.
                    binding.etEnrollment.isEnabled = false
                    binding.etEnrollment.alpha = 0.6f
                }
            }
            if (binding.etCourse.text.toString() != data.course) {
                // The false argument keeps the dropdown from filtering and opening its list while
                // text is restored.
                binding.etCourse.setText(data.course, false)
                // Rebuilds the year choices and the branch visibility, because the course click
                // listener that normally does this does not fire on setText.
                handleCourseSelection(data.course)
            }
            // A stored "NA" is never written into the field, so the hidden branch stays empty.
            if (binding.etBranch.text.toString() != data.branch && data.branch != "NA") {
                binding.etBranch.setText(data.branch, false)
            }
            if (binding.etYear.text.toString() != data.year) {
                binding.etYear.setText(data.year, false)
            }
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so all errors show at once. It
     * returns true only when none failed, and it clears the errors of fields that now pass.
     */
    fun validate(): Boolean {
        var isValid = true
        
        // Enrollment validation (strict format)
        val enrollment = binding.etEnrollment.text.toString().trim().uppercase()
        if (enrollment.isEmpty()) {
            binding.tilEnrollment.error = "Enrollment number is required"
            isValid = false
        } else if (!isValidEnrollmentFormat(enrollment)) {
            binding.tilEnrollment.error = "Invalid enrollment format"
            isValid = false
        } else {
            binding.tilEnrollment.error = null
        }
        
        // Course validation
        val course = binding.etCourse.text.toString().trim()
        if (course.isEmpty()) {
            binding.tilCourse.error = "Please select your course"
            isValid = false
        } else {
            binding.tilCourse.error = null
        }
        
        // Branch validation (skipped for MCA and MTech, where the branch field is hidden)
        if (course != "MCA" && course != "MTech") {
            val branch = binding.etBranch.text.toString().trim()
            if (branch.isEmpty()) {
                binding.tilBranch.error = "Please select your branch"
                isValid = false
            } else {
                binding.tilBranch.error = null
            }
        }
        
        // Year validation
        val year = binding.etYear.text.toString().trim()
        if (year.isEmpty()) {
            binding.tilYear.error = "Please select your year"
            isValid = false
        } else {
            binding.tilYear.error = null
        }
        
        return isValid
    }
    private fun isValidEnrollmentFormat(enrollment: String): Boolean {
        // Alphanumeric, 6-12 characters
        val regex = Regex("^[A-Z0-9]{6,12}$")
        // For example, "AB12345" passes, while "ABC12" (five characters) and "AB-1234" (hyphen)
        // fail. validate upper-cases the text first, so lower-case letters never reach this check.
        return regex.matches(enrollment)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding views that no longer exist
        // once the view is destroyed.
        _binding = null
    }
}
