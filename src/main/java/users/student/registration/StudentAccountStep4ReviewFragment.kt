/*
 * Shows a read-only summary of the registration data held in the shared view model and refreshes
 * every field each time formData emits. The binding exists only between onCreateView and
 * onDestroyView, and the observer is tied to viewLifecycleOwner, so updates stop once the view is
 * torn down.
 */
package users.student.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.talbevio.campus.databinding.FragmentStudentAccountStep4ReviewBinding

class StudentAccountStep4ReviewFragment : Fragment() {

    private var _binding: FragmentStudentAccountStep4ReviewBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val viewModel: StudentAccountRegistrationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStudentAccountStep4ReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.formData.observe(viewLifecycleOwner) { d ->
            // --- 1. Verification ---
            binding.tvReviewEmailVal.text = d.email.ifBlank { "—" }
            // A blank phone shows a dash; otherwise "9876543210" becomes "+91 9876543210".
            binding.tvReviewPhoneVal.text = if (d.phone.isNotBlank()) "+91 ${d.phone}" else "—"

            // --- 2. Academic & Personal ---
            binding.tvReviewEnrollmentVal.text = d.enrollment.ifBlank { "—" }
            binding.tvReviewNameVal.text = d.name.ifBlank { "—" }
            
            // Blank parts are dropped so no separator dangles: course "B.Tech", branch "", year
            // "2" gives "B.Tech • 2".
            val course = listOf(d.course, d.branch, d.year).filter { it.isNotBlank() }.joinToString(" • ")
            binding.tvReviewCourseVal.text = course.ifBlank { "—" }
            
            binding.tvReviewAddressVal.text = d.address.ifBlank { "—" }
            binding.tvReviewDobVal.text = d.dob.ifBlank { "—" }

            // --- 3. Credentials ---
            binding.tvReviewMobileVal.text = if (d.mobile.isNotBlank()) "+91 ${d.mobile}" else "—"
            // The password itself is never shown; a fixed placeholder appears only when it has at
            // least 6 characters and equals the confirmation, otherwise a dash.
            binding.tvReviewPasswordVal.text = if (d.password.length >= 6 && d.password == d.confirmPassword) "••••••" else "—"
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
