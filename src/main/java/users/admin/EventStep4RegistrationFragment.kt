/*
 * Registration step of event creation: each text field and the fee waiver switch push their value
 * into the shared view model as it changes, and the formData observer writes model values back
 * into the controls. The capacity pills only set the capacity text, which then reaches the model
 * through that field's watcher. Capacity and fee are parsed from the text, and empty or unparsable
 * text is stored as zero.
 */
package users.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talbevio.campus.databinding.FragmentEventStep4RegistrationBinding

/**
 * Registration step: rules, capacity (typed or from the pills), contact mobile, fee and fee waiver.
 */
class EventStep4RegistrationFragment : Fragment() {

    private var _binding: FragmentEventStep4RegistrationBinding? = null
    private val binding get() = _binding!!

    private val viewModel: EventCreationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventStep4RegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etRules.doOnTextChanged { text, _, _, _ -> viewModel.setRules(text?.toString().orEmpty()) }
        // Text that is not a number counts as 0 (not set).
        binding.etCapacity.doOnTextChanged { text, _, _, _ -> viewModel.setCapacity(text?.toString().orEmpty().trim().toIntOrNull() ?: 0) }
        binding.etContactMobile.doOnTextChanged { text, _, _, _ -> viewModel.setContactMobile(text?.toString().orEmpty()) }
        // Parsed like capacity but as a Double; for example, 12.5 is stored as 12.5 and abc as
        // 0.0.
        binding.etFee.doOnTextChanged { text, _, _, _ -> viewModel.setFee(text?.toString().orEmpty().trim().toDoubleOrNull() ?: 0.0) }

        // Setting the text fires the capacity watcher, so the pills use the same parse and setter
        // as typing.
        binding.pill50.setOnClickListener { binding.etCapacity.setText("50") }
        binding.pill100.setOnClickListener { binding.etCapacity.setText("100") }
        binding.pill250.setOnClickListener { binding.etCapacity.setText("250") }
        // The form takes at most 5000 seats, so "unlimited" is that limit.
        binding.pillUnlimited.setOnClickListener { binding.etCapacity.setText("5000") }

        binding.swFeeWaiver.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setFeeWaiver(isChecked)
        }

        // Fields are rewritten only when they differ from the model, so the watchers do not loop.
        viewModel.formData.observe(viewLifecycleOwner) { data ->
            if (binding.etRules.text.toString() != data.rules) binding.etRules.setText(data.rules)
            // Compared by parsed value, not by text. An empty field and capacity 0 both give 0, so
            // an empty field is not filled with 0, and a typed 050 is kept because it equals 50.
            if ((binding.etCapacity.text.toString().trim().toIntOrNull() ?: 0) != data.capacity) {
                binding.etCapacity.setText(data.capacity.toString())
            }
            if (binding.etContactMobile.text.toString() != data.contactMobile) {
                binding.etContactMobile.setText(data.contactMobile)
            }
            // In the same way, a typed 1.50 equals a fee of 1.5 and is left as typed rather than
            // rewritten.
            if ((binding.etFee.text.toString().trim().toDoubleOrNull() ?: 0.0) != data.fee) {
                binding.etFee.setText(data.fee.toString())
            }
            // Setting isChecked fires the switch listener, which sends the same value back; this
            // inequality check stops that echo after one round.
            if (binding.swFeeWaiver.isChecked != data.isFeeWaiver) binding.swFeeWaiver.isChecked = data.isFeeWaiver
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
