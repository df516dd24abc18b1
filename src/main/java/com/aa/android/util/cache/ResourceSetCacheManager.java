package com.aa.android.util.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.cache.CacheManager;
import com.aa.android.model.appconfig.ResourceSets;
import com.aa.android.model.resources.Resource;

import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.resources.ResourceSetsImageCache;

import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.util2.image.BitmapDownloader;
import com.aa.util2.image.NetworkType;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.Date;

/**
 * Static entry points for the resource-set caches; each open call creates a new instance over the
 * same named storage.
 */
public class ResourceSetCacheManager {

    private static final String TAG = ResourceSetCacheManager.class.getSimpleName();
    private static final String AIRCRAFT_CACHE_NAME = "AACacheManager_Aircraft_JSON";
    private static final String AIRCRAFT_RESOURCESET_CACHE_NAME = "AACacheManager_Aircraft_ResourceSet_Images";
    private static final String RESOURCE_SETS_CACHE_NAME = "AACacheManager_Resource_Sets";

    private ResourceSetCacheManager() {
    }

    public static void clearCaches(Context context) {
        try {
            // The first IOException skips every later clear, including CacheManager.clearCaches.
            ResourceSetCacheManager.openAircraftDiskCache(context).clearCache();
            ResourceSetCacheManager.openAircraftResourceSetImageCache(context).clearCaches();
            ResourceSetCacheManager.openResourceSetsDiskCache(context).clearCache();
            CacheManager.clearCaches(context);
        } catch (IOException e) {
            DebugLog.e(TAG, "Error clearing caches", e);
        }
    }

    public static DiskStringCache openAircraftDiskCache(Context context) {
        return DiskStringCache.open(context, AIRCRAFT_CACHE_NAME);
    }

    public static ResourceSetsImageCache openAircraftResourceSetImageCache(Context context) {
        ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams(AIRCRAFT_RESOURCESET_CACHE_NAME);
        int memoryClassInMB = AASysUtils.getDeviceMemorySizeInMBs();
        //limit mem cache size to 1/16th device memory
        int resourceImageMemCacheLimitSize = ((memoryClassInMB / 16));
        DebugLog.i(TAG, "Device memory size: %d mb", memoryClassInMB);
        DebugLog.i(TAG, "fleet resources images memory cache size: %d mb", resourceImageMemCacheLimitSize);

        // memCacheSize is in bytes, so 16 MB becomes 16 * 1,048,576 = 16,777,216.
        resourceImageMemCacheLimitSize *= 1024 * 1024;
        params.memCacheSize = resourceImageMemCacheLimitSize;
        params.compressQuality = 100;
        return ResourceSetsImageCache.open(context, params);
    }

    public static DiskStringCache openResourceSetsDiskCache(Context context) {
        return DiskStringCache.open(context, RESOURCE_SETS_CACHE_NAME);
    }

    /**
     * True when the image cache holds the sprite pieces of these resource sets: saved for the same
     * set name, not older than the sets' last update, and with every resource image present.
     */
    public static boolean isImageSpriteAvailableInCache(ResourceSets resourceSets) {
        ResourceSetsImageCache imageCache = resourceSets.getImageCache();
        if (imageCache == null) {
            return false;
        }
        Date lastLocalUpdate = imageCache.getLastUpdatedTime();
        Date lastServerUpdate = resourceSets.getLastUpdateTime();
        if (lastLocalUpdate == null || (lastServerUpdate != null && lastServerUpdate.after(lastLocalUpdate))) {
            return false;
        }
        if (imageCache.getResourceSetName() != resourceSets.getResourceSetName()) {
            return false;
        }
        for (Resource resource : resourceSets.getResources()) {
            if (!imageCache.containsKey(resource.getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Downloads the sprite of these resource sets and caches its pieces, unless they are cached
     * already. Emits true when the pieces are cached, false when the download fails.
     */
    public static Observable<Boolean> retrieveImageSprite(final ResourceSets resourceSets, BitmapDownloader bitmapDownloader) {
        if (isImageSpriteAvailableInCache(resourceSets)) {
            return Observable.just(true);
        }
        // The whole image cache is cleared first, so a failed download leaves no sprite cached.
        clearImageCache();
        String path = "/apiv2/mobile-manage/seatsLayout/v1.0/image/" + resourceSets.getResourceSetName().serverName() + "_default.png";
        return bitmapDownloader.downloadBitmapByPath(path, NetworkType.BFF)
                .map(sprite -> {
                    cacheResourceSetBitmap(sprite, resourceSets);
                    return true;
                })
                .onErrorReturnItem(false);
    }

    private static ResourceSetsImageCache sImageCache;

    private static synchronized ResourceSetsImageCache getImageCache() {
        if (sImageCache == null) {
            sImageCache = openAircraftResourceSetImageCache(AALibUtils.get().getContext());
        }
        return sImageCache;
    }

    /**
     * The cached resource-set image of key in imageSet (images stored without a set prefix are
     * found by key alone); null when none is cached.
     */
    @Nullable
    public static Bitmap getImageForKey(@Nullable String imageSet, @Nullable String key) {
        String prefix = Objects.isNullOrEmpty(imageSet) ? "" : imageSet;
        ResourceSetsImageCache imageCache = getImageCache();
        Bitmap bitmap = imageCache.get(prefix + key);
        if (bitmap == null) {
            bitmap = imageCache.get(key);
        }
        return bitmap;
    }

    /**
     * Removes every cached sprite piece (and the saved set name and update time).
     */
    public static void clearImageCache() {
        openAircraftResourceSetImageCache(AALibUtils.get().getContext()).clearCaches();
    }

    /**
     * Cuts the downloaded sprite into the resource images and caches them, with the sets' name
     * and update time, so isImageSpriteAvailableInCache then holds.
     */
    public static void cacheResourceSetBitmap(Bitmap sprite, ResourceSets resourceSets) {
        resourceSets.cutUpAndSaveImageSprite(sprite);
        ResourceSetsImageCache imageCache = resourceSets.getImageCache();
        if (imageCache != null) {
            imageCache.setLastUpdatedTime(resourceSets.getLastUpdateTime());
            imageCache.setResourceSetName(resourceSets.getResourceSetName());
        }
    }
}
