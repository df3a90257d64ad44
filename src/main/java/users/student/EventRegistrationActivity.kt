/*
 * Runs a multi-step event sign-up for a logged-in student and lets an already registered student
 * cancel instead. onCreate reads the event from the launching intent into a shared view model. It
 * then sets up a ViewPager2 that only changes page through the buttons, and each page must pass
 * validateStep before Next moves on. On the last page, confirming re-checks Firestore for an
 * existing registration and then runs a transaction that checks capacity and duplicates, raises
 * the event's count and writes the registration. When a registration is found at startup or during
 * confirmation, the wizard is hidden and an unregister view takes its place. setLoading covers the
 * screen and disables Next and Back while Firestore calls are running.
 */
package users.student

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityEventRegistrationBinding
import com.talbevio.campus.databinding.DialogRegistrationSuccessBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FieldValue
import data.repository.EventRepositoryFirestore
import data.repository.RegistrationRepositoryFirestore
import users.student.adapter.RegistrationPagerAdapter

/**
 * Hosts both the registration wizard and the unregister view in one layout, switching between them
 * only by view visibility.
 */
class EventRegistrationActivity : AppCompatActivity() {

    /**
     * Set at the start of onCreate, before any other code reads it.
     */
    lateinit var binding: ActivityEventRegistrationBinding
    /**
     * Comes from the "eventId" intent extra and is used as the Firestore document id of the event
     * in every read and write here.
     */
    lateinit var eventId: String
    private lateinit var pagerAdapter: RegistrationPagerAdapter
    private val viewModel: EventRegistrationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no event id, the activity finishes and returns at once, so no adapter, listeners or
        // Firestore lookups are set up.
        eventId = intent.getStringExtra("eventId") ?: run {
            Toast.makeText(this, "Invalid Event", Toast.LENGTH_SHORT).show()
            finish(); return
        }

        // ── Store event details in ViewModel ──
        val details = EventDetails(
            eventId = eventId,
            title = intent.getStringExtra("eventTitle") ?: "",
            category = intent.getStringExtra("category") ?: "",
            venue = intent.getStringExtra("venue") ?: "",
            startTime = intent.getLongExtra("startTime", 0L)
        )
        // Missing extras become empty strings and a start time of 0, so the steps always get
        // non-null details; the unregister dialog later reads the title from here.
        viewModel.setEventDetails(details)

        // The pager must be set up before any click or page callback runs, because those read the
        // lateinit pagerAdapter.
        setupToolbar()
        setupViewPager()
        setupNavigation()

        // ── Pre-fill step 1 from enrollment number → Firestore ────────────
        val prefs = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        // A null value means no student is logged in, so the wizard opens with no pre-fill and no
        // check for an existing registration.
        val enrollmentNo = prefs.getString("logged_in_enrollment", null)
        Log.d("TALBEVIO_FS", "[EventReg] onCreate eventId=$eventId loggedInEnrollment=$enrollmentNo")

