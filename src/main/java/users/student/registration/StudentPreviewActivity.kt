/*
 * Looks up a student record by the enrollment passed in the intent, shows name, course, branch and
 * year, then lets the user continue to ProfileActivity with the same enrollment. A missing
 * enrollment, a missing record or a failed lookup each show a toast and close the screen. Continue
 * stays disabled while the lookup runs, so it can only be pressed once loading has ended.
 */
package users.student.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.talbevio.campus.databinding.ActivityStudentPreviewBinding
import data.repository.StudentRepositoryFirestore

class StudentPreviewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStudentPreviewBinding
    private lateinit var enrollment: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityStudentPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Normalised before use: " ab12" becomes "AB12"; an absent extra becomes the empty string.
        enrollment = intent.getStringExtra("enrollment")?.uppercase()?.trim().orEmpty()

        if (enrollment.isEmpty()) {
            finishWithError("Invalid enrollment")
            // Needed because finish() does not end onCreate; without it the lookup and listeners
            // would still be set up.
            return
        }

        loadStudentData()

        binding.btnContinue.setOnClickListener {
            val intent = Intent(
                this,
                users.student.ProfileActivity::class.java
            )
            intent.putExtra("enrollment", enrollment)
            startActivity(intent)
        }

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /* ------------------ DATA ------------------ */

    private fun loadStudentData() {
        setLoading(true)

        // Each callback clears the loading state before showing data or closing the screen.
        StudentRepositoryFirestore.getByEnrollment(
            enrollment,
            onResult = { doc ->
                setLoading(false)

                if (doc != null && doc.exists()) {
                    // A record that exists but lacks a field shows "-" for that field.
                    binding.tvName.text = doc.getString("name") ?: "-"
                    binding.tvCourse.text = doc.getString("course") ?: "-"
                    binding.tvBranch.text = doc.getString("branch") ?: "-"
                    binding.tvYear.text = doc.getString("year") ?: "-"
                }else {
                    // A null document and one that does not exist are treated alike.
                    finishWithError("Student record not found")
                }
            },
            onError = {

                setLoading(false)
                finishWithError("Network error. Please try again.")
            }
        )
    }

    /* ------------------ UI HELPERS ------------------ */

    private fun setLoading(loading: Boolean) {
        binding.progress.visibility =
            if (loading) View.VISIBLE else View.GONE
        // Disabling Continue while loading means ProfileActivity cannot be opened before the
        // lookup has finished.
        binding.btnContinue.isEnabled = !loading
    }

    private fun finishWithError(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        // Closes the screen after queuing the toast, so the message is still shown on whatever
        // screen appears next.
        finish()
    }
}
