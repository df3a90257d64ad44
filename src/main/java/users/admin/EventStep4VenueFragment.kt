/*
 * Venue step of event creation: a dropdown offers fixed venues plus Other, and choosing Other
 * reveals a text field for a typed venue. Both the dropdown and the custom field write the chosen
 * venue into the shared view model. The formData observer shows the venue in a label and sets the
 * dropdown and custom field to match the model, so a venue already held in the model appears in
 * the controls.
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
import com.talbevio.campus.databinding.FragmentEventStep4VenueBinding

/**
 * Venue step: a venue from the list, or "Other" with the venue typed in the custom field.
 */
class EventStep4VenueFragment : Fragment() {

    private var _binding: FragmentEventStep4VenueBinding? = null
    private val binding get() = _binding!!

    private val viewModel: EventCreationViewModel by activityViewModels()

    /**
     * The observer treats any venue that matches none of these entries as a custom one.
     */
    private val venues = arrayOf("Main Auditorium", "Seminar Hall", "Conference Room", "Sports Ground", OTHER)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventStep4VenueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actvVenue.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, venues))
        binding.actvVenue.setOnItemClickListener { _, _, position, _ ->
            val venue = venues[position]
            if (venue == OTHER) {
                binding.layoutCustomVenue.visibility = View.VISIBLE
                // Choosing Other sends whatever is already typed, which may be empty.
                viewModel.setVenue(binding.etCustomVenue.text?.toString() ?: "")
            } else {
                binding.layoutCustomVenue.visibility = View.GONE
                viewModel.setVenue(venue)
            }
        }
        // Hidden before the observer is registered, so the observer can show it again for a custom
        // venue.
        binding.layoutCustomVenue.visibility = View.GONE

        binding.etCustomVenue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing is forwarded only while the dropdown reads Other, so leftover custom text
                // cannot replace a listed venue.
                if (binding.actvVenue.text.toString() == OTHER) viewModel.setVenue(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        viewModel.formData.observe(viewLifecycleOwner) { data ->
            binding.tvLocationName.text = data.venue
            // An empty venue leaves the dropdown and custom field as they are.
            if (data.venue.isEmpty()) return@observe
            if (data.venue in venues) {
                // Passing false sets the text without filtering, so no suggestion list opens.
                if (binding.actvVenue.text.toString() != data.venue) binding.actvVenue.setText(data.venue, false)
            } else {
                // A venue not in the list (e.g. of an edited event) is shown as a custom one.
                if (binding.actvVenue.text.toString() != OTHER) binding.actvVenue.setText(OTHER, false)
                binding.layoutCustomVenue.visibility = View.VISIBLE
                // Rewritten only when different, because setText would fire the watcher again and
                // reset the cursor.
                if (binding.etCustomVenue.text.toString() != data.venue) binding.etCustomVenue.setText(data.venue)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val OTHER = "Other"
    }
}
