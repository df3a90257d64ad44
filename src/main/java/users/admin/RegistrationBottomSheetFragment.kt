/*
 * Shows one event's registrations in a bottom sheet. The event id and title come from arguments
 * set by newInstance. Once the view exists, the fragment fills a shared list from
 * RegistrationRepositoryFirestore, sorts it, and tells the adapter to redraw. The adapter reads
 * that same list instance, so changes to it appear only after a notify call. Tapping a row opens
 * the detail sheet for that student in this event.
 */
package users.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.BottomSheetRegistrationsBinding
import com.talbevio.campus.databinding.ItemRegistrationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import data.repository.RegistrationRepositoryFirestore

class RegistrationBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: BottomSheetRegistrationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the repository callbacks touch it, so
     * they return at once when the reply arrives after the view is gone.
     */
    private val binding get() = _binding!!
    private val registrationList = ArrayList<RegistrationModel>()
    private lateinit var adapter: RegistrationAdapter
    private lateinit var eventId: String

    companion object {
        /**
         * Passing values through arguments rather than constructor fields lets them survive when
         * the system recreates the fragment.
         */
        fun newInstance(eventId: String, title: String): RegistrationBottomSheetFragment {
            val fragment = RegistrationBottomSheetFragment()
            val args = Bundle()
            args.putString("eventId", eventId)
            args.putString("title", title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run in onCreate, before the dialog is built, or the custom style is not
        // applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        _binding = BottomSheetRegistrationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no eventId the method returns early, so no list is set up and no fetch runs.
        eventId = arguments?.getString("eventId") ?: return

        val title = arguments?.getString("title") ?: "Registrations"

        binding.tvSheetTitle.text = title
        setupRecyclerView()
        fetchRegistrations()
    }

    private fun setupRecyclerView() {
        // The adapter keeps a reference to registrationList itself, not a copy, so later fills and
        // sorts show up after a notify.
        adapter = RegistrationAdapter(registrationList)
        binding.rvRegistrations.layoutManager = LinearLayoutManager(context)
        binding.rvRegistrations.adapter = adapter
    }

    private fun fetchRegistrations() {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvEmptyState.visibility = View.GONE
        // Clearing first keeps a repeat fetch from adding rows on top of the old ones.
        registrationList.clear()

        RegistrationRepositoryFirestore.getByEvent(
            eventId,
            onResult = { qs ->
                if (_binding == null) return@getByEvent
                for (doc in qs.documents) {
                    // Documents that toObject cannot map to a RegistrationModel (null) are
                    // skipped.
                    val reg = doc.toObject(RegistrationModel::class.java)
                    if (reg != null) {
                        // Ensure enrollment is populated from doc id if missing
                        if (reg.enrollment.isEmpty()) {
                            // The Firestore document id stands in for the enrollment field when
                            // that field is blank.
                            reg.enrollment = doc.id
                        }
                        registrationList.add(reg)
                    }
                }

                // Sort in memory: newest first
                if (registrationList.size > 1) {
                    // Timestamps 100, 300 and 200 end up in the order 300, 200, 100.
                    registrationList.sortByDescending { it.timestamp }
                }

                binding.progressBar.visibility = View.GONE
                adapter.notifyDataSetChanged()

                binding.tvEmptyState.visibility =
                    if (registrationList.isEmpty()) View.VISIBLE else View.GONE
            },
            onError = { e ->
                if (_binding == null) return@getByEvent
                binding.progressBar.visibility = View.GONE
                Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        )
    }


    /**
     * The view and its binding are freed here, but the fragment may live on, which is why the
     * callbacks check _binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * This is an inner class so it can read eventId and childFragmentManager from the fragment.
     */
    inner class RegistrationAdapter(private val list: List<RegistrationModel>) : RecyclerView.Adapter<RegistrationAdapter.VH>() {
        inner class VH(val b: ItemRegistrationBinding) : RecyclerView.ViewHolder(b.root)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(ItemRegistrationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val reg = list[position]
            holder.b.tvEnrollment.text = reg.enrollment
            holder.b.tvDetails.text = "${reg.branch} • ${reg.year}"

            // Any other status is shown in upper case, for example "confirmed" becomes
            // "CONFIRMED".
            holder.b.tvStatus.text = reg.status.uppercase()

            // For "checked_in", the text is replaced with "ATTENDED" and given a fixed text color.
            if (reg.status == "checked_in") {
                holder.b.tvStatus.setTextColor(0xFF2E7D32.toInt())
                holder.b.tvStatus.text = "ATTENDED"
            }

            holder.b.root.setOnClickListener {
                // Using childFragmentManager ties the detail sheet to this sheet instead of to the
                // activity.
                StudentRegistrationDetailBottomSheet.newInstance(eventId, reg.enrollment)
                    .show(childFragmentManager, "STUDENT_DETAIL_SHEET")
            }
        }
    }
}
