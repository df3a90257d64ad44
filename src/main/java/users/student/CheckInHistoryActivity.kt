/*
 * Shows the logged-in student's check-in records from the Firestore "check_ins" collection, newest
 * first, with a total count and a count for the current month. onCreate reads the enrollment from
 * shared preferences and closes the screen when none is stored. Otherwise it wires the back
 * button, the list and pull-to-refresh, and each of these paths runs fetchCheckInHistory. Each
 * fetch clears and refills the single checkInList that the adapter also holds. The stats and the
 * choice between the empty layout and the list are then recomputed from that list.
 */
package users.student

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevio.campus.databinding.ActivityCheckInHistoryBinding
import com.talbevio.campus.databinding.ItemCheckInBinding
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CheckInHistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCheckInHistoryBinding
    private lateinit var enrollment: String
    /**
     * The adapter receives this same list object, so it is cleared and refilled in place rather
     * than replaced; assigning a new list would leave the adapter showing stale rows.
     */
    private val checkInList = mutableListOf<CheckInModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckInHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val sharedPref = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        enrollment = sharedPref.getString("logged_in_enrollment", "") ?: ""

        // With no stored enrollment there is nothing to filter by, so the screen closes; the
        // return stops onCreate from setting up views or querying after finish().
        if (enrollment.isEmpty()) {
            finish()
            return
        }

        setupBackButton()
        setupRecyclerView()
        fetchCheckInHistory()

        binding.swipeRefresh.setOnRefreshListener {
            fetchCheckInHistory()
        }
    }

    private fun setupBackButton() {
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun setupRecyclerView() {
        binding.rvCheckIns.layoutManager = LinearLayoutManager(this)
        binding.rvCheckIns.adapter = CheckInAdapter(checkInList)
    }

    private fun fetchCheckInHistory() {
        // The list's own visibility is left as it was until the result arrives, so a refresh keeps
        // earlier rows on screen while loading.
        binding.progressBar.visibility = View.VISIBLE
        binding.layoutEmpty.visibility = View.GONE

        // The equality filter combined with ordering on a different field needs a composite
        // Firestore index, otherwise the query fails and the failure branch reports it.
        FirebaseFirestore.getInstance()
            .collection("check_ins")
            .whereEqualTo("enrollment", enrollment)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener { snapshot ->
                checkInList.clear()
                
                for (doc in snapshot.documents) {
                    // Missing fields fall back to defaults: location becomes "Campus", timestamp
                    // becomes 0 (the epoch, so it never counts toward this month), and an empty
                    // guardName later hides the "Verified by" line.
                    val checkIn = CheckInModel(
                        id = doc.id,
                        enrollment = doc.getString("enrollment") ?: "",
                        location = doc.getString("location") ?: "Campus",
                        timestamp = doc.getLong("timestamp") ?: 0L,
                        guardName = doc.getString("guardName") ?: "",
                        guardId = doc.getString("guardId") ?: ""
                    )
                    checkInList.add(checkIn)
                }

                // Runs only after the loop so both counts reflect the fully rebuilt list.
                updateStats()
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false

                // The whole list may have changed, so the adapter is told to rebind everything
                // rather than individual positions.
                binding.rvCheckIns.adapter?.notifyDataSetChanged()
                
                if (checkInList.isEmpty()) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.rvCheckIns.visibility = View.GONE
                } else {
                    binding.layoutEmpty.visibility = View.GONE
                    binding.rvCheckIns.visibility = View.VISIBLE
                }
            }
            .addOnFailureListener { e ->
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                // A failed fetch is reported and keeps the previous list and its stats; the empty
                // layout shows only when nothing was loaded before.
                Toast.makeText(this, "Failed to load check-ins", Toast.LENGTH_SHORT).show()
                if (checkInList.isEmpty()) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.rvCheckIns.visibility = View.GONE
                }
            }
    }

    private fun updateStats() {
        binding.tvTotalCheckIns.text = checkInList.size.toString()

        // Count check-ins this month
        val calendar = Calendar.getInstance()
        // These must be read before the count below, because that loop overwrites this calendar's
        // time; comparing the year too keeps the same month of last year out of the count.
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentYear = calendar.get(Calendar.YEAR)

        // One Calendar is reused, and each check-in's timestamp is set into it in the default time
        // zone before its month and year are read.
        val thisMonthCount = checkInList.count { checkIn ->
            calendar.timeInMillis = checkIn.timestamp
            calendar.get(Calendar.MONTH) == currentMonth && 
            calendar.get(Calendar.YEAR) == currentYear
        }

        binding.tvThisMonth.text = thisMonthCount.toString()
    }

    inner class CheckInAdapter(private val list: List<CheckInModel>) :
        RecyclerView.Adapter<CheckInAdapter.VH>() {

        inner class VH(val b: ItemCheckInBinding) : RecyclerView.ViewHolder(b.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val binding = ItemCheckInBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return VH(binding)
        }

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val checkIn = list[position]
            val b = holder.b

            b.tvLocation.text = checkIn.location

            val sdf = SimpleDateFormat("MMM dd, yyyy \u2022 hh:mm a", Locale.getDefault())
            b.tvDateTime.text = sdf.format(Date(checkIn.timestamp))

            if (checkIn.guardName.isNotEmpty()) {
                b.tvGuardName.visibility = View.VISIBLE
                b.tvGuardName.text = "Verified by: ${checkIn.guardName}"
            } else {
                b.tvGuardName.visibility = View.GONE
            }

            // Calculate time ago
            b.tvTimeAgo.text = getTimeAgo(checkIn.timestamp)
        }

        /**
         * Truncating buckets by elapsed time: a 90-minute diff (5,400,000 ms) fails the minute and
         * hour checks, passes the day check, and shows "1h ago". Anything a week or older shows
         * "MMM dd" with no year, and a timestamp in the future gives a negative diff and shows
         * "Just now".
         */
        private fun getTimeAgo(timestamp: Long): String {
            val now = System.currentTimeMillis()
            val diff = now - timestamp

            return when {
                diff < TimeUnit.MINUTES.toMillis(1) -> "Just now"
                diff < TimeUnit.HOURS.toMillis(1) -> {
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
                    "${minutes}m ago"
                }
                diff < TimeUnit.DAYS.toMillis(1) -> {
                    val hours = TimeUnit.MILLISECONDS.toHours(diff)
                    "${hours}h ago"
                }
                // Whole days are truncated, so 6.9 days shows "6d ago".
                diff < TimeUnit.DAYS.toMillis(7) -> {
                    val days = TimeUnit.MILLISECONDS.toDays(diff)
                    "${days}d ago"
                }
                else -> {
                    val sdf = SimpleDateFormat("MMM dd", Locale.getDefault())
                    sdf.format(Date(timestamp))
                }
            }
        }
    }
}
