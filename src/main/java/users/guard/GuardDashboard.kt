/*
 * Home screen for a guard: greets the logged-in user from stored preferences, lists events running
 * today and shows the five latest check-ins. onCreate only wires the adapters and navigation, and
 * onResume reloads both lists from Firestore. Tapping an event opens its attendance screen with
 * its id and title. The user id read at creation filters the check-ins and is passed on to the
 * history screen.
 */
package users.guard

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityGuardDashboardBinding
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import data.repository.EventRepositoryFirestore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import users.SettingsActivity
import users.student.model.EventModel

class GuardDashboard : AppCompatActivity() {

    private lateinit var binding: ActivityGuardDashboardBinding
    private lateinit var eventAdapter: GuardEventAdapter
    private lateinit var recentEntryAdapter: GuardRecentEntryAdapter
    /**
     * Empty when no user id is stored; loadRecentEntries then keeps check-ins recorded by any
     * guard.
     */
    private var guardId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuardDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The id and name both come from the auth_prefs store; a missing name shows as Guard.
        val prefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        guardId = prefs.getString("logged_in_user_id", "") ?: ""
        binding.tvWelcome.text = "Welcome, ${prefs.getString("logged_in_name", "Guard") ?: "Guard"}"
        // Full weekday and month names in the device locale.
        binding.tvTodayDate.text = SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault()).format(Date())

        // Both adapters are assigned here, before onResume first runs the loads that call
        // submitList on them.
        eventAdapter = GuardEventAdapter { event ->
            val intent = Intent(this, EventAttendanceActivity::class.java)
            intent.putExtra("EVENT_ID", event.eventId)
            intent.putExtra("EVENT_TITLE", event.title)
            startActivity(intent)
        }
        binding.recyclerTodayEvents.layoutManager = LinearLayoutManager(this)
        binding.recyclerTodayEvents.adapter = eventAdapter

        recentEntryAdapter = GuardRecentEntryAdapter()
        binding.recyclerRecentEntries.layoutManager = LinearLayoutManager(this)
        binding.recyclerRecentEntries.adapter = recentEntryAdapter

        binding.cardScan.setOnClickListener {
            startActivity(Intent(this, QrScannerActivity::class.java))
        }
        binding.tvSeeAllEntries.setOnClickListener { openRecentEntries() }
        binding.guardProfileIcon.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Returning false for the other screens keeps Home selected here.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> true
                R.id.nav_history -> {
                    openRecentEntries()
                    false
                }
                R.id.nav_alerts -> {
                    startActivity(Intent(this, GuardNotificationsActivity::class.java))
                    false
                }
                else -> false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every return, so a check-in just made in the scanner shows up.
        loadTodayEvents()
        loadRecentEntries()
    }

    private fun openRecentEntries() {
        val intent = Intent(this, GuardRecentEntriesActivity::class.java)
        intent.putExtra("GUARD_ID", guardId)
        startActivity(intent)
    }

    private fun loadTodayEvents() {
        // Spans local midnight today to local midnight tomorrow. Adding a calendar day rather than
        // 24 hours keeps the end bound correct on days whose length changes with daylight saving.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val dayStart = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val dayEnd = calendar.timeInMillis

        EventRepositoryFirestore.getAll(false, { snapshot ->
            val todayEvents = mutableListOf<EventModel>()
            for (doc in snapshot.documents) {
                val data = doc.data ?: continue
                // startTime and endTime may be stored as Firestore Timestamps or as plain Long
                // millis; both become millis, and any other value becomes 0.
                val event = EventModel(
                    eventId = doc.id,
                    title = data["title"]?.toString() ?: "",
                    venue = data["venue"]?.toString() ?: "",
                    startTime = (data["startTime"] as? com.google.firebase.Timestamp)?.toDate()?.time
                        ?: (data["startTime"] as? Long ?: 0L),
                    endTime = (data["endTime"] as? com.google.firebase.Timestamp)?.toDate()?.time
                        ?: (data["endTime"] as? Long ?: 0L),
                    posterUrl = data["posterUrl"]?.toString() ?: ""
                )
                // Events starting today, and events that started earlier and are still running.
                if (event.startTime in dayStart until dayEnd || (event.startTime < dayStart && event.endTime >= dayStart)) {
                    // For example, an event from 22:00 yesterday to 01:00 today passes the second
                    // test, while one with both times at 0 fails both tests and is dropped.
                    todayEvents.add(event)
                }
            }
            // Each load replaces the whole list with the newly filtered one.
            eventAdapter.submitList(todayEvents)
        }, { error ->
            android.util.Log.e("GuardDashboard", "Error loading events: ${error.message}")
        })
    }

    private fun loadRecentEntries() {
        val db = FirebaseFirestore.getInstance()
        // Check-ins are stored under each student, so every student's check-ins are read and
        // those made by this guard are kept.
        db.collection("talbevio_students").get()
            .addOnSuccessListener { studentsSnapshot ->
                val entries = mutableListOf<GuardRecentEntry>()
                // Counts finished per-student queries; the last one to complete publishes the
                // list.
                val totalStudents = studentsSnapshot.size()
                var studentsProcessed = 0
                // With no students, no inner callback would run, so the empty list is published
                // here.
                if (totalStudents == 0) {
                    recentEntryAdapter.submitList(entries)
                    return@addOnSuccessListener
                }
                studentsSnapshot.documents.forEach { studentDoc ->
                    val studentName = studentDoc.getString("name") ?: "Unknown Student"
                    // One query per student, all started at once. Their callbacks can finish in
                    // any order, each on the main thread, so the shared list and counter are
                    // updated one callback at a time.
                    db.collection("talbevio_students")
                        .document(studentDoc.id)
                        .collection("checkIns")
                        .orderBy("checkInTime", Query.Direction.DESCENDING)
                        .get()
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) task.result.documents.forEach { checkInDoc ->
                                val checkInData = checkInDoc.data ?: return@forEach
                                if (guardId.isEmpty() || checkInData["guardId"] as? String == guardId) {
                                    entries.add(GuardRecentEntry(
                                        id = checkInDoc.id,
                                        studentName = studentName,
                                        eventName = checkInData["eventName"] as? String ?: "",
                                        inTime = checkInData["checkInTime"] as? Long ?: 0L
                                    ))
                                }
                            }
                            // Counted on failure too, because this listener runs on completion;
                            // otherwise one failed student query would keep the list from ever
                            // appearing.
                            studentsProcessed++
                            if (studentsProcessed >= totalStudents) {
                                // The per-student checkInTime order is lost when entries are
                                // merged, so they are sorted newest first again and cut to 5. An
                                // entry with no Long checkInTime has inTime 0 and sorts last.
                                recentEntryAdapter.submitList(entries.sortedByDescending { it.inTime }.take(5))
                            }
                        }
                }
            }
            .addOnFailureListener { error ->
                android.util.Log.e("GuardDashboard", "Error loading recent entries: ${error.message}")
            }
    }
}
