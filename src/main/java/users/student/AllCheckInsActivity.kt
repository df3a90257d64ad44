/*
 * Shows one student's check-in records in a list that can be searched and refreshed by pulling
 * down. onCreate reads and normalizes the enrollment extra, then sets up the toolbar, list, search
 * box and refresh gesture before the first load. Each load fetches records through
 * StudentRepositoryFirestore into allCheckInList and sorts them newest first. filterCheckIns then
 * copies the matches for the current search text into filteredCheckInList. updateUI shows either
 * that list or the empty layout, so each keystroke and each fetch rebuilds what is on screen from
 * the two shared lists.
 */
package users.student

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.databinding.ActivityAllCheckinsBinding
import data.repository.StudentRepositoryFirestore
import users.student.adapter.CheckInAdapter
import users.student.model.CheckInModel

class AllCheckInsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAllCheckinsBinding
    private lateinit var checkInAdapter: CheckInAdapter
    /**
     * Stored upper-cased and trimmed, so an extra of " ab12 " becomes "AB12".
     */
    private var enrollment: String = ""
    /**
     * Holds every record from the latest fetch and is the source that each search filters again.
     */
    private val allCheckInList = mutableListOf<CheckInModel>()
    /**
     * Holds the subset of allCheckInList matching the search text, and is what updateUI displays.
     */
    private val filteredCheckInList = mutableListOf<CheckInModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllCheckinsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enrollment = intent.getStringExtra("enrollment")?.uppercase()?.trim() ?: ""
        
        // Returning here stops the setup calls and the load from running when the extra is missing
        // or blank.
        if (enrollment.isEmpty()) {
            Toast.makeText(this, "Enrollment not found", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        setupToolbar()
        setupRecyclerView()
        setupSearch()
        setupSwipeRefresh()

        loadAllCheckIns()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        // Starts with an empty list; updateUI later installs a new adapter built over
        // filteredCheckInList.
        checkInAdapter = CheckInAdapter(emptyList()) { }
        binding.rvCheckIns.layoutManager = LinearLayoutManager(this)
        binding.rvCheckIns.adapter = checkInAdapter
    }

    private fun setupSwipeRefresh() {
        // Runs a full reload; both result callbacks call showLoading(false), which clears the
        // refresh spinner.
        binding.swipeRefresh.setOnRefreshListener {
            loadAllCheckIns()
        }
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Filters after every edit, always starting from allCheckInList, so deleting
            // characters brings back wider matches.
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString() ?: ""
                filterCheckIns(query)
            }
        })
    }

    /**
     * Matching is a case-insensitive substring test on event name, venue or status. For example,
     * "hall" matches the venue "Main Hall". A blank or whitespace-only query keeps every record.
     */
    private fun filterCheckIns(query: String) {
        filteredCheckInList.clear()
        if (query.isBlank()) {
            filteredCheckInList.addAll(allCheckInList)
        } else {
            val lowerQuery = query.lowercase()
            allCheckInList.forEach { checkIn ->
                if (checkIn.eventName.lowercase().contains(lowerQuery) ||
                    checkIn.venue.lowercase().contains(lowerQuery) ||
                    checkIn.status.lowercase().contains(lowerQuery)) {
                    filteredCheckInList.add(checkIn)
                }
            }
        }
        updateUI()
    }

    private fun loadAllCheckIns() {
        showLoading(true)
        Log.d("AllCheckInsActivity", "Loading all check-ins for enrollment: $enrollment")

        // Up to 1000 records come back in one call. Each result replaces the whole list and the
        // search text still in the box is applied to it again.
        StudentRepositoryFirestore.getCheckIns(
            enrollment = enrollment,
            limit = 1000,
            onResult = { snapshot ->
                Log.d("AllCheckInsActivity", "Check-ins snapshot received, size: ${snapshot.size()}")
                allCheckInList.clear()
                
                for (doc in snapshot.documents) {
                    // Documents whose data is null are skipped. Missing fields become empty
                    // strings, except status, which defaults to "present".
                    doc.data?.let { data ->
                        val checkIn = CheckInModel(
                            checkInId = doc.id,
                            eventId = data["eventId"]?.toString() ?: "",
                            eventName = data["eventName"]?.toString() ?: "",
                            enrollment = data["enrollment"]?.toString() ?: "",
                            checkInTime = (data["checkInTime"] as? Number)?.toLong() ?: 0L,
                            status = data["status"]?.toString() ?: "present",
                            venue = data["venue"]?.toString() ?: "",
                            entryZone = data["entryZone"]?.toString() ?: "",
                            guardId = data["guardId"]?.toString() ?: ""
                        )
                        allCheckInList.add(checkIn)
                    }
                }

                // Sort by most recent first
                allCheckInList.sortByDescending { it.checkInTime }

                filterCheckIns(binding.etSearch.text.toString())

                showLoading(false)
                updateUI()
            },
            onError = { error ->
                Log.e("AllCheckInsActivity", "Error loading check-ins: ${error.message}")
                showLoading(false)
                if (!isFinishing) {
                    // On failure both lists keep their previous contents, so updateUI shows the
                    // last loaded results again.
                    Toast.makeText(this, "Failed to load check-ins", Toast.LENGTH_SHORT).show()
                    updateUI()
                }
            }
        )
    }

    /**
     * With no matches, the list is hidden and the empty layout is shown instead.
     */
    private fun updateUI() {
        if (filteredCheckInList.isEmpty()) {
            binding.rvCheckIns.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.rvCheckIns.visibility = View.VISIBLE
            checkInAdapter = CheckInAdapter(filteredCheckInList)
            binding.rvCheckIns.adapter = checkInAdapter
        }
    }

    private fun showLoading(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        // Keeps the progress bar and the swipe-refresh spinner in step for both the first load and
        // pull-to-refresh.
        binding.swipeRefresh.isRefreshing = show
    }
}
