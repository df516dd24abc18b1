package com.aa.android.util

import com.aa.android.model.appconfig.ResourceSets
import com.aa.android.util.cache.ResourceSetCacheManager
import com.aa.util2.image.BitmapDownloader
import com.aa.util2.image.NetworkType

class DefaultSpriteProvider(private val bitmapDownloader: BitmapDownloader) : SpriteProvider {

    private suspend fun retrieveBitmapSprite(
        seatMapResourcesSets: ResourceSets,
        bitmapDownloader: BitmapDownloader,
    ): Boolean {
        // The file name is the resource set's server name followed by "_default.png".
        val url = "/apiv2/mobile-manage/seatsLayout/v1.0/image/${seatMapResourcesSets.resourceSetName.serverName()}_default.png"
        val bitmap = bitmapDownloader.downloadBitmap(url, NetworkType.BFF)
        bitmap?.let {
            ResourceSetCacheManager.cacheResourceSetBitmap(it, seatMapResourcesSets)
        }

        // Returns false when the download yields null. Nothing is cached in that case.
        return bitmap != null
    }

    /*
    * This method try to get image sprites from the cache
    * otherwise try to download them from API
    * */
    override suspend fun retrieveImageSprite(resourcesSets: ResourceSets): Boolean {
        // Check that image sprites made available for the current resources set are already cached
        return if (ResourceSetCacheManager.isImageSpriteAvailableInCache(resourcesSets)) {
            true // Sprite image already cached
        } else {
            // Clear the image cache before downloading the sprite for this resources set
            ResourceSetCacheManager.clearImageCache()
            // The whole image cache has already been cleared, so a failed download leaves no
            // sprite cached for any set.
            retrieveBitmapSprite(resourcesSets, bitmapDownloader = bitmapDownloader)
        }
    }
}
