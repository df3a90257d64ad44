/*
 * Shows a student's profile screen for the enrollment passed in the launching intent. onCreate
 * validates that enrollment, wires the buttons, shows a timed loading dialog and requests the
 * student document from StudentRepositoryFirestore. When the document arrives, its fields are
 * bound to the views, and then the registration count and the check-ins are loaded. Check-ins are
 * also reloaded from onResume, so each visible start can trigger two check-in loads, and each load
 * rebuilds the shared lists from scratch. Returning from the edit screen with request code 100 and
 * RESULT_OK reloads the whole profile, and logout clears stored credentials and restarts
 * MainActivity in a new task.
 */
package users.student

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityProfileBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import data.repository.StudentRepositoryFirestore
import users.SettingsActivity
import users.student.adapter.CheckInAdapter
import users.student.model.CheckInModel
import users.utils.ImageLoader

class ProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProfileBinding
    /**
     * Starts as an empty adapter from setupRecyclerView and is replaced with a new instance by
     * every non-empty updateCheckInsUI call.
     */
    private lateinit var checkInAdapter: CheckInAdapter
    /**
     * Holds the number of ids from getRegisteredEvents, or 0 when that request fails.
     */
    private var totalRegistrations: Int = 0
    /**
     * Holds every check-in from the latest fetch (the query asks for at most 50), sorted newest
     * first, and is cleared before each refill.
     */
    private val checkInList = mutableListOf<CheckInModel>()
    /**
     * Rebuilt by loadCheckIns from the head of checkInList and read by updateCheckInsUI.
     */
    private val recentCheckInList = mutableListOf<CheckInModel>() // Only recent 5 for display
    /**
     * Normalized key that is used as the Firestore document id and passed on to
     * EditProfileActivity and AllCheckInsActivity.
     */
    private var enrollment: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The value is upper-cased and then trimmed, so " ab12 " becomes "AB12", and a missing
        // extra becomes the empty string.
        enrollment = intent.getStringExtra("enrollment")
            ?.uppercase()
            ?.trim()
            ?: ""

        // The activity closes before any listener or query is set up, so no repository call ever
        // runs with an empty key.
        if (enrollment.isEmpty()) {
            Toast.makeText(this, "Profile error", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // The adapter is in place before loadProfileData starts, so any later result has a
        // RecyclerView to update.
        setupToolbar()
        setupRecyclerView()
        showModernLoading()
        loadProfileData()
        setupListeners()
        setupSettingsNavigation()
    }

    /**
     * The dialog is not tied to loading: it cannot be cancelled by the user and closes after a
     * fixed 1200 ms, whether or not the profile data has arrived.
     */
    private fun showModernLoading() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_ios_loading)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.show()

        Handler(Looper.getMainLooper()).postDelayed({
            // The dismiss is skipped when the activity is already finishing.
            if (!isFinishing) dialog.dismiss()
        }, 1200)
    }

    private fun setupRecyclerView() {
        checkInAdapter = CheckInAdapter(emptyList())
        binding.rvCheckIns.apply {
            layoutManager = LinearLayoutManager(this@ProfileActivity)
            adapter = checkInAdapter
            setHasFixedSize(true) // Performance optimization
        }
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Request code 100 must match the check in onActivityResult; otherwise a successful edit
        // would not refresh the profile.
        binding.btnEdit.setOnClickListener {
            val intent = Intent(this, EditProfileActivity::class.java)
            intent.putExtra("enrollment", enrollment)
            startActivityForResult(intent, 100)
        }

        // Logout button
        binding.btnLogout.setOnClickListener {
            showLogoutDialog()
        }
    }
    
    /**
     * Logout runs only from the positive button, and Cancel just closes the dialog.
     */
    private fun showLogoutDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Logout")
            .setMessage("Are you sure you want to logout?")
            .setPositiveButton("Logout") { _, _ ->
                logout()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
    
    private fun logout() {
        // Clear saved credentials
        val prefs = getSharedPreferences("auth_prefs", MODE_PRIVATE)
        
        // Remove the notification token before leaving
        val db = FirebaseFirestore.getInstance()
        // The token document is keyed by the same enrollment string that loads the profile.
        db.collection("notification_tokens")
            .document(enrollment)
            .delete()
        // Logout does not wait for the delete: offline its task completes only once the server
        // answers, and the write is sent when the device is back online.
        prefs.edit().clear().apply()

        // Navigate to main screen
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes the existing back stack, so Back from
        // MainActivity cannot return to this profile.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the edit screen reloads the profile, and that reload also
        // refreshes the registration count and the check-ins.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadProfileData()
        }
    }


    private fun setupSettingsNavigation() {
        binding.btnSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }
    }

    private fun setupListeners() {
        // See all check-ins
        binding.tvSeeAll.setOnClickListener {
            val intent = Intent(this, AllCheckInsActivity::class.java)
            intent.putExtra("enrollment", enrollment)
            startActivity(intent)
        }
    }

    private fun loadProfileData() {

        // A null or missing document leaves the views as they are and shows no message. Email and
        // mobile are read from the top-level fields first, then from the nested "profile" map, and
        // finally shown as "-". For example, email "" with profile.email "a@b" displays "a@b".
        // Name defaults to "Student", the department shows branch or else course, and batch reads
        // "Class of 2025" only when year is non-empty.
        StudentRepositoryFirestore.getByEnrollment(
            enrollment = enrollment,
            onResult = { doc ->

                if (doc == null || !doc.exists()) return@getByEnrollment

                val name = doc.getString("name")?.trim() ?: "Student"
                val course = doc.getString("course")?.trim() ?: ""
                val branch = doc.getString("branch")?.trim() ?: ""
                val year = doc.getString("year")?.trim() ?: ""

                val email =
                    doc.getString("email")
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() }
                        ?: (doc.get("profile") as? Map<*, *>)
                            ?.get("email")
                            ?.toString()
                            ?.trim()

                val mobile =
                    doc.getString("mobile")
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() }
                        ?: (doc.get("profile") as? Map<*, *>)
                            ?.get("mobile")
                            ?.toString()
                            ?.trim()

                var profileImageUrl =
                    doc.getString("profileImage")?.trim().orEmpty()

                // Support alternative field names
                if (profileImageUrl.isEmpty()) {
                    // The second lookup reads the snake_case key when "profileImage" is absent or
                    // blank.
                    profileImageUrl =
                        doc.getString("profile_image")?.trim().orEmpty()
                }

                if (profileImageUrl.isEmpty()) {
                    // The third lookup reads "profileImage" from the raw data map and accepts it
                    // only when the value is a String.
                    profileImageUrl =
                        (doc.data?.get("profileImage") as? String)?.trim().orEmpty()
                }

                val safeEmail = email?.takeIf { it.isNotEmpty() } ?: "-"
                val safeMobile = mobile?.takeIf { it.isNotEmpty() } ?: "-"

                /* -------------- Bind UI Elements -------------- */

                binding.tvName.text = name
                binding.tvIdBadge.text = "ID: $enrollment"

                binding.tvDepartment.text =
                    branch.ifEmpty { course }

                ImageLoader.loadProfileImage(
                    context = this,
                    enrollment = enrollment,
                    imageUrl = profileImageUrl,
                    imageView = binding.ivProfile,
                    placeholder = R.drawable.ic_profile
                )

                binding.tvDegree.text =
                    course.ifEmpty { "-" }

                binding.tvBatch.text =
                    if (year.isNotEmpty())
                        "Class of $year"
                    else
                        "-"

                binding.tvEmail.text = safeEmail
                binding.tvPhone.text = safeMobile

                // Load registrations count
                loadRegistrationsCount()

                // Load check-ins
                loadCheckIns()
            },
            onError = {
                if (!isFinishing) {
                    // The toast is skipped when the activity is finishing.
                    Toast.makeText(
                        this,
                        "Failed to load profile",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }
    
    /**
     * This load can overlap the one started after the profile result, and each result clears and
     * rebuilds the lists, so the later result decides what is shown.
     */
    override fun onResume() {
        super.onResume()
        // Refresh check-ins every time activity becomes visible
        loadCheckIns()
    }

    private fun loadRegistrationsCount() {

        // The count is stored but not shown in any view here, and a failure sets it back to 0.
        StudentRepositoryFirestore.getRegisteredEvents(
            enrollment = enrollment,
            onResult = { ids ->
                totalRegistrations = ids.size
            },
            onError = {
                totalRegistrations = 0
            }
        )
    }

    /**
     * The check-ins are fetched, documents without data are skipped, and missing fields get
     * defaults. The list is then sorted newest first and its first five are copied into
     * recentCheckInList for display.
     */
    private fun loadCheckIns() {
        android.util.Log.d("ProfileActivity", "Loading check-ins for enrollment: $enrollment")
        
        StudentRepositoryFirestore.getCheckIns(
            enrollment = enrollment,
            limit = 50,
            onResult = { snapshot ->
                android.util.Log.d("ProfileActivity", "Check-ins snapshot received, size: ${snapshot.size()}")
                
                checkInList.clear()

                snapshot.documents.forEach { doc ->
                    val data = doc.data ?: return@forEach

                    // A status that is not present defaults to "present", and a checkInTime that
                    // is not a Number becomes 0L, so that entry sorts last.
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
                    checkInList.add(checkIn)
                    android.util.Log.d("ProfileActivity", "Added check-in: ${checkIn.eventName} at ${checkIn.checkInTime}")
                }

                // Sort by check-in time (most recent first)
                if (checkInList.size > 1) {
                    // Sorting is newest first, so times 300, 100 and 200 become 300, 200 and 100,
                    // and lists of zero or one item skip the sort.
                    checkInList.sortByDescending { it.checkInTime }
                }

                // Show only recent 5 for Profile screen
                recentCheckInList.clear()
                recentCheckInList.addAll(checkInList.take(5))
                
                android.util.Log.d("ProfileActivity", "Total check-ins: ${checkInList.size}, Recent: ${recentCheckInList.size}")

                // Update UI
                updateCheckInsUI()
            },
            onError = { error ->
                android.util.Log.e("ProfileActivity", "Error loading check-ins: ${error.message}")
                if (!isFinishing) {
                    // A failed fetch shows the same empty state as having no check-ins, and the
                    // lists keep their previous contents.
                    binding.rvCheckIns.visibility = View.GONE
                    binding.layoutEmptyCheckIns.visibility = View.VISIBLE
                }
            }
        )
    }
    
    /**
     * The view shows the empty layout when recentCheckInList has no items, and otherwise the
     * RecyclerView with those items.
     */
    private fun updateCheckInsUI() {
        if (recentCheckInList.isEmpty()) {
            // Show empty state
            binding.rvCheckIns.visibility = View.GONE
            binding.layoutEmptyCheckIns.visibility = View.VISIBLE
            android.util.Log.d("ProfileActivity", "No check-ins to display, showing empty state")
        } else {
            // Show only recent 5 check-ins
            binding.layoutEmptyCheckIns.visibility = View.GONE
            binding.rvCheckIns.visibility = View.VISIBLE
            
            // Create new adapter with updated data
            checkInAdapter = CheckInAdapter(recentCheckInList)
            // A new adapter is built from recentCheckInList and attached on every update instead
            // of refreshing the existing one.
            binding.rvCheckIns.adapter = checkInAdapter
            checkInAdapter.notifyDataSetChanged()
            
            android.util.Log.d("ProfileActivity", "Updated UI with ${recentCheckInList.size} check-ins")
        }
    }
}
