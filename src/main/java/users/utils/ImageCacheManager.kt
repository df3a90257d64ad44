package users.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Enhanced image cache manager with size limits, LRU tracking, and unified caching for profile and event images.
 * Saving and downloading are suspending and run on the IO dispatcher to avoid blocking the main thread.
 */
object ImageCacheManager {
    private const val PROFILE_CACHE_DIR = "images/profile"
    private const val EVENT_CACHE_DIR = "images/events"
    
    // Cache size limits
    private const val MAX_CACHE_SIZE_BYTES = 50 * 1024 * 1024L // 50 MB
    private const val MAX_IMAGE_AGE_DAYS = 30L
    private const val UNUSED_IMAGE_AGE_DAYS = 7L
    
    // Track access times for LRU
    private val accessTimes = ConcurrentHashMap<String, Long>()
    
    /**
     * Image types for cache management
     */
    enum class ImageType {
        PROFILE,
        EVENT_POSTER
    }
    
    /**
     * Get cache directory for image type
     */
    private fun getCacheDir(context: Context, type: ImageType): File {
        val baseDir = context.filesDir
        
        return when (type) {
            ImageType.PROFILE -> File(baseDir, PROFILE_CACHE_DIR)
            ImageType.EVENT_POSTER -> File(baseDir, EVENT_CACHE_DIR)
        }.also { it.mkdirs() }
    }
    
    /**
     * Generate cache file name based on URL or ID
     */
    private fun getCacheFileName(urlOrId: String, type: ImageType): String {
        return when (type) {
            ImageType.PROFILE, ImageType.EVENT_POSTER -> {
                // Uses the last path segment without its query when it ends in .jpg or .png;
                // otherwise falls back to the key's hashCode, so two different keys can collide on
                // one file.
                val fileName = urlOrId.substringAfterLast("/")
                    .substringBefore("?")
                    .takeIf { it.endsWith(".jpg") || it.endsWith(".png") }
                    ?: "${urlOrId.hashCode()}.jpg"
                
                // Only the hashCode fallback can reach here without an extension, and it already
                // carries .jpg, so this branch keeps the name as is.
                if (!fileName.endsWith(".jpg") && !fileName.endsWith(".png")) {
                    "$fileName.jpg"
                } else {
                    fileName
                }
            }
        }
    }
    
    /**
     * Get cached image file if available
     */
    fun getCachedImage(
        context: Context,
        urlOrId: String,
        type: ImageType
    ): File? {
        val cacheDir = getCacheDir(context, type)
        val cacheFileName = getCacheFileName(urlOrId, type)
        val cacheFile = File(cacheDir, cacheFileName)
        
        // A zero-length file counts as a miss, so an interrupted write is not returned as a hit.
        return if (cacheFile.exists() && cacheFile.length() > 0) {
            // Update access time for LRU
            accessTimes[cacheFile.absolutePath] = System.currentTimeMillis()
            cacheFile
        } else {
            null
        }
    }
    
    /**
     * Save image to cache
     */
    suspend fun saveImage(
        context: Context,
        urlOrId: String,
        bitmap: Bitmap,
        type: ImageType,
        quality: Int = 85
    ): File? = withContext(Dispatchers.IO) {
        try {
            val cacheDir = getCacheDir(context, type)
            val cacheFileName = getCacheFileName(urlOrId, type)
            val cacheFile = File(cacheDir, cacheFileName)
            
            // Always writes JPEG bytes, even when the file name ends in .png; the extension is
            // only part of the key.
            FileOutputStream(cacheFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            }
            
            // Update access time
            accessTimes[cacheFile.absolutePath] = System.currentTimeMillis()
            
            // Cleanup if cache is too large
            if (getCacheSize(context) > MAX_CACHE_SIZE_BYTES) {
                // Eviction over the size limit drops only entries idle for 7 days, so the cache
                // can stay above 50 MB when every file is newer.
                cleanupOldCache(context, maxAgeDays = UNUSED_IMAGE_AGE_DAYS)
            }
            
            cacheFile
        } catch (e: IOException) {
            null
        }
    }
    
    /**
     * Download and cache image from URL
     */
    suspend fun downloadAndSave(
        context: Context,
        url: String,
        type: ImageType
    ): File? = withContext(Dispatchers.IO) {
        try {
            val request = URL(url)
            val connection = request.openConnection()
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.connect()
            
            // Download bitmap
            val inputStream = connection.getInputStream()
            // A null bitmap means the stream was not a decodable image; this returns null and
            // nothing is written.
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            
            if (bitmap != null) {
                // The full URL is the cache key here, so getCachedImage must be called with the
                // same URL to hit.
                saveImage(context, url, bitmap, type)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * Get total cache size in bytes
     */
    fun getCacheSize(context: Context): Long {
        val profileDir = getCacheDir(context, ImageType.PROFILE)
        val eventDir = getCacheDir(context, ImageType.EVENT_POSTER)
        
        return getDirSize(profileDir) + getDirSize(eventDir)
    }
    
    /**
     * Calculate directory size
     */
    private fun getDirSize(dir: File): Long {
        if (!dir.exists()) return 0L
        
        // Counts only direct children; listFiles returns null on an I/O error, which is treated as
        // size 0.
        return dir.listFiles()?.sumOf { file -> file.length() } ?: 0L
    }
    
    /**
     * Clean up images older than specified days
     */
    fun cleanupOldCache(context: Context, maxAgeDays: Long = MAX_IMAGE_AGE_DAYS) {
        // Cutoff timestamp: with 7 days it is now minus 604,800,000 ms. The multiplication is done
        // in Long because maxAgeDays is Long.
        val maxAgeMillis = System.currentTimeMillis() - (maxAgeDays * 24 * 60 * 60 * 1000)
        
        val profileDir = getCacheDir(context, ImageType.PROFILE)
        val eventDir = getCacheDir(context, ImageType.EVENT_POSTER)
        
        cleanupDir(profileDir, maxAgeMillis)
        cleanupDir(eventDir, maxAgeMillis)
    }
    
    /**
     * Clean up old images in a directory
     */
    private fun cleanupDir(dir: File, cutoffTime: Long) {
        if (!dir.exists()) return
        
        dir.listFiles()?.forEach { file ->
            val lastModified = accessTimes[file.absolutePath] ?: file.lastModified()
            if (lastModified < cutoffTime) {
                file.delete()
                accessTimes.remove(file.absolutePath)
            }
        }
    }
    
    /**
     * Clear all cached images for a specific type or all types
     */
    fun clearCache(context: Context, type: ImageType? = null) {
        if (type == null) {
            clearDir(getCacheDir(context, ImageType.PROFILE))
            clearDir(getCacheDir(context, ImageType.EVENT_POSTER))
            accessTimes.clear()
        } else {
            clearDir(getCacheDir(context, type))
            val cacheDir = getCacheDir(context, type)
            // Drops tracked times by path prefix so entries from the other image type survive.
            accessTimes.keys.removeAll { it.startsWith(cacheDir.absolutePath) }
        }
    }
    
    /**
     * Clear all files in a directory
     */
    private fun clearDir(dir: File) {
        if (!dir.exists()) return
        
        dir.listFiles()?.forEach { it.delete() }
    }
    
    /**
     * Get total number of cached files
     */
    fun getCacheFileCount(context: Context): Int {
        val profileDir = getCacheDir(context, ImageType.PROFILE)
        val eventDir = getCacheDir(context, ImageType.EVENT_POSTER)
        
        return (profileDir.listFiles()?.size ?: 0) + (eventDir.listFiles()?.size ?: 0)
    }
}
