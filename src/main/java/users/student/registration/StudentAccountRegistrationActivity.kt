/*
 * Runs a four-step student registration wizard and submits the result as a pending registration
 * request. The ViewPager2 pages are shown in order, and forward moves happen only through the Next
 * button after the view model reports no validation error for the current page. On the last page,
 * submitRequest reads the form data from the view model and normalizes it. It then runs three
 * Firestore lookups in a nested chain before writing the request document. The loading overlay and
 * the disabled Next button stay in place from the start of that chain until one of its branches
 * ends.
 */
package users.student.registration

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityStudentAccountRegistrationBinding
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import data.repository.CRRepositoryFirestore
import data.repository.RegistrationRequestRepositoryFirestore
import data.repository.StudentRepositoryFirestore
import users.utils.AuthManager
import utils.CRIdBuilder

class StudentAccountRegistrationActivity : AppCompatActivity() {

    /**
     * The public getter with a private setter lets other classes read the binding while only this
     * activity assigns it in onCreate.
     */
    lateinit var binding: ActivityStudentAccountRegistrationBinding
        private set

    private val viewModel: StudentAccountRegistrationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentAccountRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupViewPager()
        setupNavigation()
        setupObservers()
    }

    private fun setupToolbar() {
        // The toolbar back button moves back one page, or closes the activity when the first page
        // is showing.
        binding.btnBack.setOnClickListener {
            if (binding.viewPager.currentItem > 0) {
                binding.viewPager.currentItem -= 1
            } else {
                finish()
            }
        }
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = StudentAccountRegistrationStepperAdapter(this)
        // Swiping is turned off so the user cannot skip getViewPager validation; only btnNext,
        // btnPrevious, btnBack and onBackPressed change the page.
        binding.viewPager.isUserInputEnabled = false // Control swipe programmatically
    }

    private fun setupNavigation() {
        binding.btnNext.setOnClickListener {
            val currentStep = binding.viewPager.currentItem
            // A null result means the current step is valid. Any other value is shown to the user,
            // and the pager stays on the same page.
            val err = viewModel.getValidationErrorForStep(currentStep)
            if (err != null) {
                Toast.makeText(this, err, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Index 3 is treated as the last of the four pages, so pressing Next there submits
            // instead of advancing.
            if (currentStep < 3) {
                binding.viewPager.currentItem += 1
            } else {
                submitRequest()
            }
        }

        binding.btnPrevious.setOnClickListener {
            if (binding.viewPager.currentItem > 0) {
                binding.viewPager.currentItem -= 1
            } else {
                finish()
            }
        }
    }

    private fun setupObservers() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This callback fires for every page change, including button-driven ones, so the
                // view model's current step always follows the pager.
                viewModel.setCurrentStep(position)
                updateUIState(position)
            }
        })
        
        // Called once here so the labels and indicator match the first page without waiting for a
        // page-change callback.
        updateUIState(0)
    }

    private fun updateUIState(step: Int) {
        // The index is zero-based, so step 2 shows "3 of 4".
        binding.tvStepCount.text = "${step + 1} of 4"
        
        binding.tvStepTitle.text = when (step) {
            0 -> "Contact"
            1 -> "Identity & Academic"
            2 -> "Profile"
            3 -> "Review & Submit"
            else -> "Register"
        }

        // Previous is hidden on the first page because the toolbar back button already handles
        // leaving the activity.
        binding.btnPrevious.visibility = if (step == 0) View.GONE else View.VISIBLE
        
        if (step == 3) {
            binding.btnNext.text = "Submit"
            binding.btnNext.icon = null
        } else {
            binding.btnNext.text = "Next Step"
            binding.btnNext.setIconResource(R.drawable.ic_next)
        }

        // Step indicator logic
        val segments = arrayOf(binding.segment1, binding.segment2, binding.segment3, binding.segment4)
        // Each segment up to the current step is activated. For example, step 1 activates segment1
        // and segment2 and leaves the other two inactive.
        segments.forEachIndexed { index, view ->
            view.isActivated = index <= step
        }
    }

    /**
     * Build CR ID from student course, year, and branch.
     */
    private fun buildCrId(course: String, year: String, branch: String): String {
        val crId = CRIdBuilder.build(course, year, branch)
        Log.d("CR_DEBUG", "Student generated crId = $crId (course=$course, year=$year, branch=$branch)")
        return crId
    }

    private fun submitRequest() {
        // If the view model holds no form data yet, nothing is submitted and no feedback is shown.
        val data = viewModel.formData.value ?: return

        // The same normalized value, for example " ab12 " becoming "AB12", is used for both
        // duplicate lookups and stored in the payload, so case and spacing differences do not get
        // past the checks.
        val enrollmentNorm = data.enrollment.trim().uppercase()
        val course = data.course.trim()
        val year = data.year.trim()
        val branch = data.branch.trim()
        // Course, year and branch are trimmed before the ID is built, so the CR lookup and the
        // stored crId use the same trimmed values.
        val crId = buildCrId(course, year, branch)
        // Only digit characters are kept, so "(12) 34-5" becomes "12345".
        val phoneDigits = data.phone.filter { it.isDigit() }
        val mobileDigits = data.mobile.filter { it.isDigit() }

        // Salted slow hash of the password (see AuthManager.hashPassword).
        val passwordHash = AuthManager.hashPassword(data.password)

        // These are restored in every failure and rejection branch below, so the user can correct
        // the input and press Submit again.
        binding.loadingOverlay.visibility = View.VISIBLE
        binding.btnNext.isEnabled = false

        // 1) Check if enrollment already exists in students collection
        StudentRepositoryFirestore.getByEnrollment(enrollmentNorm, { existingStudent ->
            if (existingStudent != null && existingStudent.exists()) {
                // An existing student document stops the chain before the pending-request check
                // runs.
                binding.loadingOverlay.visibility = View.GONE
                binding.btnNext.isEnabled = true
                Toast.makeText(this, "Enrollment already registered.", Toast.LENGTH_LONG).show()
                return@getByEnrollment
            }

            // 2) Check if pending request already exists for this enrollment
            RegistrationRequestRepositoryFirestore.getPendingByEnrollment(enrollmentNorm, { pending ->
                if (pending != null && pending.exists()) {
                    binding.loadingOverlay.visibility = View.GONE
                    binding.btnNext.isEnabled = true
                    Toast.makeText(this, "A request for this enrollment is already pending.", Toast.LENGTH_LONG).show()
                    return@getPendingByEnrollment
                }

                // 3) Check CR exists for this branch/year/course
                CRRepositoryFirestore.getById(crId, { crDoc ->
                    if (crDoc == null || !crDoc.exists()) {
                        // A missing CR document blocks submission, because the request is routed
                        // by crId and would have no CR to review it.
                        Log.e("CR_DEBUG", "CR NOT FOUND for crId=$crId (course=$course, year=$year, branch=$branch)")
                        binding.loadingOverlay.visibility = View.GONE
                        binding.btnNext.isEnabled = true
                        Toast.makeText(this, "No CR for your branch/year. Contact admin.", Toast.LENGTH_LONG).show()
                        return@getById
                    }
                    Log.d("CR_DEBUG", "CR FOUND for crId=$crId")

                    // 4) Create registration request
                    val requestId = FirebaseFirestore.getInstance()
                        .collection("talbevio_registration_requests")
                        .document().id

                    // The remaining free-text fields are trimmed here, and the email is lowercased
                    // before it is stored.
                    val studentName = data.name.trim()
                    val studentEmail = data.email.trim().lowercase()
                    val studentAddress = data.address.trim()
                    val studentDob = data.dob.trim()

                    // The timestamp is set by the server when the write is applied, not from the
                    // device clock.
                    val payload = mapOf(
                        "requestId" to requestId,
                        "enrollment" to enrollmentNorm,
                        "name" to studentName,
                        "email" to studentEmail,
                        "phone" to phoneDigits,
                        "course" to course,
                        "branch" to branch,
                        "year" to year,
                        "mobile" to mobileDigits,
                        "address" to studentAddress,
                        "dob" to studentDob,
                        "passwordHash" to passwordHash,
                        "crId" to crId,
                        "status" to "pending",
                        "timestamp" to FieldValue.serverTimestamp()
                    )

                    // requestId was generated locally by document().id without any write. It
                    // serves both as the document key passed here and as the "requestId" field
                    // inside the payload.
                    RegistrationRequestRepositoryFirestore.create(requestId, payload, {
                        binding.loadingOverlay.visibility = View.GONE
                        binding.btnNext.isEnabled = true
                        Toast.makeText(this, "Request submitted. Under verification. You will be notified when your CR approves.", Toast.LENGTH_LONG).show()
                        // On success the activity closes, which discards the wizard state.
                        finish()
                    }, { e ->
                        binding.loadingOverlay.visibility = View.GONE
                        binding.btnNext.isEnabled = true
                        // A failed write leaves the form intact so the user can submit again.
                        Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_LONG).show()
                    })

                }, { e ->
                    binding.loadingOverlay.visibility = View.GONE
                    binding.btnNext.isEnabled = true
                    // This handles a failure of the CR lookup itself, as opposed to the CR simply
                    // not existing.
                    Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_SHORT).show()
                })

            }, { e ->
                binding.loadingOverlay.visibility = View.GONE
                binding.btnNext.isEnabled = true
                // This handles a failure of the pending-request lookup.
                Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_SHORT).show()
            })

        }, { e ->
            binding.loadingOverlay.visibility = View.GONE
            binding.btnNext.isEnabled = true
            // This handles a failure of the first lookup, the enrollment check in the students
            // collection.
            Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_SHORT).show()
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // System back follows the same rule as the toolbar button: it steps back a page first, and
        // falls back to the default behavior only on the first page.
        if (binding.viewPager.currentItem > 0) {
            binding.viewPager.currentItem -= 1
        } else {
            super.onBackPressed()
        }
    }
}
