/*
 * Shows administrators a live, searchable list of events from the Firestore collection
 * talbevio_events, newest first, and lets them open or delete each event. A snapshot listener
 * rebuilds fullEventList from every snapshot. filterEvents then copies the matching subset into
 * displayedEventList, which the adapter holds by reference and draws. Search input goes through
 * filterEvents, while swipe refresh and error retry go through loadEvents. Errors replace the list
 * with an error empty state and a dialog. Deletion only writes to Firestore, and the listener then
 * drops the row.
 */
package users.admin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityAdminEventListBinding
import com.talbevio.campus.databinding.ItemAdminEventBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import users.student.model.EventModel
import users.utils.ImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdminEventListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAdminEventListBinding
    /**
     * Holds the single active Firestore snapshot subscription; loadEvents replaces it and
     * onDestroy removes it.
     */
    private var eventsListener: ListenerRegistration? = null
    private lateinit var adapter: AdminEventAdapter
    /**
     * Every event from the latest snapshot, unfiltered, rebuilt from scratch on each snapshot.
     */
    private val fullEventList = mutableListOf<EventModel>()
    /**
     * The subset currently shown. The adapter keeps this exact list object, so it must be changed
     * in place and never reassigned.
     */
    private val displayedEventList = mutableListOf<EventModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminEventListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupRecyclerView must create the adapter before setupSearch and loadEvents, because
        // both lead to filterEvents, which calls notifyDataSetChanged on the lateinit adapter.
        setupToolbar()
        setupRecyclerView()
        setupSearch()
        loadEvents()

        // A swipe refresh re-subscribes, and the spinner stays until the new listener delivers a
        // snapshot or an error.
        binding.swipeRefresh.setOnRefreshListener {
            loadEvents()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener made in onCreate (or on refresh) lives until here, so the list keeps
        // receiving live updates while another screen is open.
        eventsListener?.remove()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun setupRecyclerView() {
        // A row tap opens the detail screen with the event id as EVENT_ID and animates the tapped
        // poster view as the shared element named poster_transition. The delete button goes
        // through a confirmation dialog first.
        adapter = AdminEventAdapter(displayedEventList, { event, sharedView ->
            val intent = Intent(this@AdminEventListActivity, AdminEventDetailActivity::class.java).apply {
                putExtra("EVENT_ID", event.eventId)
            }
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this@AdminEventListActivity, sharedView, "poster_transition")
            startActivity(intent, options.toBundle())
        }, { event ->
            showDeleteConfirm(event)
        })
        binding.rvEvents.layoutManager = LinearLayoutManager(this)
        binding.rvEvents.adapter = adapter
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Filtering runs on every keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterEvents(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Matches the trimmed query case-insensitively against title, category or venue; for example '
     * jazz ' matches a venue 'Jazz Hall'. A blank or whitespace-only query shows the full list.
     */
    private fun filterEvents(query: String) {
        val filtered = if (query.trim().isEmpty()) fullEventList
        else fullEventList.filter {
            it.title.contains(query.trim(), ignoreCase = true) ||
                    it.category.contains(query.trim(), ignoreCase = true) ||
                    it.venue.contains(query.trim(), ignoreCase = true)
        }
        // Clear-then-addAll keeps the list instance the adapter reads. filtered may be
        // fullEventList itself, which is a different object, so clearing here does not empty the
        // source.
        displayedEventList.clear()
        displayedEventList.addAll(filtered)
        adapter.notifyDataSetChanged()
    }

    private fun loadEvents() {
        binding.progressBar.visibility = android.view.View.VISIBLE
        binding.tvEmptyState.visibility = android.view.View.GONE

        try {
            val firestore = FirebaseFirestore.getInstance()
            // Removing the previous registration first keeps refreshes from stacking listeners
            // that would each rebuild the list.
            eventsListener?.remove()
            // Firestore leaves documents without a createdAt field out of this orderBy query, so
            // such events never reach the list.
            eventsListener = firestore.collection("talbevio_events")
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .addSnapshotListener { snapshots, e ->
                    if (e != null) {
                        // A listener error stops this callback. fullEventList keeps its old
                        // contents, but handleError switches the screen to the error state.
                        val errorMessage = getString(R.string.error_network, e.message)
                        handleError(errorMessage)
                        return@addSnapshotListener
                    }

                    try {
                        // Each snapshot carries the whole result set, so the list is cleared and
                        // rebuilt rather than patched.
                        fullEventList.clear()
                        snapshots?.documents?.forEach { doc ->
                            val map = doc.data ?: return@forEach
                            // Missing or mistyped fields fall back to empty strings, 0, 0.0 or
                            // false. Numeric fields accept any Number, so a stored capacity of
                            // 120.0 becomes 120 and a Long fee of 50 becomes 50.0. Times accept a
                            // Firestore Timestamp, converted to epoch milliseconds, or a raw Long;
                            // anything else becomes 0L.
                            val event = EventModel(
                                eventId                 = doc.id,
                                title                   = map["title"]?.toString()           ?: "",
                                category                = map["category"]?.toString()        ?: "",
                                organizer               = map["organizer"]?.toString()       ?: "",
                                description             = map["description"]?.toString()      ?: "",
                                venue                   = map["venue"]?.toString()           ?: "",
                                rules                   = map["rules"]?.toString()           ?: "",
                                contactMobile           = map["contactMobile"]?.toString()   ?: "",
                                capacity                = (map["capacity"]        as? Number)?.toInt()    ?: 0,
                                registeredCount         = (map["registeredCount"] as? Number)?.toInt()    ?: 0,
                                fee                     = (map["fee"]             as? Number)?.toDouble() ?: 0.0,
                                isFeeWaiver             = map["isFeeWaiver"]      as? Boolean             ?: false,
                                startTime               = when (val st = map["startTime"]) {
                                    is com.google.firebase.Timestamp -> st.toDate().time
                                    is Long -> st
                                    else -> 0L
                                },
                                endTime                 = when (val et = map["endTime"]) {
                                    is com.google.firebase.Timestamp -> et.toDate().time
                                    is Long -> et
                                    else -> 0L
                                },
                                registrationDeadline    = when (val rd = map["registrationDeadline"]) {
                                    is com.google.firebase.Timestamp -> rd.toDate().time
                                    is Long -> rd
                                    else -> 0L
                                },
                                posterUrl               = map["posterUrl"]?.toString()       ?: "",
                                createdAt               = when (val ca = map["createdAt"]) {
                                    is com.google.firebase.Timestamp -> ca.toDate().time
                                    is Long -> ca
                                    else -> 0L
                                }
                            )
                            fullEventList.add(event)
                        }
                        // Reapplies the current search text so a live update keeps the user's
                        // filter.
                        filterEvents(binding.etSearch.text.toString())
                        binding.progressBar.visibility = android.view.View.GONE
                        binding.swipeRefresh.isRefreshing = false
                        // Emptiness is judged on the full list, not the filtered one, so a search
                        // with no matches shows an empty list rather than the 'No Events Found'
                        // view.
                        updateEmptyState(fullEventList.isEmpty())
                    } catch (ex: Exception) {
                        val errorMessage = getString(R.string.error_data_processing, ex.message)
                        handleError(errorMessage)
                    }
                }
        } catch (e: Exception) {
            // Catches failures thrown while setting up the query itself, separate from errors
            // delivered to the listener.
            val errorMessage = getString(R.string.error_initialization, e.message)
            handleError(errorMessage)
        }
    }

    private fun handleError(message: String) {
        // Skipped once the activity is finishing, so no dialog opens over a closing screen.
        // Otherwise the list is hidden even if events were loaded earlier.
        if (!isFinishing) {
            binding.progressBar.visibility = android.view.View.GONE
            binding.swipeRefresh.isRefreshing = false
            updateEmptyState(true, message)
            showErrorDialog(message) { loadEvents() } // Retry reloads the events
        }
    }

    /**
     * With isEmpty true, the empty-state view replaces the list. A non-null errorMessage selects
     * the error text and hides the create button, while null shows the default text and wires the
     * button to CreateEventActivity. The views are looked up inside tvEmptyState, hence the safe
     * calls.
     */
    private fun updateEmptyState(isEmpty: Boolean, errorMessage: String? = null) {
        if (isEmpty) {
            binding.tvEmptyState.visibility = android.view.View.VISIBLE
            binding.rvEvents.visibility = android.view.View.GONE
            
            // Update empty state message if there's an error
            errorMessage?.let { message ->
                val emptyStateMessage = binding.tvEmptyState.findViewById<android.widget.TextView>(R.id.tvEmptyStateMessage)
                val emptyStateSubmessage = binding.tvEmptyState.findViewById<android.widget.TextView>(R.id.tvEmptySubMessage)
                val createButton = binding.tvEmptyState.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnCreateEventEmpty)
                
                emptyStateMessage?.text = "Error Loading Events"
                emptyStateSubmessage?.text = message
                createButton?.visibility = android.view.View.GONE
            } ?: run {
                // Default empty state
                val emptyStateMessage = binding.tvEmptyState.findViewById<android.widget.TextView>(R.id.tvEmptyStateMessage)
                val emptyStateSubmessage = binding.tvEmptyState.findViewById<android.widget.TextView>(R.id.tvEmptySubMessage)
                val createButton = binding.tvEmptyState.findViewById<com.google.android.material.button.MaterialButton>(R.id.btnCreateEventEmpty)
                
                emptyStateMessage?.text = "No Events Found"
                emptyStateSubmessage?.text = "Create your first event to get started"
                createButton?.visibility = android.view.View.VISIBLE
                createButton?.setOnClickListener {
                    startActivity(Intent(this@AdminEventListActivity, CreateEventActivity::class.java))
                }
            }
        } else {
            binding.tvEmptyState.visibility = android.view.View.GONE
            binding.rvEvents.visibility = android.view.View.VISIBLE
        }
    }

    /**
     * OK only dismisses, and a Retry button appears only when retryAction is given.
     */
    private fun showErrorDialog(message: String, retryAction: (() -> Unit)? = null) {
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)

        retryAction?.let {
            dialog.setNegativeButton("Retry") { _, _ -> it() }
        }

        dialog.show()
    }

    /* ── delete ── */
    private fun showDeleteConfirm(event: EventModel) {
        // Nothing is deleted unless Delete is pressed; Cancel just dismisses.
        MaterialAlertDialogBuilder(this)
            .setTitle("Delete Event")
            .setMessage("Are you sure you want to delete '${event.title}'?")
            .setPositiveButton("Delete") { _, _ -> deleteEvent(event.eventId) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun deleteEvent(eventId: String) {
        // The deleted event leaves the screen through the snapshot listener, not through local
        // list edits.
        FirebaseFirestore.getInstance().collection("talbevio_events").document(eventId)
            .delete()
            .addOnSuccessListener { android.widget.Toast.makeText(this, "Event deleted", android.widget.Toast.LENGTH_SHORT).show() }
            .addOnFailureListener { android.widget.Toast.makeText(this, "Failed to delete: ${it.message}", android.widget.Toast.LENGTH_SHORT).show() }
    }

    /* ════════════════════════════════════════════════════════
       ADAPTER
    ════════════════════════════════════════════════════════ */
    inner class AdminEventAdapter(
        private val items: List<EventModel>,
        private val onItemClick: (EventModel, android.view.View) -> Unit,
        private val onDelete: (EventModel) -> Unit
    ) : RecyclerView.Adapter<AdminEventAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemAdminEventBinding)
            : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemAdminEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // items is displayedEventList, so position indexes the currently filtered view.
            val item = items[position]

            holder.binding.tvTitle.text    = item.title
            holder.binding.tvCategory.text = item.category.uppercase()
            holder.binding.tvVenue.text    = item.venue

            // Uses the device locale and time zone, e.g. '05 Mar • 02:30 PM' in English; a
            // startTime of 0L formats as the epoch instant.
            val sdf = SimpleDateFormat("dd MMM • hh:mm a", Locale.getDefault())
            holder.binding.tvDateTime.text = sdf.format(Date(item.startTime))

            holder.binding.tvRegistrationCount.text = "${item.registeredCount} / ${item.capacity}"
            // Percentage by integer division, e.g. 45 registered of 60 gives 4500 / 60 = 75; a
            // capacity of 0 gives 0 instead of dividing by zero.
            val progress = if (item.capacity > 0) (item.registeredCount * 100 / item.capacity) else 0
            holder.binding.progressCapacity.setProgress(progress, true)

            // Poster loading
            if (item.posterUrl.isNotEmpty()) {
                // Only non-empty URLs go to the loader. The dashed placeholder drawable is passed
                // in here and is also set directly when there is no URL.
                ImageLoader.loadEventPoster(
                    context = holder.itemView.context,
                    eventId = item.eventId,
                    posterUrl = item.posterUrl,
                    imageView = holder.binding.ivEventPoster,
                    placeholder = com.talbevio.campus.R.drawable.bg_media_upload_dash
                )
            } else {
                holder.binding.ivEventPoster.setImageResource(com.talbevio.campus.R.drawable.bg_media_upload_dash)
            }

            // Listeners are set on every bind so a recycled holder acts on the item it now shows,
            // not the one it was first bound to.
            holder.itemView.setOnClickListener {
                onItemClick(item, holder.binding.ivEventPoster)
            }
            holder.binding.btnDelete.setOnClickListener {
                onDelete(item)
            }
        }

        override fun getItemCount() = items.size
    }
}
