package users.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream

/**
 * Utility for image compression and processing
 */
object ImageUtils {
    private const val TARGET_FILE_SIZE_BYTES = 1024 * 1024 // 1MB target
    private const val MAX_FILE_SIZE_BYTES = 2 * 1024 * 1024 // 2MB max
    
    /**
     * Compress image from URI to JPEG, keeping it within MAX_FILE_SIZE_BYTES where possible
     * @param context Android context
     * @param uri URI of the image to compress
     * @param maxWidth Maximum width in pixels (default: 1080)
     * @param maxHeight Maximum height in pixels (default: 1080)
     * @param initialQuality Starting JPEG quality (default: 85)
     * @return Compressed image as ByteArray, or null if compression fails
     */
    fun compressImageToJpeg(
        context: Context,
        uri: Uri,
        maxWidth: Int = 1080,
        maxHeight: Int = 1080,
        initialQuality: Int = 85
    ): ByteArray? {
        return try {
            // First, decode bounds to get dimensions
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            
            val boundsInput = context.contentResolver.openInputStream(uri) ?: return null
            boundsInput.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }
            
            val imageWidth = options.outWidth
            val imageHeight = options.outHeight
            
            // Calculate inSampleSize for initial downsampling
            var inSampleSize = 1
            // Sampling is applied only when a side exceeds its limit.
            if (imageHeight > maxHeight || imageWidth > maxWidth) {
                val halfHeight = imageHeight / 2
                val halfWidth = imageWidth / 2
                // Doubles the sample size while the halved image still meets both limits, so the
                // decoded bitmap stays at least as large as the limits. For 4000x3000 with limits
                // of 1080 the sample size becomes 2, giving 2000x1500.
                while ((halfHeight / inSampleSize) >= maxHeight &&
                    (halfWidth / inSampleSize) >= maxWidth) {
                    inSampleSize *= 2
                }
            }
            
            // Decode bitmap with calculated sample size
            val decodeOptions = BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
            }
            
            // The stream is opened a second time because the bounds pass consumed the first one.
            var bitmap = context.contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, decodeOptions)
            } ?: return null
            
            // Resize if still too large
            val scale = minOf(
                maxWidth.toFloat() / bitmap.width,
                maxHeight.toFloat() / bitmap.height,
                1f
            )
            if (scale < 1f) {
                val newWidth = (bitmap.width * scale).toInt()
                val newHeight = (bitmap.height * scale).toInt()
                bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            }
            
            // Compress with quality adjustment to target file size
            var quality = initialQuality
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            var compressedBytes = outputStream.toByteArray()
            
            // Lowers quality in steps of 10 while over 2 MB and above 40. From 85 the steps are
            // 75, 65, 55, 45, 35, so the last try can fall below 40.
            while (compressedBytes.size > MAX_FILE_SIZE_BYTES && quality > 40) {
                quality -= 10
                val retryStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, retryStream)
                compressedBytes = retryStream.toByteArray()
            }
            
            // If still too large, scale down more aggressively
            if (compressedBytes.size > MAX_FILE_SIZE_BYTES) {
                // Last resort: shrink to 70% and retry from quality 75. The result can still
                // exceed 2 MB because it is returned after this pass regardless.
                val additionalScale = 0.7f
                val newWidth = (bitmap.width * additionalScale).toInt()
                val newHeight = (bitmap.height * additionalScale).toInt()
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
                bitmap.recycle()
                bitmap = scaledBitmap
                
                // Retry compression
                quality = 75
                val scaledStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, scaledStream)
                compressedBytes = scaledStream.toByteArray()
                
                while (compressedBytes.size > MAX_FILE_SIZE_BYTES && quality > 40) {
                    quality -= 10
                    val retryStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, retryStream)
                    compressedBytes = retryStream.toByteArray()
                }
            }
            
            bitmap.recycle()
            compressedBytes
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * Get file size from URI in bytes
     */
    fun getFileSize(context: Context, uri: Uri): Long {
        return try {
            // The stream is read to its end, since available() is only an estimate and can be 0
            // for streamed sources.
            context.contentResolver.openInputStream(uri)?.use { input ->
                val buffer = ByteArray(8192)
                var size = 0L
                var read: Int
                while (input.read(buffer).also { read = it } != -1) size += read
                size
            } ?: 0L
        } catch (e: Exception) {
            0L
        }
    }
    
    /**
     * Check if image file size is acceptable
     */
    fun isImageSizeAcceptable(context: Context, uri: Uri): Boolean {
        val size = getFileSize(context, uri)
        // Zero means unknown or unreadable, so it is rejected together with anything above 2 MB.
        return size > 0 && size <= MAX_FILE_SIZE_BYTES
    }
}
