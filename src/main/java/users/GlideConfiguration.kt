/*
 * Sets app-wide Glide options. The memory cache is limited to the smaller of Glide's two-screen
 * estimate and 25 MB, and a 100 MB disk cache sits in internal cache storage. Default options
 * cache resized results and skip transformations. The @GlideModule annotation lets Glide's
 * annotation processor generate the app's Glide setup from this class.
 */
package users

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class GlideConfiguration : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Cap memory cache at 25MB
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(2f)
            .build()

        val defaultMemoryCacheSize = calculator.memoryCacheSize
        // The smaller value wins: a 40 MB estimate becomes 25 MB, while an 18 MB estimate stays at
        // 18 MB.
        val customMemoryCacheSize = minOf((25 * 1024 * 1024).toLong(), defaultMemoryCacheSize.toLong())

        builder.setMemoryCache(LruResourceCache(customMemoryCacheSize))

        // Disk cache of 100MB
        val diskCacheSize = (100 * 1024 * 1024).toLong()
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context,
                diskCacheSize
            )
        )

        // Default options for image loading
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // Cache resized images
            .dontTransform() // Don't do extra transformations

        builder.setDefaultRequestOptions(requestOptions)
    }

    /**
     * Returning false stops Glide from scanning the manifest for older module declarations.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
