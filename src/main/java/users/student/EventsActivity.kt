/*
 * Shows the logged-in student a list of events from Firestore and narrows it with category chips,
 * a search box and a bottom sheet of fee and date filters. onCreate reads the enrollment number,
 * wires up the views and shows a loading overlay. It then loads the student's registered event IDs
 * before the events, so taps can be routed. The filter settings live in fields, and every change
 * goes through filterEvents, which rebuilds filteredList from eventList and passes it to updateUI.
 * A tapped event opens the pass screen if the student is registered for it, otherwise the details
 * screen.
 */
package users.student

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityEventsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Timestamp

import data.repository.EventRepositoryFirestore
import data.repository.StudentRepositoryFirestore

import java.util.Locale

import users.student.adapter.EventAdapter
import users.student.model.EventModel

class EventsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEventsBinding
    private lateinit var eventAdapter: EventAdapter
    
    /**
     * Null means no fee filter. Both filter fields are set only by the bottom sheet's Apply or
     * Reset and are read by filterEvents and when the sheet preselects its chips.
     */
    private var filterFeeType: String? = null // "free" or "paid"
    private var filterDateType: String? = null // "upcoming" or "past"
    
    /**
     * Holds every event parsed from the last successful fetch, in reversed document order.
     * Filtering never changes it, so switching filters needs no refetch.
     */
    private val eventList = mutableListOf<EventModel>()
    /**
     * Holds the events currently shown. filterEvents clears and refills it on every call.
     */
    private val filteredList = mutableListOf<EventModel>()
    
    /**
     * Stays empty when no login is stored. In that case registered IDs are never fetched and every
     * tap opens the details screen.
     */
    private var enrollmentNumber: String = ""
    /**
     * Decides in handleEventClick whether a tap opens the pass screen or the details screen.
     */
    private val registeredEventIds = mutableSetOf<String>()
    /**
     * Must equal one of the labels in setupCategoryChips. "All" turns the category test off.
     */
    private var currentCategory: String = "All"
    /**
     * Only the most recent overlay is held here. An earlier one from a swipe refresh is closed
     * only by its own timer.
     */
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, true)

        val sharedPrefs = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        // The key is read with an empty default, and the elvis operator covers the
        // platform-nullable return.
        enrollmentNumber = sharedPrefs.getString("logged_in_enrollment", "") ?: ""

        setupUI()
        setupRecyclerView()
        setupSwipeRefresh()
        setupBottomNavigation()
        // This already runs filterEvents through selectCategory while eventList is still empty, so
        // the empty layout shows until the fetch completes.
        setupCategoryChips()
        setupSearch()

        // Shown before either fetch so the overlay covers the first load.
        showModernLoading()
        
        // Fetch in sequence
        if (enrollmentNumber.isNotEmpty()) {
            // fetchEvents is started from this call's callbacks, so the registered set is filled
            // before the list is first drawn.
            fetchRegisteredIds()
        } else {
            fetchEvents()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes an overlay whose 1200 ms timer has not fired yet when the activity is destroyed.
        loadingDialog?.dismiss()
    }

    private fun showModernLoading() {
        // A new dialog is built on every call, including each swipe refresh.
        val dialog = Dialog(this)
        loadingDialog = dialog
        dialog.setContentView(R.layout.dialog_ios_loading)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.show()
        
        // The overlay closes after a fixed 1200 ms, whether or not loading has finished. An
        // activity finishing or recreated sooner dismisses it in onDestroy instead.
        Handler(Looper.getMainLooper()).postDelayed({
            // When the activity is finishing, the dismiss is left to onDestroy.
            if (!isFinishing) {
                dialog.dismiss()
            }
        }, 1200)
    }

    private fun setupUI() {
        binding.btnFilter.setOnClickListener {
            showFilterBottomSheet()
        }
    }

    private fun showFilterBottomSheet() {
        // Inflated with a null parent because the BottomSheetDialog supplies the container.
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_event_filters, null)
        val bottomSheet = BottomSheetDialog(this)
        bottomSheet.setContentView(bottomSheetView)

        val chipFeeAll = bottomSheetView.findViewById<com.google.android.material.chip.Chip>(R.id.chipFeeAll)
        val chipFeeFree = bottomSheetView.findViewById<com.google.android.material.chip.Chip>(R.id.chipFeeFree)
        val chipFeePaid = bottomSheetView.findViewById<com.google.android.material.chip.Chip>(R.id.chipFeePaid)
        
        val chipDateAll = bottomSheetView.findViewById<com.google.android.material.chip.Chip>(R.id.chipDateAll)
        val chipDateUpcoming = bottomSheetView.findViewById<com.google.android.material.chip.Chip>(R.id.chipDateUpcoming)
        val chipDatePast = bottomSheetView.findViewById<com.google.android.material.chip.Chip>(R.id.chipDatePast)

        // Set current selection
        when (filterFeeType) {
            "free" -> chipFeeFree.isChecked = true
            "paid" -> chipFeePaid.isChecked = true
            else -> chipFeeAll.isChecked = true
        }

        // A null date filter, or any value other than the two known ones, checks the "All" chip.
        when (filterDateType) {
            "upcoming" -> chipDateUpcoming.isChecked = true
            "past" -> chipDatePast.isChecked = true
            else -> chipDateAll.isChecked = true
        }

        bottomSheetView.findViewById<MaterialButton>(R.id.btnApply).setOnClickListener {
            // The chips are read only when Apply is pressed, so closing the sheet any other way
            // leaves both filters unchanged. With the "All" chip checked, the filter becomes null.
            filterFeeType = when {
                chipFeeFree.isChecked -> "free"
                chipFeePaid.isChecked -> "paid"
                else -> null
            }
            filterDateType = when {
                chipDateUpcoming.isChecked -> "upcoming"
                chipDatePast.isChecked -> "past"
                else -> null
            }
            filterEvents()
            bottomSheet.dismiss()
        }

        // Reset clears both filters and reapplies them right away, without going through Apply.
        bottomSheetView.findViewById<MaterialButton>(R.id.btnReset).setOnClickListener {
            filterFeeType = null
            filterDateType = null
            chipFeeAll.isChecked = true
            chipDateAll.isChecked = true
            filterEvents()
            bottomSheet.dismiss()
        }

        bottomSheet.show()
    }

    private fun setupBottomNavigation() {
        // Set before the listener is attached, so marking this item does not start a navigation.
        binding.bottomNav.selectedItemId = R.id.nav_home
        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    val intent = Intent(this, StudentDashboardActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the
                    // back stack and drops the activities above it, rather than stacking a new
                    // copy.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    true
                }
                R.id.nav_passes -> {
                    val intent = Intent(this, StudentPassesActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    true
                }
                R.id.nav_profile -> {
                    val intent = Intent(this, ProfileActivity::class.java)
                    // The profile screen is the only destination that gets the enrollment number
                    // as an extra.
                    intent.putExtra("enrollment", enrollmentNumber)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    true
                }
                else -> false
            }
        }
    }

    private fun setupCategoryChips() {
        // Each chip is paired with the category string it selects. filterEvents compares that
        // string with the event's category, ignoring case.
        val categories = listOf(
            binding.chipAll to "All",
            binding.chipTech to "Technical",
            binding.chipSports to "Sports",
            binding.chipArts to "Arts"
        )

        categories.forEach { (chip, category) ->
            chip.setOnClickListener {
                selectCategory(category, categories)
            }
        }
        
        // Runs once at setup to style the chips and set currentCategory to "All".
        selectCategory("All", categories)
    }

    private fun selectCategory(category: String, allChips: List<Pair<View, String>>) {
        currentCategory = category
        allChips.forEach { (chip, chipCategory) ->
            val btn = chip as? TextView ?: return@forEach
            if (chipCategory == category) {
                btn.setBackgroundResource(R.drawable.bg_category_chip_selected)
                btn.setTextColor(ContextCompat.getColor(this, R.color.white))
                btn.setTypeface(null, Typeface.BOLD)
            } else {
                btn.setBackgroundResource(R.drawable.bg_category_chip)
                btn.setTextColor(ContextCompat.getColor(this, R.color.ref_text_secondary))
                btn.setTypeface(null, Typeface.NORMAL)
            }
        }
        filterEvents()
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Refilters the in-memory list on every keystroke. No fetch is made.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterEvents()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupRecyclerView() {
        // Starts empty. updateUI installs a new adapter whenever there are results.
        eventAdapter = EventAdapter(emptyList()) { event -> handleEventClick(event) }
        binding.rvEvents.apply {
            layoutManager = LinearLayoutManager(this@EventsActivity)
            adapter = eventAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
    }

    private fun handleEventClick(event: EventModel) {
        // The set is loaded once in onCreate. If that load failed or no login is stored, it is
        // empty and every event opens the details screen.
        if (registeredEventIds.contains(event.eventId)) {
            // User already registered - Open Pass
            val intent = Intent(this, StudentPassesActivity::class.java)
            intent.putExtra("eventId", event.eventId)
            startActivity(intent)
        } else {
            // User not registered - Open Details
            val intent = Intent(this, EventDetailsActivity::class.java)
            intent.putExtra("eventId", event.eventId)
            startActivity(intent)
        }
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // Reloads events only. The registered IDs keep the values loaded in onCreate.
            showModernLoading()
            fetchEvents()
        }
    }

    private fun fetchRegisteredIds() {
        // Both the success and failure callbacks go on to fetchEvents, so events load either way.
        StudentRepositoryFirestore.getRegisteredEvents(enrollmentNumber, { ids ->
            registeredEventIds.clear()
            registeredEventIds.addAll(ids)
            fetchEvents()
        }, {
            // If IDs fetch fails, still try to fetch events
            fetchEvents()
        })
    }

    private fun fetchEvents() {
        showLoading(true)
        EventRepositoryFirestore.getAll(useCacheFirst = true, onResult = { snapshot ->
            eventList.clear()
            for (doc in snapshot.documents) {
                // Documents with null data are skipped.
                val data = doc.data ?: continue
                
                // Arguments are positional, so their order must match EventModel's constructor. A
                // missing or wrong-typed field falls back to "", 0, 0.0, false or 0L. Numbers go
                // through Number, so a stored capacity of 49.9 becomes 49. A Timestamp becomes
                // epoch milliseconds: one second after the epoch gives 1000.
                val event = EventModel(
                    doc.id,
                    data["title"]?.toString() ?: "",
                    data["category"]?.toString() ?: "",
                    data["organizer"]?.toString() ?: "",
                    data["description"]?.toString() ?: "",
                    data["venue"]?.toString() ?: "",
                    data["rules"]?.toString() ?: "",
                    data["contactMobile"]?.toString() ?: "",
                    (data["capacity"] as? Number)?.toInt() ?: 0,
                    (data["registeredCount"] as? Number)?.toInt() ?: 0,
                    (data["fee"] as? Number)?.toDouble() ?: 0.0,
                    data["isFeeWaiver"] as? Boolean ?: false,
                    
                    // Safely convert Timestamp to Long
                    when(val t = data["startTime"]) {
                        is Timestamp -> t.toDate().time
                        is Long -> t
                        else -> 0L
                    },
                    when(val t = data["endTime"]) {
                        is Timestamp -> t.toDate().time
                        is Long -> t
                        else -> 0L
                    },
                    when(val t = data["registrationDeadline"]) {
                        is Timestamp -> t.toDate().time
                        is Long -> t
                        else -> 0L
                    },
                    
                    data["posterUrl"]?.toString() ?: "",
                    when(val t = data["createdAt"]) {
                        is Timestamp -> t.toDate().time
                        is Long -> t
                        else -> 0L
                    }
                )
                // Once the loop ends, the list is reversed, so the last document returned is shown
                // first.
                eventList.add(event)
            }
            eventList.reverse()
            filterEvents()
        }, onError = { error ->
            showLoading(false)
            if (!isFinishing) {
                // Retry from this dialog calls fetchEvents directly, with no overlay and no reload
                // of registered IDs.
                showErrorDialog("Failed to load events: ${error.message}")
            }
        })
    }

    private fun filterEvents() {
        // Trimmed, so a query of only spaces counts as empty and matches everything.
        val query = binding.etSearch.text.toString().trim().lowercase(Locale.ROOT)
        // Read once, so every event is compared against the same instant.
        val currentTime = System.currentTimeMillis()

        filteredList.clear()
        
        // An event is kept only if all four tests pass. For example, a fee of 100 with isFeeWaiver
        // true counts as free, not paid, and a missing startTime of 0 counts as past.
        val results = eventList.filter { event ->
            val catMatch = if (currentCategory == "All") true 
                           else event.category.equals(currentCategory, ignoreCase = true)
            
            val searchMatch = if (query.isEmpty()) true 
                              else event.title.contains(query, ignoreCase = true) ||
                                   event.category.contains(query, ignoreCase = true) ||
                                   event.venue.contains(query, ignoreCase = true) ||
                                   event.description.contains(query, ignoreCase = true)
            
            // Fee Filter logic: isFeeWaiver is FREE.
            val feeMatch = when(filterFeeType) {
                "free" -> event.fee <= 0.0 || event.isFeeWaiver
                "paid" -> event.fee > 0.0 && !event.isFeeWaiver
                else -> true
            }

            // Date Filter
            val dateMatch = when(filterDateType) {
                "upcoming" -> event.startTime > currentTime
                "past" -> event.startTime <= currentTime
                else -> true
            }
            
            catMatch && searchMatch && feeMatch && dateMatch
        }
        
        // The results are copied into filteredList, which updateUI then reads.
        filteredList.addAll(results)
        updateUI()
    }

    private fun updateUI() {
        // Hides the progress bar on every filter pass, including those started by chips or search.
        showLoading(false)
        // When nothing matches, the existing adapter is only hidden, not replaced.
        if (filteredList.isEmpty()) {
            binding.rvEvents.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.rvEvents.visibility = View.VISIBLE
            eventAdapter = EventAdapter(filteredList) { event -> handleEventClick(event) }
            binding.rvEvents.adapter = eventAdapter
        }
    }

    private fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        // The swipe spinner is stopped whether the progress bar is being shown or hidden.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showErrorDialog(message: String) {
        // The dialog is built with this activity as its context, which is why the fetch error
        // callback checks isFinishing first.
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .setNegativeButton("Retry") { _, _ -> fetchEvents() }
            .show()
    }
}
