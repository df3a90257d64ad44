/*
 * Robolectric test of the analytics dashboard. It reads the ten counters, seeds events,
 * registrations, a check-in and students, reopens the screen and compares the differences. This
 * keeps data left by other tests in the shared store from mattering. It also checks the bar for
 * the run's own category and that the registrations chart is in date order across a month
 * boundary.
 */
package users.admin

import android.widget.TextView
import com.github.mikephil.charting.charts.BarLineChartBase
import com.talbevio.campus.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import users.guard.idle
import users.guard.put
import users.guard.uid

@RunWith(RobolectricTestRunner::class)
class AnalyticsActivityTest {
    /**
     * The order of these counters must match the expected list of deltas in the test.
     */
    private val counters = listOf(R.id.tvTotalEvents, R.id.tvUpcomingEvents, R.id.tvPastEvents, R.id.tvTotalCapacity,
        R.id.tvTotalRegistered, R.id.tvTotalRegistrations, R.id.tvTotalCheckIns, R.id.tvLateCheckIns,
        R.id.tvStudentsRegistered, R.id.tvStudentsCheckedIn)

    /**
     * Opens the screen and drains the looper so that the asynchronous loads fill the counters and
     * charts.
     */
    private fun open(): AnalyticsActivity {
        val screen = Robolectric.buildActivity(AnalyticsActivity::class.java).setup().get()
        idle()
        return screen
    }

    /**
     * toInt throws if a counter shows anything but a plain integer.
     */
    private fun counts(screen: AnalyticsActivity) = counters.map { screen.findViewById<TextView>(it).text.toString().toInt() }

    /** Each point of a chart as (x-axis label, value). */
    private fun points(chart: BarLineChartBase<*>) =
        chart.data.dataSets.single().values.map { chart.xAxis.valueFormatter.getFormattedValue(it.x) to it.y }

    @Test
    fun analyticsCountTheNewEventsRegistrationsAndCheckIns() {
        val u = uid()
        // Counters before seeding, used as the baseline for the deltas.
        val before = counts(open())

        val now = System.currentTimeMillis()
        // Noon on the first of this month; dayBefore is noon on the last day of the previous
        // month, so the two labels fall in different months.
        val firstOfMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        val dayBefore = firstOfMonth - 24 * 3_600_000L
        val category = "Robotics $u"
        // Start times one day after and one day before now make one event upcoming and one past;
        // capacities 100 + 50 = 150.
        put("talbevio_events/up$u", "title" to "Bot race", "category" to category, "startTime" to now + 86_400_000L, "capacity" to 100)
        put("talbevio_events/past$u", "title" to "Bot expo", "category" to category, "startTime" to now - 86_400_000L, "capacity" to 50)
        // As EventRegistrationActivity registers, and QrScannerActivity checks in (late).
        put("talbevio_events/up$u/registrations/A$u", "enrollment" to "A$u", "timestamp" to dayBefore, "status" to "confirmed")
        put("talbevio_events/up$u/registrations/B$u", "enrollment" to "B$u", "timestamp" to firstOfMonth, "status" to "confirmed")
        put("talbevio_events/past$u/registrations/A$u", "enrollment" to "A$u", "timestamp" to now, "status" to "confirmed")
        // The check-in is kept under the student and marked late: one check-in, one late, one
        // student checked in.
        put("talbevio_students/A$u/checkIns/c$u", "eventId" to "past$u", "enrollment" to "A$u", "checkInTime" to now, "status" to "late")
        listOf("A$u", "B$u", "C$u").forEach { put("talbevio_students/$it", "enrollment" to it, "name" to "Student $it") }

        val screen = open()
        // events, upcoming, past, capacity, registered | registrations, check-ins, late | students registered, checked in
        assertEquals(listOf(2, 1, 1, 150, 3, 3, 1, 1, 2, 1), counts(screen).zip(before) { a, b -> a - b })
        // The unique category has exactly the two seeded events.
        assertEquals(2f, points(screen.findViewById(R.id.chartCategory)).toMap()[category])

        // The registrations chart runs in date order, whatever the month names.
        val days = points(screen.findViewById(R.id.chartRegistrations)).map { it.first }
        val fmt = SimpleDateFormat("MMM dd", Locale.getDefault())
        // With "MMM dd" labels, a Nov 30 and Dec 01 pair would sort wrongly by text; the earlier
        // day's index must be at least 0 and below the later one's.
        assertTrue(days.toString(), days.size <= 7 && days.indexOf(fmt.format(dayBefore)) in 0 until days.indexOf(fmt.format(firstOfMonth)))
    }
}
