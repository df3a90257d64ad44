/*
 * Admin screen that creates a CR record in the Firestore collection "talbevio_crs" or, when opened
 * with a "cr_id" extra, loads an existing record and lets only its name change. onCreate fills the
 * three dropdowns, makes a course pick swap the year and branch lists, and then enters edit mode
 * if the extra is present. saveCR reads and validates the form. In edit mode it updates the name;
 * otherwise it checks that the document id built from course, year and branch is free before
 * writing the full record. The progress bar and save button are shared state: they are set busy
 * before any Firestore call, and onSaveDone resets them on every outcome path.
 */
package users.admin

import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityAddCrBinding
import com.google.firebase.firestore.FirebaseFirestore
import users.utils.AuthManager
import utils.CRIdBuilder

class AddCRActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddCrBinding
    /**
     * Set only by setupEditMode. When it is non-null, saveCR takes the update path and uses this
     * value unchanged as the document id.
     */
    private var editCrId: String? = null

    /**
     * These strings are compared literally in setupCourseBasedYearBranch and saveCR, so renaming
     * one here also requires changing those checks.
     */
    private val courses = arrayOf("B.Tech", "M.Tech", "MCA")
    private val yearsBtech = arrayOf("1st Year", "2nd Year", "3rd Year", "4th Year")
    private val yearsMtechMca = arrayOf("1st Year", "2nd Year")
    private val branches = arrayOf("CSE", "IT", "Mechanical", "Electrical", "Civil", "ENTC")
    /**
     * This is the only branch choice for M.Tech and MCA.
     */
    private val branchNa = arrayOf("N/A")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupDropdowns()
        setupCourseBasedYearBranch()

        binding.btnBack.setOnClickListener { finish() }
        binding.btnSaveCr.setOnClickListener { saveCR() }

        // Runs after the adapters are set so the loaded values land in ready dropdowns. The
        // Firestore load is asynchronous, so the fields fill in, and the dropdowns lock, only
        // after it returns.
        intent.getStringExtra("cr_id")?.let { id -> setupEditMode(id) }
    }

    private fun setupCourseBasedYearBranch() {
        binding.actvCourse.setOnItemClickListener { _, _, pos, _ ->
            val course = courses.getOrNull(pos) ?: return@setOnItemClickListener
            when (course) {
                "B.Tech" -> {
                    binding.actvYear.setAdapter(ArrayAdapter(this, R.layout.list_item_dropdown, yearsBtech))
                    binding.actvBranch.setAdapter(ArrayAdapter(this, R.layout.list_item_dropdown, branches))
                    // Passing false stops the text change from filtering or opening the list.
                    // Clearing both fields makes the user pick a year and branch again for the new
                    // course.
                    binding.actvYear.setText("", false)
                    binding.actvBranch.setText("", false)
                    binding.tilBranch.setHint("Select Branch")
                }
                "M.Tech", "MCA" -> {
                    binding.actvYear.setAdapter(ArrayAdapter(this, R.layout.list_item_dropdown, yearsMtechMca))
                    binding.actvBranch.setAdapter(ArrayAdapter(this, R.layout.list_item_dropdown, branchNa))
                    binding.actvYear.setText("", false)
                    // The branch is prefilled because N/A is its only option.
                    binding.actvBranch.setText("N/A", false)
                    binding.tilBranch.setHint("Branch (N/A for this course)")
                }
                else -> {
                    binding.actvYear.setAdapter(ArrayAdapter(this, R.layout.list_item_dropdown, yearsBtech))
                    binding.actvBranch.setAdapter(ArrayAdapter(this, R.layout.list_item_dropdown, branches))
                    binding.tilBranch.setHint("Select Branch")
                }
            }
        }
    }

    private fun setupEditMode(crId: String) {
        editCrId = crId
        binding.tvToolbarTitle.text = "Update CR"
        binding.btnSaveCr.text = "Update"
        // The password field is hidden because the edit path never writes a password.
        binding.tilCrPassword.visibility = View.GONE

        FirebaseFirestore.getInstance().collection("talbevio_crs").document(crId).get()
            .addOnSuccessListener { doc ->
                if (!doc.exists()) return@addOnSuccessListener
                binding.etCrName.setText(doc.getString("name") ?: "")
                binding.etCrEmail.setText(doc.getString("email") ?: "")
                // Email, course, year and branch are locked because the update writes only the
                // name, and the document id was derived from course, year and branch when the
                // record was created.
                binding.etCrEmail.isEnabled = false
                binding.actvCourse.setText(doc.getString("course") ?: "", false)
                binding.actvYear.setText(doc.getString("year") ?: "", false)
                binding.actvBranch.setText(doc.getString("branch") ?: "", false)
                binding.actvCourse.isEnabled = false
                binding.actvYear.isEnabled = false
                binding.actvBranch.isEnabled = false
            }
    }

    private fun setupDropdowns() {
        binding.actvCourse.setAdapter(ArrayAdapter(this, R.layout.list_item_dropdown, courses))
        binding.actvYear.setAdapter(ArrayAdapter(this, R.layout.list_item_dropdown, yearsBtech))
        binding.actvBranch.setAdapter(ArrayAdapter(this, R.layout.list_item_dropdown, branches))
    }

    /**
     * Wraps CRIdBuilder.build and logs the inputs and the resulting id under the tag CR_DEBUG.
     */
    private fun buildCrId(course: String, year: String, branch: String): String {
        val crId = CRIdBuilder.build(course, year, branch)
        Log.d("CR_DEBUG", "Admin creating CR with crId = $crId (course=$course, year=$year, branch=$branch)")
        return crId
    }

    private fun saveCR() {
        val name         = binding.etCrName.text.toString().trim()
        val email        = binding.etCrEmail.text.toString().trim().lowercase()
        val password     = binding.etCrPassword.text.toString()
        val course       = binding.actvCourse.text.toString().trim()
        val year         = binding.actvYear.text.toString().trim()
        val branchRaw    = binding.actvBranch.text.toString().trim()
        val isEdit       = editCrId != null

        // For M.Tech and MCA the branch text is ignored. For example, course "MCA", year "1st
        // Year" and an empty branch give an effectiveBranch of "N/A", which is used for both the
        // id and the stored field.
        val effectiveBranch = if (course == "M.Tech" || course == "MCA") "N/A" else branchRaw

        // Branch is left out of this check because only B.Tech requires one, and that case is
        // tested next.
        if (name.isEmpty() || email.isEmpty() || course.isEmpty() || year.isEmpty()) {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show()
            return
        }
        if (course == "B.Tech" && effectiveBranch.isEmpty()) {
            Toast.makeText(this, "Please select branch for B.Tech", Toast.LENGTH_SHORT).show()
            return
        }
        // A password is required only when creating; the email format check runs after the
        // empty-field checks.
        if (!isEdit && password.isEmpty()) {
            Toast.makeText(this, "Please set a password", Toast.LENGTH_SHORT).show()
            return
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, "Invalid email address", Toast.LENGTH_SHORT).show()
            return
        }
        // A 5-character password like "abc12" is rejected here, while "abc123" passes.
        if (!isEdit && password.length < 6) {
            Toast.makeText(this, "Password must be at least 6 characters", Toast.LENGTH_SHORT).show()
            return
        }

        // Edit mode reuses the loaded id; create mode derives a new one from the form.
        val crId = editCrId ?: buildCrId(course, year, effectiveBranch)
        val db   = FirebaseFirestore.getInstance()

        // The save button is disabled while the asynchronous calls run, so a second tap cannot
        // start another save.
        binding.progressBar.visibility = View.VISIBLE
        binding.btnSaveCr.isEnabled    = false

        if (isEdit) {
            // Only the name field changes; all other stored fields stay as they were.
            db.collection("talbevio_crs").document(crId).update(mapOf("name" to name))
                .addOnSuccessListener {
                    onSaveDone()
                    Toast.makeText(this, "CR updated", Toast.LENGTH_SHORT).show()
                    finish()
                }
                .addOnFailureListener { e ->
                    onSaveDone()
                    Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_SHORT).show()
                }
        } else {
            // Reading the document first means an existing record with the same id is reported
            // instead of overwritten.
            db.collection("talbevio_crs").document(crId).get()
                .addOnSuccessListener { doc ->
                    if (doc.exists()) {
                        onSaveDone()
                        Toast.makeText(this, "CR already exists for $year $branchRaw", Toast.LENGTH_LONG).show()
                        return@addOnSuccessListener
                    }
                    // Only the result of AuthManager.hashPassword goes into the map, not the
                    // entered password text.
                    val crData = mapOf(
                        "crId"          to crId,
                        "name"          to name,
                        "email"         to email,
                        "course"        to course,
                        "year"          to year,
                        "branch"        to effectiveBranch,
                        "passwordHash"  to AuthManager.hashPassword(password)
                    )
                    // set writes this map as the whole document.
                    db.collection("talbevio_crs").document(crId).set(crData)
                        .addOnSuccessListener {
                            onSaveDone()
                            Toast.makeText(this, "CR saved successfully", Toast.LENGTH_SHORT).show()
                            finish()
                        }
                        .addOnFailureListener { e ->
                            onSaveDone()
                            Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                }
                .addOnFailureListener { e ->
                    onSaveDone()
                    Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_SHORT).show()
                }
        }
    }

    /**
     * Called before any toast or finish on each success and failure path, so the form becomes
     * usable again after an error.
     */
    private fun onSaveDone() {
        binding.progressBar.visibility = View.GONE
        binding.btnSaveCr.isEnabled    = true
    }
}
