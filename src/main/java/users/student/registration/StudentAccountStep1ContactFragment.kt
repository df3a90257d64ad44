/*
 * Collects the email and phone for the first registration step and writes every keystroke into the
 * view model shared by the host activity. An observer copies stored values back into the fields,
 * so a re-created view shows what was typed earlier. The binding exists only between onCreateView
 * and onDestroyView.
 */
package users.student.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talbevio.campus.databinding.FragmentStudentAccountStep1ContactBinding

class StudentAccountStep1ContactFragment : Fragment() {

    private var _binding: FragmentStudentAccountStep1ContactBinding? = null
    /**
     * Throws if used outside the view's lifetime.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so every step fragment reads and writes the same form.
     */
    private val viewModel: StudentAccountRegistrationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStudentAccountStep1ContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text is stored as an empty string, which step 0 validation reports as
                // "Enter email".
                viewModel.setEmail(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setPhone(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Push model values back only into fields the user is not currently editing
        viewModel.formData.observe(viewLifecycleOwner) { d ->
            if (binding.etEmail.text.toString() != d.email && !binding.etEmail.hasFocus()) {
                // setText fires the watcher, which stores the same text again; the next observer
                // pass then finds the text equal and stops.
                binding.etEmail.setText(d.email)
            }
            if (binding.etPhone.text.toString() != d.phone && !binding.etPhone.hasFocus()) {
                binding.etPhone.setText(d.phone)
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view be freed while the fragment lives on.
        _binding = null
        super.onDestroyView()
    }
}
