/*
 * Keeps the terms checkbox and the activity-scoped registration model in step. The box is first
 * set from isTermsAccepted, and each later toggle is written back through setTermsAccepted.
 */
package users.student

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talbevio.campus.databinding.FragmentRegisterStep3ConfirmBinding

/**
 * Last registration step: the student accepts the terms.
 */
class Step3FinalConfirmFragment : Fragment() {

    private var _binding: FragmentRegisterStep3ConfirmBinding? = null
    private val binding get() = _binding!!

    private val viewModel: EventRegistrationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterStep3ConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The box is set before the listener is attached, so restoring the state does not call
        // setTermsAccepted. A null value counts as not accepted.
        binding.cbTerms.isChecked = viewModel.isTermsAccepted.value == true
        binding.cbTerms.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTermsAccepted(isChecked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the destroyed views; the model keeps the accepted state for
        // when the view is rebuilt.
        _binding = null
    }
}
