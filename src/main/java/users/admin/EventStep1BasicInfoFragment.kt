/*
 * Holds the first step of the event creation form: name, category, organizer and description, all
 * kept in an EventCreationViewModel shared through the activity. Edits flow out through text
 * watchers and the dropdown listener into the view model's setters. Values flow back in through
 * the formData observer, which writes to a view only when its text differs. The binding exists
 * only between onCreateView and onDestroyView.
 */
package users.admin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talbevio.campus.databinding.FragmentEventStep1BasicInfoBinding

class EventStep1BasicInfoFragment : Fragment() {

    private var _binding: FragmentEventStep1BasicInfoBinding? = null
    /**
     * Throws if used after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so other steps in the same activity see the same instance and its
     * data.
     */
    private val viewModel: EventCreationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventStep1BasicInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // Category dropdown
        val categories = arrayOf("Technical", "Cultural", "Sports", "Workshop", "Seminar", "Other")
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, categories)
        binding.actvCategory.setAdapter(adapter)

        // Listeners
        binding.etEventName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setTitle(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.actvCategory.setOnItemClickListener { _, _, position, _ ->
            viewModel.setCategory(categories[position])
        }

        binding.etOrganizer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setOrganizer(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s?.length ?: 0
                // Only updates the label; for example, 42 characters show "42 / 500".
                binding.tvDescCount.text = "$length / 500"
                viewModel.setDescription(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun observeViewModel() {
        // setText fires the watchers above, which call the view model's setters again. The
        // comparison skips that round trip when the field already holds the value, and avoids
        // resetting the cursor while the user types.
        viewModel.formData.observe(viewLifecycleOwner) { data ->
            if (binding.etEventName.text.toString() != data.title) {
                binding.etEventName.setText(data.title)
            }
            if (binding.actvCategory.text.toString() != data.category) {
                // Passing false turns off filtering, so restoring a saved category doesn't run the
                // adapter's filter.
                binding.actvCategory.setText(data.category, false)
            }
            if (binding.etOrganizer.text.toString() != data.organizer) {
                binding.etOrganizer.setText(data.organizer)
            }
            if (binding.etDescription.text.toString() != data.description) {
                binding.etDescription.setText(data.description)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding
        // destroyed views.
        _binding = null
    }
}
