/*
 * Lists the CR records in the talbevio_crs Firestore collection and lets an admin open the add or
 * edit screen or delete one. fetchCRs attaches a snapshot listener that rebuilds fullList from
 * every snapshot and hands a copy to CRAdapter. The adapter's edit and delete callbacks lead back
 * into this activity. The listener is dropped in onStop and attached again in onResume, and a
 * successful delete also attaches it again.
 */
package users.admin

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevio.campus.databinding.ActivityManageCrsBinding
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration

class ManageCRsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityManageCrsBinding
    private lateinit var adapter: CRAdapter
    /**
     * The single live Firestore registration. fetchCRs removes any previous one before storing the
     * new one, so the calls from onCreate, onResume and deleteCR do not leave two listeners
     * attached.
     */
    private var listener: ListenerRegistration? = null
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * Cleared and refilled on every snapshot; the adapter only ever receives copies of it.
     */
    private val fullList = mutableListOf<CRModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageCrsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupUI()
        fetchCRs()
    }

    private fun setupUI() {
        binding.btnBack.setOnClickListener { finish() }
        // Edit opens AddCRActivity with the document id under "cr_id", while the add button opens
        // it with no extra. Delete asks for confirmation before anything is removed.
        adapter = CRAdapter(
            onEdit = { cr ->
                val intent = Intent(this, AddCRActivity::class.java)
                intent.putExtra("cr_id", cr.crId)
                startActivity(intent)
            },
            onDelete = { cr ->
                AlertDialog.Builder(this)
                    .setTitle("Delete CR")
                    .setMessage("Remove ${cr.name} (${cr.year}, ${cr.branch})?")
                    .setPositiveButton("Delete") { _, _ -> deleteCR(cr) }
                    .setNegativeButton("Cancel", null)
                    .show()
            }
        )
        binding.rvCrs.layoutManager = LinearLayoutManager(this)
        binding.rvCrs.adapter = adapter
        binding.fabAddCr.setOnClickListener {
            startActivity(Intent(this, AddCRActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        fetchCRs()
    }

    override fun onStop() {
        super.onStop()
        // Stops updates while the screen is hidden; onResume attaches a fresh listener.
        listener?.remove()
    }

    private fun fetchCRs() {
        binding.progressBar.visibility = View.VISIBLE
        listener?.remove()
        listener = firestore.collection("talbevio_crs").addSnapshotListener { snapshot, error ->
            // A failed callback keeps the list shown so far and says why.
            if (error != null) {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, "Failed: ${error.message}", Toast.LENGTH_SHORT).show()
                return@addSnapshotListener
            }
            fullList.clear()
            // Documents with no data are skipped, and any missing field becomes empty text. A
            // document holding only name is therefore listed with empty email, year and branch.
            snapshot?.documents?.forEach { doc ->
                val data = doc.data ?: return@forEach
                fullList.add(CRModel(
                    crId   = doc.id,
                    name   = data["name"]?.toString() ?: "",
                    email  = data["email"]?.toString() ?: "",
                    year   = data["year"]?.toString() ?: "",
                    branch = data["branch"]?.toString() ?: ""
                ))
            }
            binding.progressBar.visibility = View.GONE
            // Passes a copy, so the adapter gets a new list instance each time rather than the one
            // cleared and refilled here.
            adapter.submitList(fullList.toList())
        }
    }

    private fun deleteCR(cr: CRModel) {
        firestore.collection("talbevio_crs").document(cr.crId).delete()
            .addOnSuccessListener {
                Toast.makeText(this, "CR removed", Toast.LENGTH_SHORT).show()
                fetchCRs()
            }
            .addOnFailureListener {
                Toast.makeText(this, "Failed: ${it.message}", Toast.LENGTH_SHORT).show()
            }
    }
}
