/*
 * Binds the profile step's five text fields to the activity-scoped account model in both
 * directions. Each edit is pushed to the matching setter, and each formData emission is written
 * back into the fields. fill guards the way back, so writing a field neither re-fires its watcher
 * with the same text nor overwrites what the user is typing. The watchers are attached before the
 * observer, so values restored from the model also pass through the setters.
 */
package users.student.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talbevio.campus.databinding.FragmentStudentAccountStep3ProfileBinding

/**
 * Third account step: address, date of birth, mobile and password.
 */
class StudentAccountStep3ProfileFragment : Fragment() {

    private var _binding: FragmentStudentAccountStep3ProfileBinding? = null
    private val binding get() = _binding!!

    private val viewModel: StudentAccountRegistrationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStudentAccountStep3ProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null text is sent as the empty string, so the model never receives null.
        binding.etAddress.doOnTextChanged { text, _, _, _ -> viewModel.setAddress(text?.toString().orEmpty()) }
        binding.etDob.doOnTextChanged { text, _, _, _ -> viewModel.setDob(text?.toString().orEmpty()) }
        binding.etMobile.doOnTextChanged { text, _, _, _ -> viewModel.setMobile(text?.toString().orEmpty()) }
        binding.etPassword.doOnTextChanged { text, _, _, _ -> viewModel.setPassword(text?.toString().orEmpty()) }
        binding.etConfirmPassword.doOnTextChanged { text, _, _, _ -> viewModel.setConfirmPassword(text?.toString().orEmpty()) }

        // Fill the fields from the model, skipping ones that already hold the value or are being
        // edited, so setText does not echo back through the watchers.
        viewModel.formData.observe(viewLifecycleOwner) { d ->
            fill(binding.etAddress, d.address)
            fill(binding.etDob, d.dob)
            fill(binding.etMobile, d.mobile)
            fill(binding.etPassword, d.password)
            fill(binding.etConfirmPassword, d.confirmPassword)
        }
    }

    /**
     * Writes only when the text differs and the field is unfocused. For example, a model value of
     * "12 Main" against a focused field holding "12 Mai" leaves the field untouched.
     */
    private fun fill(field: EditText, value: String) {
        if (field.text.toString() != value && !field.hasFocus()) {
            field.setText(value)
        }
    }

    /**
     * Dropping the binding releases the destroyed views; the model keeps the typed values for when
     * the view is rebuilt.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
