package users.student

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityEditProfileBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.storage.FirebaseStorage
import data.repository.StudentRepositoryFirestore
import users.utils.ImageLoader
import users.utils.ImageUtils

/**
 * Screen where a student edits name, email and phone and may replace the profile image. The
 * enrollment key from the intent picks both the Firestore document and the Storage file. The
 * upload count read from that document caps how often a new image can be saved.
 */
class EditProfileActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener or callback runs. Every handler below reads views
     * through it.
     */
    private lateinit var binding: ActivityEditProfileBinding
    /**
     * Set only by handleImageSelected, and only after the size check passes. When it is non-null,
     * saveProfile uploads this image before writing the text fields.
     */
    private var profileImageUri: Uri? = null
    /**
     * Uppercased and trimmed in onCreate. It is the document key for both repository calls and the
     * file name in Storage.
     */
    private var enrollment: String = ""
    /**
     * Stays 0 until loadProfileData reads the stored field. A FAB tap before the load returns is
     * therefore checked against 0.
     */
    private var profileImageUploadCount: Int = 0
    /**
     * Checked against profileImageUploadCount. With a count of 2, 3 - 2 == 1 shows the last-upload
     * warning. With a count of 3 or more, only the limit dialog appears.
     */
    private val MAX_UPLOAD_COUNT = 3

    // ActivityResult API for image picking
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let { handleImageSelected(it) }
    }

    // Runtime permission launcher
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Once permission is granted the picker opens directly. The upload-limit check already
            // ran before the permission was requested.
            openImagePicker()
        } else {
            // A denial only explains the need. The picker stays closed until the FAB is tapped
            // again.
            showPermissionDeniedDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate before setContentView so that binding.root is the view being shown.
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string. Otherwise the value is uppercased and then
        // trimmed, so " ab12 " becomes "AB12".
        enrollment = intent.getStringExtra("enrollment")?.uppercase()?.trim() ?: ""

        if (enrollment.isEmpty()) {
            Toast.makeText(this, "Error loading profile", Toast.LENGTH_SHORT).show()
            // Without an enrollment there is no document to load, so the screen closes at once.
            finish()
            // Returning here stops the listeners and the Firestore load from running on a
            // finishing activity.
            return
        }

        setupToolbar()
        setupListeners()
        // Runs last, after the listeners are set. The fields are filled later by the asynchronous
        // result callback.
        loadProfileData()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            // Going through the dispatcher lets any registered back callbacks handle the toolbar
            // arrow the same way as the system back button.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupListeners() {
        // FAB click handler with upload limit check
        binding.fabEditImage.setOnClickListener {
            checkUploadLimitAndOpenPicker()
        }

        // Save button
        binding.btnSave.setOnClickListener {
            saveProfile()
        }
    }

    /**
     * Check upload limit before opening picker
     */
    private fun checkUploadLimitAndOpenPicker() {
        // At or above the limit, only the dialog is shown and the picker never opens.
        if (profileImageUploadCount >= MAX_UPLOAD_COUNT) {
            showUploadLimitReachedDialog()
            return
        }

        // Show warning on last allowed upload
        if (MAX_UPLOAD_COUNT - profileImageUploadCount == 1) {
            // On the last allowed upload the picker is reached only through the dialog's Continue
            // button. Cancel does nothing further.
            showLastUploadWarning()
        } else {
            checkPermissionAndOpenPicker()
        }
    }

    /**
     * Check permissions before opening image picker
     * Uses Android version-specific permissions
     */
    private fun checkPermissionAndOpenPicker() {
        // The permission checked depends on the API level: READ_MEDIA_IMAGES on 33 and above,
        // READ_EXTERNAL_STORAGE below that. Either path ends in openImagePicker or in the
        // permission request.
        when {
            // Android 13+ (API 33+)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    openImagePicker()
                } else {
                    // The answer arrives in the permissionLauncher callback, which opens the
                    // picker or shows the denial dialog.
                    permissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)
                }
            }
            // Older versions
            else -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    openImagePicker()
                } else {
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
        }
    }

    /**
     * Open system image picker using ActivityResult API
     */
    private fun openImagePicker() {
        imagePickerLauncher.launch("image/*")
    }

    /**
     * Handle selected image with size validation
     */
    private fun handleImageSelected(uri: Uri) {
        // Get file size using ImageUtils
        val fileSize = ImageUtils.getFileSize(this, uri)
        // 2 * 1024 * 1024 is 2,097,152 bytes. The test is strictly greater-than, so a file of
        // exactly 2,097,152 bytes is accepted.
        val maxSize = 2 * 1024 * 1024 // 2 MB

        if (fileSize > maxSize) {
            // A rejected image leaves the earlier profileImageUri and its preview as they were.
            showImageSizeErrorDialog()
            return
        }

        // Store URI
        profileImageUri = uri

        // Preview with Glide
        Glide.with(this)
            .load(uri)
            .circleCrop()
            .into(binding.ivProfile)
    }

    /**
     * Show dialog when upload limit is reached
     */
    private fun showUploadLimitReachedDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Upload Limit Reached")
            .setMessage(
                "You have reached the maximum limit of $MAX_UPLOAD_COUNT profile image uploads. " +
                "You cannot upload or change your profile image again."
            )
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Show warning for last allowed upload
     */
    private fun showLastUploadWarning() {
        // Continue goes on to the permission check, so the warning appears before any permission
        // prompt.
        MaterialAlertDialogBuilder(this)
            .setTitle("Last Upload Remaining")
            .setMessage(
                "This is your last chance to upload or change your profile image. " +
                "You can only upload a profile image $MAX_UPLOAD_COUNT times total. " +
                "Make sure to choose the best image."
            )
            .setPositiveButton("Continue") { _, _ ->
                checkPermissionAndOpenPicker()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Show dialog when permission is denied
     */
    private fun showPermissionDeniedDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Permission Required")
            .setMessage(
                "Storage permission is required to select a profile image. " +
                        "Please grant permission in app settings."
            )
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Show dialog when image size exceeds limit
     */
    private fun showImageSizeErrorDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Image Too Large")
            .setMessage(
                "The selected image is too large. Please choose an image smaller than 2 MB. " +
                        "The image will be automatically compressed during upload."
            )
            .setPositiveButton("OK", null)
            .show()
    }

    /**
     * Load current profile data from Firestore
     */
    private fun loadProfileData() {
        // The progress bar shows and Save stays disabled until the result or error callback hides
        // them.
        showLoading(true)
        
        // A null or missing document closes the screen. An error keeps the screen open with an
        // error dialog.
        StudentRepositoryFirestore.getByEnrollment(
            enrollment = enrollment,
            onResult = { doc ->
                if (doc?.exists() == true) {
                    // Extract data - try both root level and nested profile structure
                    val name = doc.getString("name")?.trim() ?: ""
                    
                    // Email: Try root level first, then nested profile map
                    var email = doc.getString("email")?.trim()
                    if (email.isNullOrEmpty()) {
                        val profile = doc.get("profile") as? Map<*, *>
                        // toString accepts non-string map values. If neither place holds an email,
                        // the result is an empty string.
                        email = profile?.get("email")?.toString()?.trim() ?: ""
                    }
                    
                    // Mobile: Try root level first, then nested profile map
                    var mobile = doc.getString("mobile")?.trim()
                    if (mobile.isNullOrEmpty()) {
                        val profile = doc.get("profile") as? Map<*, *>
                        // Same fallback as for email, applied to the mobile field.
                        mobile = profile?.get("mobile")?.toString()?.trim() ?: ""
                    }
                    
                    val profileImageUrl = doc.getString("profileImage")?.trim() ?: ""
                    
                    // Read upload count (default to 0 if missing)
                    profileImageUploadCount = doc.getLong("profileImageUploadCount")?.toInt() ?: 0
                    
                    // Academic info (read-only, display only)
                    val course = doc.getString("course")?.trim() ?: ""
                    val branch = doc.getString("branch")?.trim() ?: ""
                    val year = doc.getString("year")?.trim() ?: ""
                    
                    // Populate form fields
                    binding.etName.setText(name)
                    binding.etEmail.setText(email ?: "")
                    binding.etPhone.setText(mobile ?: "")
                    
                    // Load existing profile image
                    if (profileImageUrl.isNotEmpty()) {
                        // Called only for a non-empty URL. Otherwise ivProfile keeps the image set
                        // in the layout.
                        ImageLoader.loadProfileImage(
                            context = this,
                            enrollment = enrollment,
                            imageUrl = profileImageUrl,
                            imageView = binding.ivProfile,
                            placeholder = R.drawable.ic_profile
                        )
                    }
                    
                    // Update FAB state based on upload count
                    updateUploadCountDisplay()
                    
                    // Show academic info (read-only)
                    binding.tvCourse.text = "Course: ${course.ifEmpty { "-" }}"
                    // ifEmpty shows "-" in place of a missing or blank value, for example "Branch:
                    // -".
                    binding.tvBranch.text = "Branch: ${branch.ifEmpty { "-" }}"
                    binding.tvYear.text = "Year: ${year.ifEmpty { "-" }}"
                    
                    // Hidden only after every field is filled, so Save cannot run against a form
                    // that is still empty.
                    showLoading(false)
                } else {
                    showLoading(false)
                    Toast.makeText(this, "Profile not found", Toast.LENGTH_SHORT).show()
                    // With no profile document there is nothing to edit, so the screen closes
                    // after the toast.
                    finish()
                }
            },
            onError = { e ->
                showLoading(false)
                showErrorDialog("Failed to load profile: ${e.message}")
            }
        )
    }


    /**
     * Validate and save profile data
     */
    private fun saveProfile() {
        // The values are trimmed, so input made only of spaces counts as empty in the checks
        // below.
        val name = binding.etName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()

        // Validate name
        if (name.isEmpty()) {
            // Validation stops at the first failing field. Each passing check clears that field's
            // error, so errors show one at a time from the top down.
            binding.tilName.error = "Name is required"
            return
        }
        binding.tilName.error = null

        // Validate email
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.tilEmail.error = "Valid email is required"
            return
        }
        binding.tilEmail.error = null

        // Validate phone
        if (phone.isEmpty()) {
            binding.tilPhone.error = "Phone number is required"
            return
        }
        binding.tilPhone.error = null

        // Save stays disabled until a success or failure path calls showLoading(false).
        showLoading(true)

        // If new image selected, upload it first
        if (profileImageUri != null) {
            // A failed upload has shown its error and gives null: nothing is saved then
            uploadProfileImage { imageUrl ->
                imageUrl?.let { updateProfileData(name, email, phone, it) }
            }
        } else {
            // No new image, just update text fields
            updateProfileData(name, email, phone, null)
        }
    }

    /**
     * Upload profile image to Firebase Storage with compression
     */
    private fun uploadProfileImage(onComplete: (String?) -> Unit) {
        // Check upload limit before uploading
        if (profileImageUploadCount >= MAX_UPLOAD_COUNT) {
            // This checks the count again at save time, after a picture has already been chosen.
            // Passing null tells saveProfile not to write anything.
            showLoading(false)
            showUploadLimitReachedDialog()
            onComplete(null)
            return
        }

        try {
            // The object path is profile_images/<enrollment>.jpg, so each new upload replaces the
            // same object.
            val storageRef = FirebaseStorage.getInstance().reference
                .child("profile_images")
                .child("$enrollment.jpg")

            // A local copy of the mutable property allows the smart cast to a non-null Uri.
            val uri = profileImageUri
            if (uri == null) {
                onComplete(null)
                return
            }

            // Compress image to JPEG
            val imageBytes = ImageUtils.compressImageToJpeg(
                context = this,
                uri = uri,
                maxWidth = 800,
                maxHeight = 800,
                initialQuality = 85
            )

            // A null result from compression means the image could not be turned into JPEG bytes,
            // so the upload stops.
            if (imageBytes == null) {
                showLoading(false)
                showErrorDialog("Failed to process image. Please try again.")
                onComplete(null)
                return
            }

            // Validate final size
            if (imageBytes.size > 2 * 1024 * 1024) {
                // The 2,097,152-byte limit is checked again here, now against the compressed bytes
                // that would actually be uploaded.
                showLoading(false)
                showErrorDialog("Image compression failed. Please try a smaller image.")
                onComplete(null)
                return
            }

            // Upload compressed image
            storageRef.putBytes(imageBytes)
                .addOnSuccessListener {
                    // The URL is requested only after the upload succeeds. On success the loading
                    // state stays on, because the callbacks in updateProfileData hide it.
                    storageRef.downloadUrl
                        .addOnSuccessListener { downloadUri ->
                            onComplete(downloadUri.toString())
                        }
                        .addOnFailureListener { e ->
                            showLoading(false)
                            showErrorDialog("Failed to get image URL: ${e.message}")
                            onComplete(null)
                        }
                }
                .addOnFailureListener { e ->
                    showLoading(false)
                    showErrorDialog("Failed to upload image: ${e.message}")
                    onComplete(null)
                }
        } catch (e: Exception) {
            // This catch handles exceptions thrown while building the reference or compressing.
            // Failures of the upload or URL tasks arrive through their failure listeners.
            showLoading(false)
            showErrorDialog("Error uploading image: ${e.message}")
            onComplete(null)
        }
    }

    /**
     * Update FAB state based on upload count
     */
    private fun updateUploadCountDisplay() {
        // The FAB is disabled and dimmed once the stored count reaches the limit. This is called
        // only after a load, using the count that was read.
        if (profileImageUploadCount >= MAX_UPLOAD_COUNT) {
            binding.fabEditImage.isEnabled = false
            binding.fabEditImage.alpha = 0.5f
        } else {
            binding.fabEditImage.isEnabled = true
            binding.fabEditImage.alpha = 1.0f
        }
    }

    /**
     * Update profile data in Firestore using repository
     */
    private fun updateProfileData(name: String, email: String, phone: String, imageUrl: String?) {
        // Name, email and mobile are always written, even if they are unchanged.
        val updates = mutableMapOf<String, Any>(
            "name" to name,
            "email" to email,
            "mobile" to phone
        )
        
        if (imageUrl != null) {
            // The image fields are added only when a new image URL exists. The count written is
            // the loaded count plus one, so a loaded count of 1 stores 2.
            updates["profileImage"] = imageUrl
            // Counted with the saved image, so a retry after a failed save counts it once
            updates["profileImageUploadCount"] = profileImageUploadCount + 1
        }

        // On success the screen sets RESULT_OK and finishes, letting the caller know the profile
        // changed. On failure the screen stays open with profileImageUri still set, so pressing
        // Save again uploads the image again.
        StudentRepositoryFirestore.update(
            enrollment = enrollment,
            data = updates,
            onSuccess = {
                showLoading(false)
                Toast.makeText(this, "Profile updated successfully", Toast.LENGTH_SHORT).show()
                setResult(Activity.RESULT_OK)
                finish()
            },
            onError = { e ->
                showLoading(false)
                showErrorDialog("Failed to update profile: ${e.message}")
            }
        )
    }

    private fun showLoading(show: Boolean) {
        // Save is disabled whenever the progress bar is visible, so a second tap cannot start
        // another load or save.
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnSave.isEnabled = !show
    }

    private fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }
}
