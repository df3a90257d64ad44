/*
 * Shows the guards stored in the talbevio_guards Firestore collection, each keyed by the guard's
 * email, and lets an admin add, edit or delete them. fetchGuards attaches a snapshot listener that
 * rebuilds fullList from every snapshot and passes a copy through updateUI to GuardAdapter. Errors
 * from the listener and from deleteGuard go through showErrorDialog, which can offer a Retry that
 * calls fetchGuards again. Deleting does not refetch, because the listener that is still attached
 * delivers the next snapshot.
 */
package users.admin

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.databinding.ActivityManageGuardsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration

class ManageGuardsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityManageGuardsBinding
    private lateinit var adapter: GuardAdapter
    /**
     * Replaced on each fetchGuards call after the old registration is removed, and removed for
     * good in onDestroy.
     */
    private var guardsListener: ListenerRegistration? = null
    private val firestore = FirebaseFirestore.getInstance()

    private val fullList = mutableListOf<GuardModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageGuardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupUI()
        fetchGuards()
    }

    private fun setupUI() {

        binding.btnBack.setOnClickListener { finish() }

        // Edit hands AddGuardActivity the guard's email, which is also its document id, under
        // "guard_email". Delete asks for confirmation first.
        adapter = GuardAdapter(
            onEdit = { guard ->
                val intent = Intent(this, AddGuardActivity::class.java)
                intent.putExtra("guard_email", guard.email)
                startActivity(intent)
            },
            onDelete = { guard ->
                AlertDialog.Builder(this)
                    .setTitle("Delete Guard")
                    .setMessage("Are you sure you want to remove ${guard.name}?")
                    .setPositiveButton("Delete") { _, _ -> deleteGuard(guard) }
                    .setNegativeButton("Cancel", null)
                    .show()
            }
        )

        binding.rvGuards.layoutManager = LinearLayoutManager(this)
        binding.rvGuards.adapter = adapter

        binding.fabAddGuard.setOnClickListener {
            startActivity(Intent(this, AddGuardActivity::class.java))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        guardsListener?.remove()
    }


    // Guard documents are keyed by the guard's email
    fun fetchGuards() {

        binding.progressBar.visibility = View.VISIBLE
        guardsListener?.remove()

        // Only onCreate and the Retry button attach this listener; it stays attached until
        // onDestroy, so the list follows the store while an add or edit screen is open.
        guardsListener = firestore.collection("talbevio_guards").addSnapshotListener { snapshot, error ->
                if (error != null) {
                    binding.progressBar.visibility = View.GONE

                    // No dialog is shown once the activity is finishing. Retry re-runs
                    // fetchGuards, which swaps the failed listener for a new one.
                    if (!isFinishing) {
                        showErrorDialog(
                            "Error fetching guards: ${error.message}"
                        ) { fetchGuards() }
                    }
                    return@addSnapshotListener
                }

                fullList.clear()
                snapshot?.documents?.forEach { doc ->

                    val data = doc.data ?: return@forEach

                    // The email comes from the document id, not from a field. Other missing fields
                    // become empty text, so a document with only name set yields an empty phone
                    // and shift.
                    fullList.add(
                        GuardModel(
                            name = data["name"]?.toString() ?: "",
                            email = doc.id,
                            phone = data["phone"]?.toString() ?: "",
                            shift = data["shift"]?.toString() ?: ""
                        )
                    )
                }

                binding.progressBar.visibility = View.GONE
                // Passes a copy: ListAdapter ignores a list it already holds, so handing it
                // fullList itself again would never show a new snapshot.
                updateUI(fullList.toList())
            }
    }

    private fun updateUI(list: List<GuardModel>) {
        adapter.submitList(list)
    }

    private fun deleteGuard(guard: GuardModel) {

        // This is the same key that fetchGuards took from doc.id, so the delete targets the
        // document the row came from.
        val docId = guard.email

        firestore.collection("talbevio_guards")
            .document(docId)
            .delete()
            .addOnSuccessListener {
                // No refetch here, because the snapshot listener reports the removal and the list
                // updates itself.
                Toast.makeText(this, "Guard removed", Toast.LENGTH_SHORT).show()
            }
            .addOnFailureListener {
                // A failed delete offers no Retry; the dialog shows only OK.
                showErrorDialog("Failed to remove guard: ${it.message}")
            }
    }

    /**
     * OK only dismisses the dialog. Retry appears as the negative button only when retryAction is
     * given, and it runs that action when pressed.
     */
    private fun showErrorDialog(message: String, retryAction: (() -> Unit)? = null) {

        val builder = MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)

        if (retryAction != null) {
            builder.setNegativeButton("Retry") { _, _ ->
                retryAction()
            }
        }

        builder.show()
    }
}
