/*
 * Shows the event held by the shared registration model. The fragment inflates its binding, then
 * observes eventDetails for as long as its view lives, copying the title, category, venue and
 * formatted start time into the text views. The model is scoped to the host activity, so every
 * registration step reads and writes the same instance.
 */
package users.student

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talbevio.campus.databinding.FragmentRegisterStep2EventConfirmBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Second registration step: shows the event the student is registering for.
 */
class Step2EventConfirmFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentRegisterStep2EventConfirmBinding? = null
    private val binding get() = _binding!!

    private val viewModel: EventRegistrationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterStep2EventConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never read after _binding is cleared. A null value leaves the views as they were.
        viewModel.eventDetails.observe(viewLifecycleOwner) { details ->
            if (details == null) return@observe
            binding.tvEventTitle.text = details.title
            binding.tvCategory.text = details.category
            binding.tvVenue.text = details.venue
            // startTime is used as epoch milliseconds; zero or a negative value leaves the date
            // empty, so 0 shows "" and not a formatted date.
            binding.tvDate.text = if (details.startTime > 0) {
                SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(details.startTime))
            } else {
                ""
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