        if (enrollmentNo != null) {
            // Start Firestore lookup for student profile
            viewModel.loadStudentProfile(enrollmentNo)

            // Check if already registered
            setLoading(true)
            // The overlay stays up until this lookup calls back, so the student cannot press Next
            // before it is known whether they are already registered.
            checkIfAlreadyRegistered(enrollmentNo)
        }
    }

    private fun setupToolbar() {
        // Toolbar nav icon goes back one step, or closes on the first step.
        binding.toolbar.setNavigationOnClickListener {
            // Moving back one page from the toolbar skips validation, just like the Back button.
            if (binding.viewPager.currentItem > 0) binding.viewPager.currentItem--
            else finish()
        }
    }

    private fun setupViewPager() {
        pagerAdapter = RegistrationPagerAdapter(this)
        binding.viewPager.apply {
            adapter = pagerAdapter
            // With swiping off, pages only change through the buttons and the toolbar, so no step
            // can be skipped without passing validateStep.
            isUserInputEnabled = false // Prevent manual swiping
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateNavigationUI(position)
                }
            })
        }
    }

    private fun setupNavigation() {
        binding.btnBack.setOnClickListener {
            val current = binding.viewPager.currentItem
            // Back is hidden on page 0 by updateNavigationUI, and this check also keeps the index
            // from going below zero.
            if (current > 0) {
                binding.viewPager.currentItem = current - 1
            }
        }

        binding.btnNext.setOnClickListener {
            val current = binding.viewPager.currentItem
            if (validateStep(current)) {
                // On the last index the button reads "CONFIRM REGISTRATION" and starts the
                // Firestore flow instead of moving forward.
                if (current < pagerAdapter.itemCount - 1) {
                    binding.viewPager.currentItem = current + 1
                } else {
                    handleFinalRegistration()
                }
            }
        }
    }

    /**
     * Step 0 fails when the view model returns an error message, which is shown as a toast; step 1
     * always passes; step 2 needs the terms flag to be true, and null counts as not accepted; any
     * other index returns false, so Next does nothing on it.
     */
    private fun validateStep(position: Int): Boolean {
        return when (position) {
            0 -> {
                val validationError = viewModel.getValidationError()
                if (validationError != null) {
                    Toast.makeText(this, validationError, Toast.LENGTH_SHORT).show()
                    false
                } else {
                    true
                }
            }
            1 -> true
            2 -> {
                if (viewModel.isTermsAccepted.value != true) {
                    Toast.makeText(
                        this,
                        "Please accept terms and conditions",
                        Toast.LENGTH_SHORT
                    ).show()
                    false
                } else {
                    true
                }
            }
            else -> false
        }
    }

    private fun updateNavigationUI(position: Int) {
        // Update progress bar (0-100), animated.
        val progress = ((position + 1) * 100) / pagerAdapter.itemCount
        binding.stepProgress.setProgress(progress, true)

        binding.btnBack.visibility = if (position == 0) View.GONE else View.VISIBLE
        binding.btnNext.text = if (position == pagerAdapter.itemCount - 1) "CONFIRM REGISTRATION" else "NEXT STEP"
    }

    private fun handleFinalRegistration() {
        // With no registration data the method returns before showing the loading overlay, so the
        // button stays active and nothing is shown.
        val data = viewModel.registrationData.value ?: return
        setLoading(true)

        // The enrollment is uppercased so the registration document id matches the one used by the
        // startup check and by unregistering.
        val enrollmentUpper = data.enrollment.uppercase()
        Log.d("TALBEVIO_FS", "[EventReg] handleFinalRegistration START eventId=$eventId enrollment=$enrollmentUpper")

        // ── STEP 1: Check if student already has a ticket for THIS event ─────
        RegistrationRepositoryFirestore.getByEventAndEnrollment(
            eventId,
            enrollmentUpper,
            onResult = { regDoc ->
                val alreadyRegistered = regDoc != null && regDoc.exists()
                Log.d("TALBEVIO_FS", "[EventReg] handleFinalRegistration check exists=$alreadyRegistered")
                if (alreadyRegistered) {
                    // The overlay is hidden before switching views because the registration path
                    // is not taken.
                    setLoading(false)
                    // Show unregister UI
                    showUnregisterUI()
                } else {
                    // This pre-check only decides which view to show; the transaction checks again
                    // for duplicates, and that also covers the error branch below, which registers
                    // without the check.
                    performRegistration(enrollmentUpper, data)
                }
            },
            onError = { e ->
                Log.e("TALBEVIO_FS", "[EventReg] handleFinalRegistration check FAIL msg=${e.message}, proceeding to register", e)
                // If check fails, proceed with registration anyway
                performRegistration(enrollmentUpper, data)
            }
        )
    }

    private fun performRegistration(enrollmentUpper: String, data: RegistrationData) {
        Log.d("TALBEVIO_FS", "[EventReg] performRegistration START eventId=$eventId enrollment=$enrollmentUpper")

        // ── STEP 2: Atomically increment registeredCount with transaction ───
        // Before incrementing, check if event capacity is reached
        // If user already exists in registrations subcollection, abort
        // Otherwise, increment registeredCount and add registration
        val db = com.google.firebase.firestore.FirebaseFirestore.getInstance()
        // Each registration lives in the event's "registrations" subcollection, keyed by the
        // uppercased enrollment, so a student has at most one document per event.
        val eventRef = db.collection("talbevio_events").document(eventId)
        val registrationRef = eventRef.collection("registrations").document(enrollmentUpper)

        // The timestamp comes from the device clock when this map is built, not from the server,
        // and the same map is written if the transaction runs again.
        val registrationMap = mapOf(
            "enrollment" to enrollmentUpper,
            "course" to data.course,
            "branch" to data.branch,
            "year" to data.year,
            "timestamp" to System.currentTimeMillis(),
            "status" to "confirmed"
        )

        // Firestore requires all reads in a transaction to come before its writes, so both gets
        // happen before update and set. If the documents change during the run, the function may
        // run again with fresh reads.
        db.runTransaction { transaction ->
            // Read current event data
            val eventSnapshot = transaction.get(eventRef)
            if (!eventSnapshot.exists()) {
                throw IllegalStateException("Event not found")
            }

            // A missing capacity becomes 0, which the check below treats as having no limit. With
            // capacity 50 and 50 registered, the transaction stops with "Event full"; with
            // capacity 0 it never does.
            val capacity = eventSnapshot.getLong("capacity")?.toInt() ?: 0
            val registeredCount = eventSnapshot.getLong("registeredCount")?.toInt() ?: 0

            // Check if capacity reached
            if (capacity > 0 && registeredCount >= capacity) {
                // Throwing aborts the transaction without writing anything, and the failure
                // listener then picks a message to show from the exception text.
                throw IllegalStateException("Event full")
            }

            // Check if already registered (safety check)
            val existingReg = transaction.get(registrationRef)
            // Checked inside the transaction so that two quick confirmations for the same student
            // cannot both raise the count.
            if (existingReg.exists()) {
                throw IllegalStateException("Already registered")
            }

            // Increment count atomically
            transaction.update(eventRef, "registeredCount", FieldValue.increment(1))

            // Add registration document
            transaction.set(registrationRef, registrationMap)

            // The transaction yields no value; only success or failure matters.
            null
        }
        .addOnSuccessListener {
            Log.d("TALBEVIO_FS", "[EventReg] performRegistration SUCCESS eventId=$eventId")
            setLoading(false)
            // The success dialog can only be closed through its action button, which leaves this
            // screen.
            showSuccessDialog()
        }
        .addOnFailureListener { e ->
            Log.e("TALBEVIO_FS", "[EventReg] performRegistration FAIL eventId=$eventId msg=${e.message} type=${e.javaClass.simpleName}", e)
            setLoading(false)
            // The exception text is matched without regard to case against the three messages
            // thrown in the transaction; any other failure shows its raw message.
            when {
                e.message?.contains("Already registered", ignoreCase = true) == true -> {
                    // Already registered: offer unregistration instead
                    showUnregisterUI()
                }
                e.message?.contains("Event full", ignoreCase = true) == true -> {
                    Toast.makeText(
                        this,
                        "Event is full. Please try again later.",
                        Toast.LENGTH_LONG
                    ).show()
                }
                e.message?.contains("Event not found", ignoreCase = true) == true -> {
                    Toast.makeText(this, "Event not found.", Toast.LENGTH_LONG).show()
                }
                else -> {
                    Toast.makeText(
                        this,
                        "Registration failed: ${e.message}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Run once from onCreate when an enrollment is stored; it clears the overlay that onCreate set
     * on both success and error.
     */
    private fun checkIfAlreadyRegistered(enrollment: String) {
        val enrollUpper = enrollment.uppercase()
        Log.d("TALBEVIO_FS", "[EventReg] checkIfAlreadyRegistered START eventId=$eventId enrollment=$enrollUpper")
        RegistrationRepositoryFirestore.getByEventAndEnrollment(
            eventId,
            enrollUpper,
            onResult = { regDoc ->
                setLoading(false)
                val exists = regDoc != null && regDoc.exists()
                Log.d("TALBEVIO_FS", "[EventReg] checkIfAlreadyRegistered SUCCESS eventId=$eventId exists=$exists")
                if (exists) {
                    // When no document exists, the wizard stays visible as it is.
                    showUnregisterUI()
                }
            },
            onError = { e ->
                Log.e("TALBEVIO_FS", "[EventReg] checkIfAlreadyRegistered FAIL eventId=$eventId msg=${e.message}", e)
                // On error, leave the registration UI shown
                setLoading(false)
            }
        )
    }

    /**
     * Hiding the app bar also hides the toolbar's back action, so the system back button is the
     * only way to leave this view.
     */
    private fun showUnregisterUI() {
        // Hide registration UI
        binding.viewPager.visibility = View.GONE
        // The navigation buttons are hidden along with the pager, so Next cannot be pressed while
        // this view is shown.
        binding.buttonContainer.visibility = View.GONE
        
        // Hide the AppBar
        binding.appBar.visibility = View.GONE
        
        // Show unregister container
        binding.unregisterContainer.visibility = View.VISIBLE
        
        // Setting the listener replaces any earlier one, so calling this method more than once
        // does not stack dialogs.
        binding.btnUnregister.setOnClickListener {
            showUnregisterDialog()
        }
    }

    private fun showUnregisterDialog() {
        // Falls back to a generic phrase when the view model has no details.
        val eventTitle = viewModel.eventDetails.value?.title ?: "this event"
        MaterialAlertDialogBuilder(this)
            .setTitle("Unregister from Event")
            .setMessage("Are you sure you want to unregister from \"$eventTitle\"? You will lose your ticket and spot.")
            .setPositiveButton("Unregister") { _, _ ->
                performUnregistration()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun performUnregistration() {
        val prefs = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        // The enrollment is read again from preferences, not from the wizard's data, so
        // unregistering works even if step 1 was never filled in.
        val enrollment = prefs.getString("logged_in_enrollment", "") ?: ""

        // This covers both a missing key and a stored empty string.
        if (enrollment.isEmpty()) {
            Log.w("TALBEVIO_FS", "[EventReg] performUnregistration enrollment empty")
            Toast.makeText(this, "Unable to unregister: Enrollment not found", Toast.LENGTH_SHORT)
                .show()
            return
        }

        // The three Firestore calls below run one after another, and each starts only after the
        // previous one succeeds: event lookup, deleting the registration, then lowering the count
        // by one.
        setLoading(true)
        val enrollUpper = enrollment.uppercase()
        Log.d("TALBEVIO_FS", "[EventReg] performUnregistration START eventId=$eventId enrollment=$enrollUpper")
        
        // First, make sure the event exists
        EventRepositoryFirestore.getById(
            eventId,
            onResult = { eventDoc ->
                if (eventDoc != null && eventDoc.exists()) {
                    // Delete registration document
                    RegistrationRepositoryFirestore.delete(
                        eventId,
                        enrollUpper,
                        onSuccess = {
                            Log.d("TALBEVIO_FS", "[EventReg] performUnregistration delete SUCCESS, updating event count")
                            // Decrement the registeredCount in event document
                            val updates = mapOf("registeredCount" to FieldValue.increment(-1))
                            EventRepositoryFirestore.update(
                                eventId,
                                updates,
                                onSuccess = {
                                    Log.d("TALBEVIO_FS", "[EventReg] performUnregistration SUCCESS eventId=$eventId")
                                    setLoading(false)
                                    Toast.makeText(
                                        this,
                                        "Successfully unregistered",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // Just reload the registration UI
                                    binding.unregisterContainer.visibility = View.GONE
                                    binding.viewPager.visibility = View.VISIBLE
                                    binding.buttonContainer.visibility = View.VISIBLE
                                    binding.appBar.visibility = View.VISIBLE
                                },
                                onError = { e ->
                                    Log.e("TALBEVIO_FS", "[EventReg] performUnregistration update event FAIL msg=${e.message}", e)
                                    setLoading(false)
                                    Toast.makeText(
                                        this,
                                        "Failed to update event: ${e.message}",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            )
                        },
                        onError = { e ->
                            Log.e("TALBEVIO_FS", "[EventReg] performUnregistration delete FAIL msg=${e.message}", e)
                            setLoading(false)
                            Toast.makeText(
                                this,
                                "Failed to unregister: ${e.message}",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    )
                } else {
                    // Nothing is deleted when the event document is missing, and the unregister
                    // view stays up.
                    Log.w("TALBEVIO_FS", "[EventReg] performUnregistration event not found eventId=$eventId")
                    setLoading(false)
                    Toast.makeText(this, "Event not found", Toast.LENGTH_SHORT).show()
                }
            },
            onError = { e ->
                Log.e("TALBEVIO_FS", "[EventReg] performUnregistration getById FAIL msg=${e.message}", e)
                setLoading(false)
                Toast.makeText(this, "Failed to load event: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        )
    }

    /**
     * Shared by all Firestore flows here; every callback path hides the overlay again. The toolbar
     * navigation icon is not disabled.
     */
    fun setLoading(loading: Boolean) {
        binding.loadingOverlay.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnNext.isEnabled = !loading
        binding.btnBack.isEnabled = !loading
    }

    private fun showSuccessDialog() {
        // A plain Dialog with a transparent window background, so only the inflated layout's own
        // shape is visible.
        val dialog = Dialog(this)
        val dialogBinding = DialogRegistrationSuccessBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancelable, so back or an outside tap cannot close it; the action button is the only
        // way out.
        dialog.setCancelable(false)

        dialogBinding.btnDialogAction.setOnClickListener {
            dialog.dismiss()
            // Opens the passes screen for this event; CLEAR_TOP removes screens above an existing
            // passes screen in the stack.
            val intent = Intent(this, StudentPassesActivity::class.java).apply {
                putExtra("eventId", eventId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
            // Finishing stops the student from going back into a wizard that has already been
            // completed.
            finish()
        }

        dialog.show()
        // The window animation is set after show(), once the dialog's window has been created.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }
}
