package users.student.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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

        watch(binding.etAddress) { viewModel.setAddress(it) }
        watch(binding.etDob) { viewModel.setDob(it) }
        watch(binding.etMobile) { viewModel.setMobile(it) }
        watch(binding.etPassword) { viewModel.setPassword(it) }
        watch(binding.etConfirmPassword) { viewModel.setConfirmPassword(it) }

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

    private fun watch(field: EditText, setter: (String) -> Unit) {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setter(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun fill(field: EditText, value: String) {
        if (field.text.toString() != value && !field.hasFocus()) {
            field.setText(value)
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
