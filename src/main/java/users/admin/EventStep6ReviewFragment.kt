package users.admin

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.talbevio.campus.databinding.FragmentEventStep6ReviewBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Final step of the event wizard; it shows a read-only summary of the shared form data and links
 * back to earlier steps for edits.
 */
class EventStep6ReviewFragment : Fragment() {

    private var _binding: FragmentEventStep6ReviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    // Access the single ViewModel from the host Activity
    private val viewModel: EventCreationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentEventStep6ReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
    }

    private fun setupClickListeners() {
        // Navigate back to the specific Step from the section headers
        binding.btnEditBasics.setOnClickListener { navigateToStep(0) } // Index 0: Step 1 (Basic Info)
        // Step indexes must match the positions in EventStepperAdapter, so reordering the pager
        // means updating these numbers.
        binding.btnEditLogistics.setOnClickListener { navigateToStep(2) } // Index 2: Step 3 (Schedule)
        binding.btnEditRegistration.setOnClickListener { navigateToStep(4) } // Index 4: Step 5 (Registration Details)
    }

    // Helper function to safely call the navigation method in the parent Activity
    private fun navigateToStep(step: Int) {
        (activity as? CreateEventActivity)?.navigateToStep(step)
    }

    private fun observeViewModel() {
        // Observe the Single Source of Truth for all event data
        viewModel.formData.observe(viewLifecycleOwner) { data ->

            // 1. Update Basic Info (Title, Category)
            binding.tvPreviewTitle.text = data.title.ifEmpty { "Untitled Event" }
            binding.tvPreviewCategory.text = data.category.ifEmpty { "Category Not Set" }

            // 2. Update Banner
            data.posterUri?.let { uriString ->
                val uri = Uri.parse(uriString)
                // Only loads when a poster exists, so a previously shown image is not cleared if
                // posterUri becomes null.
                Glide.with(this).load(uri).centerCrop().into(binding.ivPreviewPoster)
            }

            // 3. Update Logistics (Date, Time, Venue)
            val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            // Formats are rebuilt on every emission because SimpleDateFormat is not thread-safe
            // and the locale may change.
            val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

            // Zero marks an unset time; both ends must be set, otherwise a range would show the
            // epoch date.
            if (data.startTime != 0L && data.endTime != 0L) {
                // Display range for days
                binding.tvPreviewDate.text = "${dateFormat.format(Date(data.startTime))} - ${dateFormat.format(Date(data.endTime))}"
                // Display range for time
                binding.tvPreviewTime.text = "${timeFormat.format(Date(data.startTime))} - ${timeFormat.format(Date(data.endTime))}"
            } else {
                binding.tvPreviewDate.text = "Date not set"
                binding.tvPreviewTime.text = "Time not set"
            }

            binding.tvPreviewVenue.text = data.venue.ifEmpty { "Location not set" }

            // 4. Update Registration Details (Price, Capacity)
            binding.tvPreviewPrice.text = if (data.isFeeWaiver || !(data.fee > 0.0)) "Free" else "₹${data.fee}"
            binding.tvPreviewCapacity.text = "${data.capacity} Seats"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding because the fragment can outlive its view, which would otherwise
        // leak.
        _binding = null
    }
}
