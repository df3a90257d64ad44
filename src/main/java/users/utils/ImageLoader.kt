/*
 * Shows profile and event images through Glide and keeps a second copy of each in
 * ImageCacheManager, keyed by enrollment or event id rather than by URL. A load call first asks
 * the cache; a hit is shown from the file and a background coroutine on imageLoaderScope checks
 * whether it should be refreshed, while a miss is shown straight from the URL and a background
 * coroutine downloads and saves the same image. The next load for that identifier then finds the
 * saved file.
 */
package users.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talbevio.campus.R
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Global coroutine scope for image loading operations.
 * Uses SupervisorJob to prevent failures from cascading to other jobs.
 */
internal val imageLoaderScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

object ImageLoader {

    /**
     * Load profile image with circle crop
     */
    fun loadProfileImage(
        context: Context,
        enrollment: String,
        imageUrl: String?,
        imageView: ImageView,
        placeholder: Int = R.drawable.ic_profile
    ) {
        // Null/empty safety
        if (imageUrl.isNullOrEmpty() || imageUrl == "null") {
            // A missing URL or the literal text "null" gets the same circle-cropped placeholder as
            // an unsupported scheme.
            Glide.with(context)
                .load(placeholder)
                .circleCrop()
                .into(imageView)
            return
        }

        // Check if imageUrl is a valid URL
        val isValidUrl = imageUrl.startsWith("http://") ||
                         imageUrl.startsWith("https://") ||
                         imageUrl.startsWith("gs://")

        // Only http, https and gs prefixes go on to the cache and Glide; anything else is treated
        // as no image.
        if (!isValidUrl) {
            Glide.with(context)
                .load(placeholder)
                .circleCrop()
                .into(imageView)
            return
        }

        // The lookup uses the enrollment, so a user whose URL changes still hits the old file
        // until updateImageIfNeeded replaces it.
        val cachedFile = ImageCacheManager.getCachedImage(
            context,
            enrollment,
            ImageCacheManager.ImageType.PROFILE
        )

        if (cachedFile?.exists() == true) {
            // Glide's disk cache is off here because the image already sits in the app's own cache
            // file.
            Glide.with(context)
                .load(cachedFile)
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)

            // Runs after the file is already on screen, so a refreshed image appears only on a
            // later load.
            imageLoaderScope.launch {
                updateImageIfNeeded(
                    context,
                    imageUrl,
                    enrollment,
                    ImageCacheManager.ImageType.PROFILE
                )
            }
        } else {
            // On a miss Glide fetches and caches the decoded resource itself; downloadAndCache
            // below fetches the URL a second time to fill ImageCacheManager.
            Glide.with(context)
                .load(imageUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)

            imageLoaderScope.launch {
                downloadAndCache(
                    context,
                    imageUrl,
                    enrollment,
                    ImageCacheManager.ImageType.PROFILE
                )
            }
        }
    }

    /**
     * Load event poster image
     */
    fun loadEventPoster(
        context: Context,
        eventId: String,
        posterUrl: String?,
        imageView: ImageView,
        placeholder: Int = R.drawable.bg_media_upload_dash
    ) {
        // Unlike profiles, any non-empty poster URL is passed on without a scheme check.
        if (posterUrl.isNullOrEmpty()) {
            Glide.with(context)
                .load(placeholder)
                .centerCrop()
                .into(imageView)
            return
        }

        val cachedFile = ImageCacheManager.getCachedImage(
            context,
            eventId,
            ImageCacheManager.ImageType.EVENT_POSTER
        )

        if (cachedFile?.exists() == true) {
            Glide.with(context)
                .load(cachedFile)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)

            imageLoaderScope.launch {
                updateImageIfNeeded(
                    context,
                    posterUrl,
                    eventId,
                    ImageCacheManager.ImageType.EVENT_POSTER
                )
            }
        } else {
            Glide.with(context)
                .load(posterUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView)

            imageLoaderScope.launch {
                downloadAndCache(
                    context,
                    posterUrl,
                    eventId,
                    ImageCacheManager.ImageType.EVENT_POSTER
                )
            }
        }
    }

    /**
     * Preload multiple event posters
     */
    fun preloadEventPosters(
        context: Context,
        eventIds: List<String>,
        posterUrls: List<String>
    ) {
        // zip stops at the shorter list, so unmatched ids or URLs are skipped, and the downloads
        // run one after another in this one coroutine.
        imageLoaderScope.launch {
            eventIds.zip(posterUrls).forEach { (eventId, posterUrl) ->
                if (posterUrl.isNotEmpty()) {
                    val cachedFile = ImageCacheManager.getCachedImage(
                        context,
                        eventId,
                        ImageCacheManager.ImageType.EVENT_POSTER
                    )

                    // Posters already cached for the event id are not fetched again.
                    if (cachedFile == null) {
                        downloadAndCache(
                            context,
                            posterUrl,
                            eventId,
                            ImageCacheManager.ImageType.EVENT_POSTER
                        )
                    }
                }
            }
        }
    }

    // Returns the cached file, null when the image could not be decoded, or Unit on failure
    private suspend fun downloadAndCache(
        context: Context,
        imageUrl: String,
        identifier: String,
        type: ImageCacheManager.ImageType
    ): Any? {
        return withContext(Dispatchers.IO) {
            try {
                // Timeouts are 10 seconds here, twice those of the freshness check.
                val url = URL(imageUrl)
                val connection = url.openConnection()
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()

                val inputStream: InputStream = connection.getInputStream()
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()

                // saveImage rewrites the bitmap as JPEG at quality 85 under the identifier, and
                // may trigger an age-based cleanup when the cache grows past its size limit; no
                // caller uses the returned value.
                if (bitmap != null) {
                    ImageCacheManager.saveImage(
                        context,
                        identifier,
                        bitmap,
                        type,
                        quality = 85
                    )
                } else {
                    null
                }
            } catch (e: Exception) {
                // Failures are ignored; the view keeps what Glide loaded
            }
        }
    }

    private suspend fun updateImageIfNeeded(
        context: Context,
        imageUrl: String,
        identifier: String,
        type: ImageCacheManager.ImageType
    ) {
        withContext(Dispatchers.IO) {
            try {
                // Looked up again because the file may have been removed between the load call and
                // this coroutine running.
                val cachedFile = ImageCacheManager.getCachedImage(context, identifier, type)
                if (cachedFile == null) {
                    downloadAndCache(context, imageUrl, identifier, type)
                    return@withContext
                }

                // Only the response headers are used; the body is not read on this connection.
                val url = URL(imageUrl)
                val connection = url.openConnection()
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.connect()

                // URLConnection reports 0 when the server sends no Last-Modified header, so then
                // only the age test can trigger a refresh.
                val lastModified = connection.lastModified
                val lastModifiedCache = cachedFile.lastModified()

                // Refresh when the remote image is newer or the cache is older than a day
                if (lastModified > lastModifiedCache ||
                    System.currentTimeMillis() - lastModifiedCache > 86400000) {
                    // For example, a file written 25 hours ago gives 90,000,000 ms, above
                    // 86,400,000, so it is downloaded again and its timestamp renewed by the new
                    // write.
                    downloadAndCache(context, imageUrl, identifier, type)
                }
            } catch (e: Exception) {
                // Failures are ignored; the cached image stays in use
            }
        }
    }
}
