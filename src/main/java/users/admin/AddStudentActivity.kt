/*
 * An admin screen that either creates a student's sign-in account and record, or updates an
 * existing student record in Firestore. onCreate sets up the dropdowns and a filter that forces
 * the enrollment field to uppercase, then reads the "student_enrollment" extra. If that extra is
 * present, setupEditMode loads the stored document into the form and locks the enrollment field.
 * saveStudent validates the form and writes a field map keyed by the uppercased enrollment:
 * editEnrollment decides whether it calls update, or first creates a Firebase Auth user with a
 * random password and then sets the document.
 */
package users.admin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityAddStudentBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import users.student.model.StudentModel
import java.security.SecureRandom

class AddStudentActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is attached, and every other method relies on that
     * order.
     */
    lateinit var binding: ActivityAddStudentBinding
    /**
     * Non-null only when the screen was opened with a "student_enrollment" extra, and saveStudent
     * reads it to choose update or create.
     */
    private var editEnrollment: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddStudentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupDropdowns()
        
        // Auto-capitalize enrollment as user types
        binding.etEnrollment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Text is rewritten only when it differs from its uppercase form, so typing "ab12"
            // becomes "AB12" with the cursor moved to the end.
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()
                val upper = input.uppercase()
                if (input != upper) {
                    // The listener is detached around setText because setText would otherwise call
                    // afterTextChanged again from inside itself.
                    binding.etEnrollment.removeTextChangedListener(this)
                    binding.etEnrollment.setText(upper)
                    binding.etEnrollment.setSelection(upper.length)
                    binding.etEnrollment.addTextChangedListener(this)
                }
            }
        })
        
        editEnrollment = intent.getStringExtra("student_enrollment")
        
        if (editEnrollment != null) {
            setupEditMode(editEnrollment!!)
        }

        binding.btnBack.setOnClickListener { finish() }
        binding.btnSaveStudent.setOnClickListener { saveStudent() }
    }

    private fun setupDropdowns() {
        // Course dropdown
        val courses = arrayOf("B.Tech", "M.Tech", "MCA")
        val courseAdapter = ArrayAdapter(this, R.layout.list_item_dropdown, courses)
        binding.actvCourse.setAdapter(courseAdapter)
        
        // Branch dropdown
        val branches = arrayOf("Computer Science", "Information Technology", "Mechanical", "Electrical", "Civil", "ENTC")
        val branchAdapter = ArrayAdapter(this, R.layout.list_item_dropdown, branches)
        binding.actvBranch.setAdapter(branchAdapter)
        
        // Picking a course refreshes the year options and branch visibility
        binding.actvCourse.setOnItemClickListener { _, _, position, _ ->
            val selectedCourse = courses[position]
            // position indexes the same courses array given to the adapter, so the array and the
            // adapter's items must stay in the same order.
            updateYearOptions(selectedCourse)
            handleCourseSelection(selectedCourse)
        }
    }

    /**
     * Picks each of 12 characters with SecureRandom from a 56-character set that leaves out I, O,
     * l, o, 0 and 1.
     */
    private fun generateInitialPassword(): String {
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789"
        val random = SecureRandom()
        return (1..12).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    /**
     * M.Tech and MCA get two years, and any other value gets four, including an empty or
     * unrecognised course; the year text is cleared so a year left over from the previous course
     * is not kept.
     */
    private fun updateYearOptions(course: String) {
        val years = if (course == "M.Tech" || course == "MCA") {
            arrayOf("1st Year", "2nd Year")
        } else {
            arrayOf("1st Year", "2nd Year", "3rd Year", "4th Year")
        }

        val yearAdapter = ArrayAdapter(this, R.layout.list_item_dropdown, years)
        binding.actvYear.setAdapter(yearAdapter)
        binding.actvYear.setText("", false)
    }

    /**
     * Hides and clears the branch field for M.Tech and MCA; saveStudent stores "NA" for those
     * courses whatever the field holds.
     */
    private fun handleCourseSelection(course: String) {
        val isPostgrad = (course == "M.Tech" || course == "MCA")
        
        if (isPostgrad) {
            binding.tilBranch.setVisibility(View.GONE)
            binding.actvBranch.setText("", false)
        } else {
            binding.tilBranch.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The form is filled asynchronously; if the document is missing or cannot be mapped, the form
     * keeps only the enrollment.
     */
    private fun setupEditMode(enrollment: String) {
        binding.tvToolbarTitle.setText("Update Student")
        binding.btnSaveStudent.setText("Update Account")
        binding.etEnrollment.setText(enrollment)
        // The enrollment is the document ID, so a different value would address a different
        // document.
        binding.etEnrollment.setEnabled(false) // Cannot change existing enrollment
        
        // Uppercased to match the key that saveStudent writes.
        FirebaseFirestore.getInstance().collection("talbevio_students")
            .document(enrollment.uppercase())
            .get()
            .addOnSuccessListener { doc ->
                if (!doc.exists()) return@addOnSuccessListener
                val student = doc.toObject(StudentModel::class.java)
                student?.let {
                    binding.etName.setText(it.name)
                    binding.etEmail.setText(it.email)
                    binding.actvCourse.setText(it.course, false)
                    // updateYearOptions clears the year field, so it has to run before the stored
                    // year is set, or that year would be erased.
                    updateYearOptions(it.course)
                    binding.actvBranch.setText(it.branch, false)
                    binding.actvYear.setText(it.year, false)
                }
            }
    }

    private fun saveStudent() {
        val enrollment = binding.etEnrollment.text.toString().trim().uppercase()
        val name       = binding.etName.text.toString().trim()
        val email      = binding.etEmail.text.toString().trim()
        val course     = binding.actvCourse.text.toString().trim()
        // Postgraduate courses get "NA" here, so the B.Tech branch check below never blocks them.
        val branch     = if (course == "M.Tech" || course == "MCA") "NA" 
                         else binding.actvBranch.text.toString().trim()
        val year       = binding.actvYear.text.toString().trim()

        // Email and branch are not required at this step; branch is checked next, and only for
        // B.Tech.
        if (enrollment.isEmpty() || name.isEmpty() || course.isEmpty() || year.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields", Toast.LENGTH_SHORT).show()
            return
        }

        if (course == "B.Tech" && branch.isEmpty()) {
            Toast.makeText(this, "Please select branch for B.Tech", Toast.LENGTH_SHORT).show()
            return
        }

        // Blocks a second submit while the write is pending; every failure handler below
        // re-enables the button, and every success handler finishes the activity.
        binding.progressBar.setVisibility(View.VISIBLE)
        binding.btnSaveStudent.setEnabled(false)

        val studentData = hashMapOf(
            "enrollment" to enrollment,
            "name"       to name,
            "email"      to email,
            "course"     to course,
            "branch"     to branch,
            "year"       to year,
            "registered" to true
        )

        val db = FirebaseFirestore.getInstance()
        val docRef = db.collection("talbevio_students").document(enrollment)

        // update changes only the listed fields and, unlike set, fails when the document does not
        // exist.
        if (editEnrollment != null) {
            // UPDATE EXISTING
            docRef.update(studentData as Map<String, Any>)
                .addOnSuccessListener {
                    Toast.makeText(this, "Student updated successfully", Toast.LENGTH_SHORT).show()
                    finish()
                }
                .addOnFailureListener { e ->
                    binding.progressBar.setVisibility(View.GONE)
                    binding.btnSaveStudent.setEnabled(true)
                    Toast.makeText(this, "Failed to update student: ${e.message}", Toast.LENGTH_SHORT).show()
                }
        } else {
            // CREATE NEW
            val authEmail = if (email.isNotEmpty()) email else "${enrollment.lowercase()}@talbevio.local"
            // Without an email, the account address is built from the lowercased enrollment, so
            // "AB12" gives "ab12@" plus a fixed domain.
            val defaultPassword = generateInitialPassword()

            // Creating an account signs it in, so the admin's session is put back at once.
            val auth = FirebaseAuth.getInstance()
            // Captured before the call, because afterwards currentUser is the new student; if it
            // was null, the new session is signed out instead.
            val admin = auth.currentUser
            auth
                .createUserWithEmailAndPassword(authEmail, defaultPassword)
                .addOnSuccessListener { authResult ->
                    if (admin != null) auth.updateCurrentUser(admin) else auth.signOut()
                    // The record is written only after the account exists, and if this write fails
                    // the failure handler deletes the new auth user.
                    docRef.set(studentData)
                        .addOnSuccessListener {
                            // The password is not part of studentData, so this message is the only
                            // place it appears.
                            Toast.makeText(this, "Student created! Default password: $defaultPassword", Toast.LENGTH_LONG).show()
                            finish()
                        }
                        .addOnFailureListener { e ->
                            authResult.user?.delete()
                            binding.progressBar.setVisibility(View.GONE)
                            binding.btnSaveStudent.setEnabled(true)
                            Toast.makeText(this, "Failed to save student: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                }
                .addOnFailureListener { e ->
                    if (e.message?.contains("already in use") == true) {
                        // An existing account is recognised by the text of the exception message,
                        // and in that case only the Firestore document is written.
                        docRef.set(studentData)
                            .addOnSuccessListener {
                                Toast.makeText(this, "Student saved successfully", Toast.LENGTH_SHORT).show()
                                finish()
                            }
                            .addOnFailureListener { ex ->
                                binding.progressBar.setVisibility(View.GONE)
                                binding.btnSaveStudent.setEnabled(true)
                                Toast.makeText(this, "Failed to save student: ${ex.message}", Toast.LENGTH_SHORT).show()
                            }
                    } else {
                        // Any other auth failure leaves Firestore untouched.
                        binding.progressBar.setVisibility(View.GONE)
                        binding.btnSaveStudent.setEnabled(true)
                        Toast.makeText(this, "Failed to create account: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }
}
