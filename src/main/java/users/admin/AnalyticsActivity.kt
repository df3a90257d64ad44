package users.admin

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.databinding.ActivityAnalyticsBinding
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.firebase.firestore.FirebaseFirestore
import data.repository.EventRepositoryFirestore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * AnalyticsActivity
 * This activity displays analytics and statistics for the admin:
 * - Registration trends
 * - Attendance analytics
 * - Student participation metrics
 * - Event category distribution
 */
class AnalyticsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any method below reads it. Every load method reaches its views
     * through it.
     */
    private lateinit var binding: ActivityAnalyticsBinding
    /**
     * One Firestore handle shared by the registration, attendance and participation queries.
     */
    private val db = FirebaseFirestore.getInstance()

    /**
     * The binding must be inflated and set as content before setupToolbar and loadAnalytics run,
     * because both touch binding views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnalyticsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        loadAnalytics()
    }

    private fun setupToolbar() {
        // The toolbar's navigation icon goes through the back dispatcher, so it leaves the screen
        // the same way system back does.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Starts four independent asynchronous loads that may finish in any order. The progress bar
     * shown here is hidden only by loadAttendanceAnalytics, on any outcome, or by the second
     * callback passed to getAll in loadEventStatistics.
     */
    private fun loadAnalytics() {
        binding.progressBar.visibility = View.VISIBLE

        // Load event statistics
        loadEventStatistics()

        // Load registration trends
        loadRegistrationTrends()

        // Load attendance analytics
        loadAttendanceAnalytics()

        // Load student participation
        loadStudentParticipation()
    }

    /**
     * Reads events through EventRepositoryFirestore.getAll. It splits them into upcoming and past
     * against one clock reading, sums capacity, tallies categories for the bar chart and starts
     * one registrations count per event.
     */
    private fun loadEventStatistics() {
        EventRepositoryFirestore.getAll(
            false,
            { snapshot ->
                val totalEvents = snapshot.size()
                var upcomingEvents = 0
                var pastEvents = 0
                var totalCapacity = 0
                var totalRegistered = 0

                // Read once, so every event in the loop is compared against the same instant.
                val currentTime = System.currentTimeMillis()
                val categoryCounts = mutableMapOf<String, Int>()

                // Documents with null data are skipped here but still counted in totalEvents, so
                // upcoming plus past can be less than the total.
                snapshot.documents.forEach { doc ->
                    val data = doc.data ?: return@forEach
                    // Only a Long is read. A missing or differently typed startTime becomes 0 and
                    // the event counts as past.
                    val startTime = (data["startTime"] as? Long) ?: 0L
                    // Any numeric type is accepted and truncated to Int. A missing capacity adds
                    // 0.
                    val capacity = (data["capacity"] as? Number)?.toInt() ?: 0
                    // Events without a string category are grouped under "General".
                    val category = data["category"] as? String ?: "General"

                    // A startTime equal to the current time counts as past.
                    if (startTime > currentTime) {
                        upcomingEvents++
                    } else {
                        pastEvents++
                    }

                    totalCapacity += capacity

                    // Count registrations for this event
                    doc.reference.collection("registrations")
                        .get()
                        .addOnSuccessListener { regSnapshot ->
                            totalRegistered += regSnapshot.size()
                            // Each event's query resolves on its own, adds its size to the shared
                            // counter and rewrites the text. The displayed total grows as
                            // responses arrive.
                            binding.tvTotalRegistered.text = totalRegistered.toString()
                        }

                    // Count by category
                    categoryCounts[category] = (categoryCounts[category] ?: 0) + 1
                }

                // Update UI with statistics
                binding.tvTotalEvents.text = totalEvents.toString()
                binding.tvUpcomingEvents.text = upcomingEvents.toString()
                binding.tvPastEvents.text = pastEvents.toString()
                binding.tvTotalCapacity.text = totalCapacity.toString()
                // Writes the counter as it stands when the loop ends. The per-event registration
                // callbacks above overwrite it as they complete.
                binding.tvTotalRegistered.text = totalRegistered.toString()

                // Setup category distribution chart
                setupCategoryChart(categoryCounts)
            },
            {
                // Second callback of getAll, which only hides the progress bar; no statistics are
                // written.
                binding.progressBar.visibility = View.GONE
            }
        )
    }

    /**
     * Bars follow the map's iteration order. mutableMapOf keeps insertion order, so categories
     * appear in the order first seen. For example, {"Tech"=3, "Sports"=1} gives BarEntry(0,3) and
     * BarEntry(1,1).
     */
    private fun setupCategoryChart(categoryCounts: Map<String, Int>) {
        val entries = categoryCounts.entries.mapIndexed { index, entry ->
            BarEntry(index.toFloat(), entry.value.toFloat())
        }

        val dataSet = BarDataSet(entries, "Events by Category")
        dataSet.color = getColor(com.talbevio.campus.R.color.md_theme_light_primary)

        val barData = BarData(dataSet)
        // Bar width is in x-axis units, so each bar fills half the gap between category indexes.
        barData.barWidth = 0.5f

        binding.chartCategory.data = barData
        binding.chartCategory.description.isEnabled = false
        binding.chartCategory.legend.isEnabled = false

        // Set X-axis labels
        val categories = categoryCounts.keys.toList()
        // Keys come from the same map as the entries, so label i matches bar i; with the example
        // above, index 0 is labeled Tech.
        binding.chartCategory.xAxis.valueFormatter = IndexAxisValueFormatter(categories)
        binding.chartCategory.xAxis.position = XAxis.XAxisPosition.BOTTOM

        // Anchors the value axis at zero so bar heights are comparable.
        binding.chartCategory.axisLeft.axisMinimum = 0f
        binding.chartCategory.axisRight.isEnabled = false

        // Forces a redraw with the new data and axis settings.
        binding.chartCategory.invalidate()
    }

    /**
     * The collection group query reads every registrations subcollection regardless of parent,
     * then buckets registrations by calendar day.
     */
    private fun loadRegistrationTrends() {
        // Get all registrations across all events
        db.collectionGroup("registrations")
            .get()
            .addOnSuccessListener { snapshot ->
                val registrationTrends = mutableMapOf<String, Int>()
                // Keys are year-month-day, so their text order is the date order.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                // Uses the timestamp field, falling back to registrationTime. When neither is
                // present the value is 0, and the check below drops that registration.
                snapshot.documents.forEach { doc ->
                    val timestamp = doc.getLong("timestamp") ?: doc.getLong("registrationTime") ?: 0L
                    if (timestamp > 0) {
                        // SimpleDateFormat uses the device's default time zone, so a registration
                        // near midnight lands on the local day.
                        val dateKey = sdf.format(Date(timestamp))
                        registrationTrends[dateKey] = (registrationTrends[dateKey] ?: 0) + 1
                    }
                }

                // Setup registration trends chart
                setupRegistrationTrendsChart(registrationTrends)
            }
            .addOnFailureListener { e ->
                // The chart stays empty, so the admin is told why
                Toast.makeText(this, "Failed to load registration trends: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Takes the seven latest days that had registrations, not the last seven calendar days. Days
     * with data numbered 1 through 10 show 4 through 10, and days without registrations get no
     * point.
     */
    private fun setupRegistrationTrendsChart(trends: Map<String, Int>) {
        // Sort trends by their date key and take the last 7 entries
        val sortedTrends = trends.toList().sortedBy { it.first }.takeLast(7)

        // X values are positions 0 to 6, not dates; the formatter below maps them to labels.
        val entries = sortedTrends.mapIndexed { index, entry ->
            Entry(index.toFloat(), entry.second.toFloat())
        }

        val dataSet = LineDataSet(entries, "Registrations")
        dataSet.color = getColor(com.talbevio.campus.R.color.md_theme_light_primary)
        dataSet.setCircleColor(getColor(com.talbevio.campus.R.color.md_theme_light_primary))
        dataSet.lineWidth = 2f
        dataSet.circleRadius = 4f
        // Point values are hidden; only the line and circles are drawn.
        dataSet.setDrawValues(false)

        val lineData = LineData(dataSet)

        binding.chartRegistrations.data = lineData
        binding.chartRegistrations.description.isEnabled = false
        binding.chartRegistrations.legend.isEnabled = false

        // Each key was produced with the same yyyy-MM-dd pattern and Locale.US, so it parses back.
        // It is then shown as a month abbreviation and day in the device locale.
        val dates = sortedTrends.map { SimpleDateFormat("MMM dd", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it.first)!!) }
        binding.chartRegistrations.xAxis.valueFormatter = IndexAxisValueFormatter(dates)
        binding.chartRegistrations.xAxis.position = XAxis.XAxisPosition.BOTTOM

        binding.chartRegistrations.axisLeft.axisMinimum = 0f
        binding.chartRegistrations.axisRight.isEnabled = false

        binding.chartRegistrations.invalidate()
    }

    /**
     * Runs two nested queries: all registrations, then all checkIns subcollections. The rate is
     * computed only after both succeed; either failure just hides the progress bar.
     */
    private fun loadAttendanceAnalytics() {
        // Get all registrations
        db.collectionGroup("registrations")
            .get()
            .addOnSuccessListener { regSnapshot ->
                val totalRegistrations = regSnapshot.size()
                var totalCheckIns = 0
                var lateCheckIns = 0

                // Get all check-ins
                db.collectionGroup("checkIns")
                    .get()
                    .addOnSuccessListener { checkInsSnapshot ->
                        totalCheckIns = checkInsSnapshot.size()

                        // Count late check-ins
                        checkInsSnapshot.documents.forEach { doc ->
                            val status = doc.getString("status") ?: ""
                            // Case-insensitive, so "Late" and "LATE" count. A missing status
                            // becomes an empty string and is not counted.
                            if (status.lowercase() == "late") {
                                lateCheckIns++
                            }
                        }

                        // Calculate attendance rate
                        val attendanceRate = if (totalRegistrations > 0) {
                            (totalCheckIns * 100.0 / totalRegistrations).toInt()
                        } else {
                            // With no registrations the rate shows 0% instead of dividing by zero.
                            0
                        }

                        binding.tvTotalRegistrations.text = totalRegistrations.toString()
                        binding.tvTotalCheckIns.text = totalCheckIns.toString()
                        // Truncated toward zero: 2 check-ins over 3 registrations gives 66. The
                        // value can exceed 100 when check-ins outnumber registrations.
                        binding.tvAttendanceRate.text = "$attendanceRate%"
                        binding.tvLateCheckIns.text = lateCheckIns.toString()

                        // On success or on either failure path the progress bar is hidden, ending
                        // the loading state started in loadAnalytics.
                        binding.progressBar.visibility = View.GONE
                    }
                    .addOnFailureListener {
                        binding.progressBar.visibility = View.GONE
                    }
            }
            .addOnFailureListener {
                binding.progressBar.visibility = View.GONE
            }
    }

    /**
     * Loads all students, then for each runs a registrations lookup by enrollment followed by a
     * one-document check-ins probe. Results are written only after every student has reported
     * through checkCompletion.
     */
    private fun loadStudentParticipation() {
        // Get student participation metrics
        db.collection("talbevio_students")
            .get()
            .addOnSuccessListener { studentsSnapshot ->
                val totalStudents = studentsSnapshot.size()
                var studentsWithRegistrations = 0
                var studentsWithCheckIns = 0
                var totalStudentRegistrations = 0
                var studentsProcessed = 0

                // With no students no callback would call checkCompletion, so zeros are written
                // directly.
                if (totalStudents == 0) {
                    binding.tvStudentsRegistered.text = "0"
                    binding.tvStudentsCheckedIn.text = "0"
                    binding.tvAvgRegistrations.text = "0"
                    return@addOnSuccessListener
                }

                // Each student's chain calls this exactly once: after the check-ins query succeeds
                // or fails, or after the registrations query fails. The UI is filled when the
                // count reaches totalStudents.
                fun checkCompletion() {
                    studentsProcessed++
                    if (studentsProcessed >= totalStudents) {
                        // Update UI when all students processed
                        binding.tvStudentsRegistered.text = studentsWithRegistrations.toString()
                        binding.tvStudentsCheckedIn.text = studentsWithCheckIns.toString()
                        // Integer division over students with at least one registration: 7
                        // registrations across 3 such students shows 2.
                        binding.tvAvgRegistrations.text = if (studentsWithRegistrations > 0) {
                            (totalStudentRegistrations / studentsWithRegistrations).toString()
                        } else {
                            "0"
                        }
                    }
                }

                // The student document id serves as the enrollment value matched in registrations
                // and as the key for the student's checkIns path.
                studentsSnapshot.documents.forEach { student ->
                    val enrollment = student.id

                    // Count registrations for this student using collectionGroup
                    // This works because registrations have an "enrollment" field
                    db.collectionGroup("registrations")
                        .whereEqualTo("enrollment", enrollment)
                        .get()
                        .addOnSuccessListener { regSnapshot ->
                            if (regSnapshot.size() > 0) {
                                // Only students with one or more registrations count here, which
                                // keeps the average's divisor free of zero-registration students.
                                studentsWithRegistrations++
                                totalStudentRegistrations += regSnapshot.size()
                            }

                            // Check if student has any check-ins
                            db.collection("talbevio_students")
                                .document(enrollment)
                                .collection("checkIns")
                                .limit(1)
                                .get()
                                .addOnSuccessListener { checkInsSnapshot ->
                                    if (checkInsSnapshot.size() > 0) {
                                        // limit(1) suffices because only whether any check-in
                                        // exists matters.
                                        studentsWithCheckIns++
                                    }
                                    checkCompletion()
                                }
                                .addOnFailureListener {
                                    checkCompletion()
                                }
                        }
                        .addOnFailureListener {
                            // A failed registrations lookup skips the check-ins probe but still
                            // counts the student as processed, so completion can still be reached.
                            checkCompletion()
                        }
                }
            }
            .addOnFailureListener {
                // Errors are ignored
            }
    }
}
