/*
 * Shows a logged-in student's ticket for one event and lets them share it or save it as an image.
 * onCreate reads the event details from the launching intent and the enrollment from the
 * "auth_prefs" preferences, and closes at once if either id is empty; otherwise it wires the
 * toolbar and bottom navigation, fills the text views and draws a QR code. Sharing builds a
 * plain-text summary and offers either the system share sheet or an SMS composer. Downloading
 * draws the ticket card into a bitmap and writes it as a JPEG to a Pictures subfolder, using
 * MediaStore on Android 10 and up and a direct file below that. Most failures on these paths end
 * in an error dialog from one shared helper.
 */
package users.student

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talbevio.campus.R
import com.talbevio.campus.databinding.ActivityEventTicketBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import users.student.utils.QrUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventTicketActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityEventTicketBinding
    
    /**
     * Assigned in onCreate before any other method reads it; an empty value makes onCreate finish
     * before the ticket is built.
     */
    private lateinit var eventId: String
    private lateinit var enrollment: String
    
    /**
     * Defaults stand in when an intent extra is absent; shareTicket and saveTicketImage read these
     * fields later, so they must match what bindData shows.
     */
    private var eventTitle: String = ""
    private var category: String = ""
    private var venue: String = ""
    /**
     * Zero means no start time was passed: the date view is left unset, the share text has no date
     * line, and the QR payload ends in "0".
     */
    private var startTime: Long = 0L
    
    /**
     * Registered as a field initializer so it exists before the activity starts, which the result
     * API requires; the callback is the only way back into downloadTicket after the user answers
     * the prompt.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            downloadTicket()
        } else {
            showErrorDialog("Storage permission is required to download the ticket")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivityEventTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Get data from intent
        eventId = intent.getStringExtra("eventId") ?: ""
        eventTitle = intent.getStringExtra("eventTitle") ?: "Event"
        category = intent.getStringExtra("category") ?: ""
        venue = intent.getStringExtra("venue") ?: ""
        startTime = intent.getLongExtra("startTime", 0L)
        
        // Get enrollment from SharedPreferences
        val prefs = getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        enrollment = prefs.getString("logged_in_enrollment", "") ?: ""
        
        if (eventId.isEmpty() || enrollment.isEmpty()) {
            // A toast outlives the activity that is finishing here, where a dialog would not.
            Toast.makeText(this, "Error generating ticket", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        
        // The views are wired only after the early-exit check, so a ticket with no event id or
        // enrollment is never shown.
        setupToolbar()
        setupBottomNavigation()
        bindData(eventTitle, category, venue, startTime)
        generateTicketQr()
    }
    
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        
        binding.btnShare.setOnClickListener {
            shareTicket()
        }
        
        binding.btnDownload.setOnClickListener {
            checkStoragePermissionAndDownload()
        }
    }
    
    private fun setupBottomNavigation() {
        // Set before the listener is attached, so marking the current tab does not fire a
        // navigation back into the passes screen.
        binding.bottomNav.selectedItemId = R.id.nav_passes
        
        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    val intent = Intent(this, StudentDashboardActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target screen,
                    // and any activities above it, this ticket included, are removed from the
                    // task.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    true
                }
                R.id.nav_passes -> {
                    val intent = Intent(this, StudentPassesActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    true
                }
                R.id.nav_profile -> {
                    val intent = Intent(this, ProfileActivity::class.java)
                    intent.putExtra("enrollment", enrollment)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    true
                }
                else -> false
            }
        }
    }
    
    private fun bindData(title: String, category: String, venue: String, time: Long) {
        binding.tvEventTitle.text = title
        binding.tvCategory.text = category
        binding.tvVenue.text = venue
        // The registration id on the ticket is the stored enrollment, the same value that goes
        // into the QR payload and the share text.
        binding.tvRegId.text = enrollment
        
        // Format date and time
        if (time > 0) {
            // Two-digit day, short month name, and a 12-hour clock with an AM/PM marker, all in
            // the device locale; shareTicket uses the same pattern.
            val sdf = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())
            binding.tvDateTime.text = sdf.format(Date(time))
        }
    }
    
    private fun generateTicketQr() {
        // Fields are joined with "|", so event "E1", enrollment "123" and start time 0 give
        // "E1|123|0"; an id that contains "|" would make the payload ambiguous to split.
        val qrData = "$eventId|$enrollment|$startTime"
        val qrBitmap = QrUtils.generateQrCode(qrData, 800)
        
        // QrUtils can return null, which leaves the image view empty and shows an error instead.
        if (qrBitmap != null) {
            binding.ivQrCode.setImageBitmap(qrBitmap)
        } else {
            showErrorDialog("Failed to generate QR code")
        }
    }
    
    private fun shareTicket() {
        try {
            val shareText = buildString {
                append("🎫 Event Ticket\n\n")
                append("Event: $eventTitle\n")
                append("Category: $category\n")
                append("Venue: $venue\n")
                if (startTime > 0) {
                    val sdf = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())
                    append("Date & Time: ${sdf.format(Date(startTime))}\n")
                }
                append("Registration ID: $enrollment\n\n")
                append("Show this QR code at the entry gate.")
            }
            
            // The subject carries the event title, while the chooser title is fixed text.
            showShareOptions(shareText, "Event Ticket: $eventTitle", "Share Ticket")
        } catch (e: Exception) {
            showErrorDialog("Failed to share ticket: ${e.message}")
        }
    }
    
    private fun showShareOptions(shareText: String, subject: String, chooserTitle: String) {
        val options = arrayOf("Share", "Send via SMS")
        MaterialAlertDialogBuilder(this)
            .setTitle("Share via")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> { // Share - System share sheet
                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, shareText)
                            putExtra(Intent.EXTRA_SUBJECT, subject)
                            type = "text/plain"
                        }
                        startActivity(Intent.createChooser(shareIntent, chooserTitle))
                    }
                    1 -> { // SMS - Direct SMS intent
                        sendViaSms(shareText)
                    }
                }
            }
            .show()
    }
    
    private fun sendViaSms(text: String) {
        try {
            // Uri.encode escapes the newlines and the emoji so the whole text survives as the body
            // query of the sms: URI.
            val smsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:?body=${Uri.encode(text)}"))
            startActivity(smsIntent)
        } catch (e: Exception) {
            showErrorDialog("Could not open SMS: ${e.message}")
        }
    }
    
    private fun checkStoragePermissionAndDownload() {
        // The permission is checked only below Android 10, because only the file branch of
        // saveTicketImage writes to shared storage directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ doesn't need WRITE_EXTERNAL_STORAGE for MediaStore
            downloadTicket()
        } else {
            // Android 9 and below need permission
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED -> {
                    downloadTicket()
                }
                else -> {
                    // The answer arrives in storagePermissionLauncher's callback, which either
                    // downloads the ticket or shows an error.
                    storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }
    
    private fun downloadTicket() {
        try {
            val ticketCard = binding.root.findViewById<View>(R.id.ticketCard)
            // Falls back to the scroll view when the layout has no view with the ticketCard id.
            if (ticketCard == null) {
                // If ticketCard not found, capture the whole scroll view content
                val scrollView = binding.root.findViewById<View>(R.id.scrollView)
                val bitmap = captureView(scrollView)
                if (bitmap != null) {
                    saveTicketImage(bitmap)
                } else {
                    showErrorDialog("Failed to capture ticket")
                }
                return
            }
            
            val bitmap = captureView(ticketCard)
            if (bitmap != null) {
                saveTicketImage(bitmap)
            } else {
                showErrorDialog("Failed to capture ticket")
            }
        } catch (e: Exception) {
            showErrorDialog("Failed to download ticket: ${e.message}")
        }
    }
    
    private fun captureView(view: View): Bitmap? {
        return try {
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()
            // The bitmap takes the view's current size; a view with zero width or height makes
            // createBitmap throw, so this returns null instead.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // draw renders the view and its children onto the bitmap's canvas as they look on
            // screen.
            view.draw(canvas)
            view.isDrawingCacheEnabled = false
            bitmap
        } catch (e: Exception) {
            null
        }
    }
    
    private fun saveTicketImage(bitmap: Bitmap) {
        try {
            // Only spaces are replaced, so "Tech Fest" gives "Ticket_Tech_Fest_<millis>.jpg"; the
            // millisecond suffix keeps repeated downloads from sharing a name.
            val fileName = "Ticket_${eventTitle.replace(" ", "_")}_${System.currentTimeMillis()}.jpg"
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    // The image goes to Pictures/TALBEVIO_Tickets, the same folder the pre-API-29
                    // branch writes to.
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TALBEVIO_Tickets")
                }
                
                // A null uri means MediaStore refused the entry, and the elvis branch reports that
                // as an error.
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                uri?.let {
                    // use closes the stream after compressing; the JPEG quality is 90 on a 0–100
                    // scale, as in the file branch.
                    contentResolver.openOutputStream(it)?.use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                    }
                    Toast.makeText(this, "Ticket saved to Gallery", Toast.LENGTH_LONG).show()
                } ?: showErrorDialog("Failed to save ticket")
            } else {
                val picturesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TALBEVIO_Tickets")
                if (!picturesDir.exists()) {
                    // mkdirs also creates any missing parent directories.
                    picturesDir.mkdirs()
                }
                
                val file = File(picturesDir, fileName)
                file.outputStream().use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                }
                
                // Notify gallery
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                // The scan broadcast makes the gallery index the new file; the MediaStore branch
                // needs no broadcast because inserting the row already registers it.
                mediaScanIntent.data = Uri.fromFile(file)
                sendBroadcast(mediaScanIntent)
                
                Toast.makeText(this, "Ticket saved to Gallery/TALBEVIO_Tickets", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            showErrorDialog("Failed to save ticket: ${e.message}")
        }
    }
    
    /**
     * Every error path in this activity goes through here; dismissing the dialog with OK does
     * nothing more.
     */
    private fun showErrorDialog(message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle("Error")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }
}
