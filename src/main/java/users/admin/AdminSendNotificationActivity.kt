/*
 * Lets an admin write a title, a message and an optional image, then broadcast them to all
 * students and keep a history record in Firestore. Picking an image goes from a permission check
 * to the system picker to a size check, and the chosen Uri is held in selectedImageUri until
 * sending. Sending checks the fields, locks the send button and reserves a Firestore id. If an
 * image is set, it is compressed and uploaded under that id, and the download URL is passed on.
 * writeBroadcast then calls AdminNotificationService and, only after it succeeds, writes the
 * history document under the same id.
 */
package users.admin

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.talbevio.campus.databinding.ActivityAdminSendNotificationBinding
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import services.AdminNotificationService
import users.utils.ImageUtils

class AdminSendNotificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAdminSendNotificationBinding
    internal val db: FirebaseFirestore = FirebaseFirestore.getInstance()

    private var selectedImageUri: Uri? = null
    private var uploadedImageUrl: String? = null

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity reaches STARTED. A cancelled pick delivers null, which is ignored and leaves any
     * earlier selection in place.
     */
    private val imagePickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri ?: return@registerForActivityResult
        handleImageSelected(uri)
    }

    /**
     * When granted, the picker opens straight away. When denied, only a toast is shown and nothing
     * else changes.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) openImagePicker()
        else Toast.makeText(this, "Permission needed to add image", Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminSendNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        binding.btnAddImage.setOnClickListener { checkPermissionAndPickImage() }
        binding.btnRemoveImage.setOnClickListener { clearImage() }

        binding.btnSend.setOnClickListener { sendNotification() }
    }

    /**
     * Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES for reading images; older versions
     * need READ_EXTERNAL_STORAGE, so the permission checked and requested depends on the SDK
     * level.
     */
    private fun checkPermissionAndPickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED)
                openImagePicker()
            else
                permissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                openImagePicker()
            else
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    private fun openImagePicker() {
        imagePickerLauncher.launch("image/*")
    }

    private fun handleImageSelected(uri: Uri) {
        // 2 * 1024 * 1024 = 2,097,152 bytes. A 3,000,000-byte file is rejected here, and the
        // previous selection and preview stay as they were.
        val maxBytes = 2 * 1024 * 1024 // 2 MB
        val size = ImageUtils.getFileSize(this, uri)
        if (size > maxBytes) {
            Toast.makeText(this, "Image must be under 2 MB", Toast.LENGTH_SHORT).show()
            return
        }

        // A new valid pick replaces any earlier one, so only one image is ever attached to a
        // broadcast.
        selectedImageUri = uri
        uploadedImageUrl = null

        binding.cardImagePreview.visibility = android.view.View.VISIBLE
        binding.btnRemoveImage.visibility = android.view.View.VISIBLE

        Glide.with(this)
            .load(uri)
            .centerCrop()
            .into(binding.ivPreview)
    }

    /**
     * Resets the selection so that sendNotification takes the no-image branch. Hiding the card is
     * enough because the next pick reloads ivPreview.
     */
    private fun clearImage() {
        selectedImageUri = null
        uploadedImageUrl = null
        binding.cardImagePreview.visibility = android.view.View.GONE
        binding.btnRemoveImage.visibility = android.view.View.GONE
    }

    private fun sendNotification() {
        // A null Editable becomes an empty string. Trimming means a title or message made only of
        // spaces fails the empty checks below.
        val title = binding.etTitle.text?.toString()?.trim() ?: ""
        val body = binding.etMessage.text?.toString()?.trim() ?: ""

        if (title.isEmpty()) {
            Toast.makeText(this, "Enter a title", Toast.LENGTH_SHORT).show()
            return
        }
        if (body.isEmpty()) {
            Toast.makeText(this, "Enter a message", Toast.LENGTH_SHORT).show()
            return
        }

        // Locked so a second tap can't start another broadcast while the async chain runs. Every
        // failure path below re-enables it and hides the progress bar.
        binding.btnSend.isEnabled = false
        binding.progressBar.visibility = android.view.View.VISIBLE

        // document() with no path only makes a random id on the client and writes nothing. The
        // same id names the Storage file and the history document, so the two can be matched.
        val docId = db.collection("talbevio_notifications").document().id

        if (selectedImageUri != null) {
            // Compress image before uploading
            val imageBytes = ImageUtils.compressImageToJpeg(
                context = this,
                uri = selectedImageUri!!,
                maxWidth = 1200,
                maxHeight = 800,
                initialQuality = 85
            )

            // The 2 MB limit is checked again on the compressed bytes. A null result means
            // compression gave no data, and the send is abandoned with the UI unlocked.
            if (imageBytes == null || imageBytes.size > 2 * 1024 * 1024) {
                binding.progressBar.visibility = android.view.View.GONE
                binding.btnSend.isEnabled = true
                Toast.makeText(this, "Image could not be processed. Try another image.", Toast.LENGTH_SHORT).show()
                return
            }

            // Upload to Firebase Storage
            val storageRef = FirebaseStorage.getInstance().reference
                .child("notification_images")
                .child("$docId.jpg")

            // The download URL can only be fetched after the upload completes, so the broadcast is
            // nested inside two success callbacks. Each of the two steps has its own failure
            // handler that unlocks the UI.
            storageRef.putBytes(imageBytes)
                .addOnSuccessListener {
                    storageRef.downloadUrl
                        .addOnSuccessListener { uri ->
                            writeBroadcast(title, body, docId, uri.toString())
                        }
                        .addOnFailureListener { e ->
                            binding.progressBar.visibility = android.view.View.GONE
                            binding.btnSend.isEnabled = true
                            Toast.makeText(this, "Failed to get image URL: ${e.message}", Toast.LENGTH_LONG).show()
                        }
                }
                .addOnFailureListener { e ->
                    binding.progressBar.visibility = android.view.View.GONE
                    binding.btnSend.isEnabled = true
                    Toast.makeText(this, "Upload failed: ${e.message}", Toast.LENGTH_LONG).show()
                }
        } else {
            writeBroadcast(title, body, docId, null)
        }
    }

    /**
     * imageUrl is null when no image was attached. The history document lives at
     * talbevio_notifications/broadcasts/all_students/{docId}, with createdAt taken from the device
     * clock in epoch milliseconds.
     */
    private fun writeBroadcast(title: String, body: String, docId: String, imageUrl: String?) {
        // Send the broadcast to all students through AdminNotificationService
        AdminNotificationService.sendBroadcastToAllStudents(
            title = title,
            body = body,
            imageUrl = imageUrl,
            onSuccess = {
                // After the broadcast succeeds, save it to Firestore as history
                val data = mutableMapOf<String, Any>(
                    "title" to title,
                    "body" to body,
                    "type" to "admin_broadcast",
                    "createdAt" to System.currentTimeMillis()
                )
                if (!imageUrl.isNullOrEmpty()) {
                    // The key is left out when there is no URL, so history documents without an
                    // image simply lack the field instead of storing null.
                    data["imageUrl"] = imageUrl
                }

                db.collection("talbevio_notifications")
                    .document("broadcasts")
                    .collection("all_students")
                    .document(docId)
                    .set(data)
                    .addOnSuccessListener {
                        binding.progressBar.visibility = android.view.View.GONE
                        binding.btnSend.isEnabled = true
                        Toast.makeText(this, "Notification sent to all students via FCM & SMS", Toast.LENGTH_LONG).show()
                        Log.d("AdminBroadcast", "Broadcast notification sent successfully")
                        // The activity closes once the broadcast is out; a failed send keeps the
                        // form filled so the admin can retry.
                        finish()
                    }
                    .addOnFailureListener { e ->
                        binding.progressBar.visibility = android.view.View.GONE
                        binding.btnSend.isEnabled = true
                        // At this point the broadcast has already gone out, so the activity
                        // closes as on success; sending again would repeat it under a new id.
                        Toast.makeText(this, "Sent but failed to save history: ${e.message}", Toast.LENGTH_LONG).show()
                        finish()
                    }
            },
            onError = { e ->
                binding.progressBar.visibility = android.view.View.GONE
                binding.btnSend.isEnabled = true
                Toast.makeText(this, "Failed to send: ${e.message}", Toast.LENGTH_LONG).show()
                Log.e("AdminBroadcast", "Failed to send broadcast", e)
            }
        )
    }
}
