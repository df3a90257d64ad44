/*
 * Lists every student document from the Firestore talbevio_students collection and lets an admin
 * search, add, edit, view or delete them. Each fetch rebuilds fullList, and the search box text is
 * then applied through filter, which passes the matching subset to updateUI. updateUI either shows
 * the rows or shows an empty state worded to fit the search. Fetches run on create, on resume, on
 * swipe-to-refresh, after a delete and on a retry from the error dialog. Row actions open other
 * screens, passing the enrollment as an extra.
 */
package users.admin

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityManageStudentsBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import users.admin.adapter.StudentAdapter
import users.student.model.StudentModel

class ManageStudentsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityManageStudentsBinding
    /**
     * Holds the last fetched set of students, unfiltered. Searches only ever read a filtered copy
     * of it, so clearing the box restores every row without a new fetch.
     */
    private val fullList = mutableListOf<StudentModel>()
    private lateinit var adapter: StudentAdapter
    private val firestore = FirebaseFirestore.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageStudentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setupRecyclerView runs before fetchStudents, so the lateinit adapter is assigned before
        // any fetch callback can reach updateUI.
        setupToolbar()
        setupRecyclerView()
        setupSearch()
        // onResume also fetches, so a first launch sends two reads. Each one clears and rebuilds
        // fullList, so whichever finishes last decides the list.
        fetchStudents()

        binding.swipeRefresh.setOnRefreshListener { fetchStudents() }
        binding.fabAddStudent.setOnClickListener {
            startActivity(Intent(this, AddStudentActivity::class.java))
        }

        // Pre-fill search from the intent extra
        val prefillQuery = intent.getStringExtra("SEARCH_QUERY")
        // The prefill is applied before any fetch returns, so it filters an empty list here; the
        // query stays in the box and each fetch applies it to the list when it arrives.
        if (prefillQuery != null) {
            binding.etSearch.setText(prefillQuery)
            filter(prefillQuery)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reading here means changes made on the add, edit or detail screens show up on return.
        fetchStudents()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
    }

    private fun setupRecyclerView() {
        // The adapter starts empty. Rows arrive only through updateList once a fetch or search
        // yields a non-empty list.
        adapter = StudentAdapter(
            emptyList(),
            onDetails = { student ->
                // Open detail screen
                val intent = Intent(this, StudentDetailActivity::class.java)
                intent.putExtra("enrollment", student.enrollment)
                startActivity(intent)
            },
            onEdit = { student ->
                // Open edit screen
                val intent = Intent(this, AddStudentActivity::class.java)
                intent.putExtra("student_enrollment", student.enrollment)
                startActivity(intent)
            },
            onDelete = { student ->
                // Delete with confirmation
                AlertDialog.Builder(this)
                    .setTitle("Delete Student")
                    .setMessage("Are you sure you want to remove ${student.name}?")
                    .setPositiveButton("Delete") { _, _ ->
                        deleteStudent(student)
                    }
                    .setNegativeButton("Cancel", null)
                    .show()
            }
        )
        // The detail screen gets the enrollment under the extra key "enrollment", while the edit
        // screen gets it under "student_enrollment".
        binding.rvStudents.layoutManager = LinearLayoutManager(this)
        binding.rvStudents.adapter = adapter
    }

    private fun deleteStudent(student: StudentModel) {
        // The document id is the uppercased enrollment, so "ab12" deletes document "AB12". An id
        // that is already uppercase is unchanged.
        val finalEnrollment = student.enrollment.uppercase()
        firestore
            .collection("talbevio_students")
            .document(finalEnrollment)
            .delete()
            .addOnSuccessListener {
                Toast.makeText(this, "Student removed", Toast.LENGTH_SHORT).show()
                // The list is reloaded from the server rather than edited in place, so fullList
                // and the current search reflect what Firestore now holds.
                fetchStudents()
            }
            .addOnFailureListener { e ->
                Toast.makeText(this, "Failed to remove student: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit, including the programmatic setText of a prefilled query.
            override fun afterTextChanged(s: Editable?) { filter(s.toString()) }
        })
    }

    fun fetchStudents() {
        // Both the success and failure listeners hide the spinner and stop the swipe indicator.
        binding.progressBar.visibility = View.VISIBLE
        firestore
            .collection("talbevio_students")
            .get()
            .addOnSuccessListener { snapshot ->
                fullList.clear()
                // A document with no data is skipped.
                snapshot.documents.forEach { doc ->
                    val profile = doc.data ?: return@forEach
                    // Name, email, mobile, branch and year are top-level fields, as every writer
                    // stores them; any missing field becomes an empty string.
                    val student = if (profile != null) {
                        StudentModel(
                            enrollment = doc.id,
                            name = profile["name"]?.toString() ?: "",
                            email = profile["email"]?.toString() ?: "",
                            mobile = profile["mobile"]?.toString() ?: "",
                            branch = profile["branch"]?.toString() ?: "",
                            year = profile["year"]?.toString() ?: ""
                        )
                    } else {
                        StudentModel(enrollment = doc.id)
                    }
                    fullList.add(student)
                }
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                // Applies the search box's text, so a prefilled query or one typed before a
                // refresh keeps filtering the fetched list.
                filter(binding.etSearch.text.toString())
            }
            .addOnFailureListener { e ->
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                // Retry starts a fresh fetchStudents, and a new failure opens another dialog.
                showErrorDialog("Failed to load students: ${e.message}", retryAction = {
                    fetchStudents()
                })
            }
    }

    private fun filter(query: String) {
        val trimmed = query.trim()
        // A blank or whitespace-only query shows all of fullList. Otherwise name and enrollment
        // match case-insensitively and mobile matches as plain text, so " ram " becomes "ram" and
        // matches "Ramesh" or an enrollment containing "RAM".
        val filtered = if (trimmed.isEmpty()) fullList
        else fullList.filter {
            it.name.contains(trimmed, ignoreCase = true) ||
            it.enrollment.contains(trimmed, ignoreCase = true) ||
            it.mobile.contains(trimmed)
        }
        updateUI(filtered)
    }

    private fun updateUI(list: List<StudentModel>) {
        // On an empty result the adapter is left unchanged and only hidden, so its old rows come
        // back if a later non-empty list arrives.
        if (list.isEmpty()) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.rvStudents.visibility = View.GONE
            
            // Customize empty state based on search context
            val tvTitle = binding.layoutEmpty.findViewById<TextView>(R.id.tvEmptyTitle)
            // The lookups may return null, which is why every use below goes through a safe call.
            val tvMessage = binding.layoutEmpty.findViewById<TextView>(R.id.tvEmptyMessage)
            val btnAdd = binding.layoutEmpty.findViewById<MaterialButton>(R.id.btnAddStudentEmpty)
            
            // Reads the box again rather than taking the filtered query. Because it trims the same
            // way, a whitespace-only box counts as no search.
            val searchQuery = binding.etSearch.text.toString().trim()
            if (searchQuery.isNotEmpty()) {
                // Search-specific empty state
                tvTitle?.text = "No Matching Students"
                tvMessage?.text = "No students found matching \"$searchQuery\". Try a different search term."
                // With a search in effect the result is only an empty match, so adding a student
                // is not offered.
                btnAdd?.visibility = View.GONE // Hide add button for search results
            } else {
                // Default empty state (no search)
                tvTitle?.text = "No Students Found"
                tvMessage?.text = "Add students to manage registrations"
                btnAdd?.visibility = View.VISIBLE
                // The listener is set again each time this branch runs, and each time it replaces
                // the previous one.
                btnAdd?.setOnClickListener {
                    startActivity(Intent(this, AddStudentActivity::class.java))
                }
            }
        } else {
            binding.layoutEmpty.visibility = View.GONE
            binding.rvStudents.visibility = View.VISIBLE
            adapter.updateList(list)
        }
    }

    private fun showErrorDialog(message: String, retryAction: (() -> Unit)? = null) {
        val builder = MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
        
        if (retryAction != null) {
            // With no retryAction the dialog has only the OK button, which just dismisses it.
            builder.setNegativeButton("Retry") { _, _ -> retryAction() }
        }
        
        builder.show()
    }
}
