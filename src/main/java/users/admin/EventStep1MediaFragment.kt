/*
 * Poster step of event creation: lets the user pick an image and shows it as the event poster. The
 * button opens the system content picker for images, and the chosen uri goes to the view model
 * shared with the hosting activity. The formData observer then redraws the preview from the model,
 * so the picker never writes to the image view directly. The binding exists only between
 * onCreateView and onDestroyView.
 */
package users.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.talbevio.campus.databinding.FragmentEventStep1MediaBinding

/**
 * Poster step: the picked image goes to the view model as the poster uri.
 */
class EventStep1MediaFragment : Fragment() {

    private var _binding: FragmentEventStep1MediaBinding? = null
    private val binding get() = _binding!!

    /**
     * activityViewModels shares one EventCreationViewModel with the other step fragments in the
     * same activity, so values set here reach them.
     */
    private val viewModel: EventCreationViewModel by activityViewModels()

    /**
     * Registered as a property initializer, before the fragment is created, as the activity result
     * API requires.
     */
    private val pickPoster = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        // A cancelled pick returns null and keeps the current poster.
        if (uri != null) viewModel.setPosterUri(uri)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventStep1MediaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnUploadPoster.setOnClickListener { pickPoster.launch("image/*") }

        viewModel.formData.observe(viewLifecycleOwner) { data ->
            // A newly picked poster wins over the stored one of an edited event.
            val poster = data.posterUri ?: data.posterUrl
            if (poster.isNullOrEmpty()) {
                binding.ivEventPoster.visibility = View.GONE
                binding.posterPlaceholder.visibility = View.VISIBLE
            } else {
                binding.ivEventPoster.visibility = View.VISIBLE
                binding.posterPlaceholder.visibility = View.GONE
                // centerCrop fills the view and trims the image edges that do not fit.
                Glide.with(this).load(poster).centerCrop().into(binding.ivEventPoster)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view tree; binding throws if used
        // after this.
        _binding = null
    }
}
