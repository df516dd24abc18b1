package com.aa.android.util.cache;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.aa.android.aabase.util.AADrawUtils;
import com.aa.android.aabase.util.DebugLog;

import java.io.IOException;

/**
 * Two-tier cache: an LRU memory tier in front of a disk tier. Either tier may be null when
 * disabled in the params, and every access checks for that.
 */
public class ImageCache {
    // Default memory cache size in bytes
    protected static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 1024 * 5; // 5MB
    // Default disk cache size in bytes
    protected static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 10; // 10MB
    /**
     * PNG is lossless, so Android ignores the quality value for this format.
     */
    protected static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    protected static final int DEFAULT_COMPRESS_QUALITY = 100;
    protected static final boolean DEFAULT_MEM_CACHE_ENABLED = true;
    protected static final boolean DEFAULT_DISK_CACHE_ENABLED = true;

    private static final String TAG = ImageCache.class.getSimpleName();
    protected DiskImageCache mDiskCache;
    protected LruCache<String, Bitmap> mMemoryCache;
    protected String mUniqueName;

    protected ImageCache(Context context, ImageCacheParams params) {
        init(context, params);
    }

    /**
     * Create a new {@link ImageCache} with the default {@link ImageCacheParams} for given uniqueName
     *
     * @param uniqueName - name for unique cache
     */
    protected ImageCache(Context context, String uniqueName) {
        init(context, new ImageCacheParams(uniqueName));
    }

    private void init(Context context, ImageCacheParams params) {
        mUniqueName = params.uniqueName;

        // When disabled, mDiskCache stays null, put stores nothing, and containsKey always returns
        // false.
        if (params.diskCacheEnabled) {
            mDiskCache = DiskImageCache.open(context, mUniqueName, params.compressFormat,
                    params.compressQuality);
        }

        if (params.memoryCacheEnabled) {
            // Entries are evicted least recently used first once their summed sizes exceed
            // memCacheSize, so memCacheSize is a byte budget (default 5 MB = 5,242,880).
            mMemoryCache = new LruCache<String, Bitmap>(params.memCacheSize) {
                // Measure item size in bytes rather than units which is more practical for
                // a bitmap cache
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return AADrawUtils.getBitmapSize(bitmap);
                }
            };
        }
    }

    /**
     * Adds a bitmap to the disk cache.
     *
     * @param key    Unique identifier for the bitmap to store
     * @param bitmap Bitmap to store
     */
    public void put(String key, Bitmap bitmap) throws IOException {

        // A null key or bitmap is logged and dropped instead of throwing.
        if (key == null || bitmap == null) {
            DebugLog.w(TAG, "Did not put image into cache because key: '%s' or bitmap: '%s' is null", key, bitmap);
        } else {
            // Writes go only to disk; any memory entry for this key is dropped and the memory
            // tier is filled lazily on the next get of this key.
            if (mMemoryCache != null) {
                mMemoryCache.remove(key);
            }
            addToDisk(key, bitmap);
        }
    }

    /**
     * Adds a bitmap to just the memory cache
     *
     * @param key    bitmap identifier
     * @param bitmap image
     */
    private void addToMemory(String key, Bitmap bitmap) {
        if (mMemoryCache != null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * Adds a bitmap to just disk cache
     *
     * @param key    bitmap identifier
     * @param bitmap image
     */
    private void addToDisk(String key, Bitmap bitmap) throws IOException {
        if (mDiskCache != null) {
            mDiskCache.put(key, bitmap);
        }
    }

    /**
     * Retrieve image bitmap represented by key
     *
     * @param key - unique identifier for bitmap
     * @return Bitmap - cached bitmap or null if it doesn't exist
     */
    public Bitmap get(String key) {
        // Memory is checked before disk so repeated reads avoid decoding from disk.
        Bitmap bitmap = getBitmapFromMemCache(key);
        if (bitmap != null) {
            return bitmap;
        }

        bitmap = getBitmapFromDiskCache(key);
        if (bitmap != null) {
            // A disk hit is copied into memory so the next get for this key is served from memory.
            addToMemory(key, bitmap);
            return bitmap;
        }

        // bitmap doesn't exist in cache
        DebugLog.w(TAG, "can't find bitmap for key: %s", key);
        // Also reached when both tiers are disabled.
        return null;
    }

    /**
     * Retrieve bitmap from memory cache
     *
     * @param key - Unique identifier for bitmap
     * @return Bitmap - Cached bitmap or null if doesn't exist in memory
     */
    private Bitmap getBitmapFromMemCache(String key) {
        if (mMemoryCache != null) {
            Bitmap memBitmap = mMemoryCache.get(key);
            if (memBitmap != null) {
                DebugLog.v(TAG, "Memory cache hit");
                return memBitmap;
            }
        }

        return null;

    }

    /**
     * Retrieve the bitmap from disk cache
     *
     * @param key - unique identifier for bitmap
     * @return Bitmap - Cached bitmap or null if doesn't exist on disk
     */
    private Bitmap getBitmapFromDiskCache(String key) {
        if (mDiskCache != null) {
            Bitmap flippyBitmap = mDiskCache.get(key);
            if (flippyBitmap != null) {
                DebugLog.v(TAG, "Disk cache hit");
                return flippyBitmap;
            }
        }

        return null;

    }

    /**
     * Removed all values from both the memory and disk caches
     */
    public void clearCaches() {
        try {
            // Memory is evicted first, so it is already empty even if clearing the disk fails
            // below.
            if (mMemoryCache != null) {
                mMemoryCache.evictAll();
            }
            if (mDiskCache != null) {
                mDiskCache.clearCache();
            }
        } catch (IOException e) {
            // Disk clear failures are only logged; the caller is not told that files may remain.
            DebugLog.e(TAG, "error clearing cache: %s", mUniqueName);
        }
    }

    /**
     * Removes all values from the memory cache
     */
    public void clearMemCache() {
        // Disk entries are kept, so later gets reload them from disk.
        if (mMemoryCache != null) {
            mMemoryCache.evictAll();
        }
    }

    /**
     * Check if disk cache contains key
     *
     * @return true if disk cache contains key
     */
    public boolean containsKey(String key) {
        // Only the disk tier is consulted, because put never writes to memory alone.
        if (mDiskCache != null) {
            return mDiskCache.containsKey(key);
        }

        return false;
    }


    /**
     * A holding class that contains cache parameters.
     */
    public static class ImageCacheParams {
        public int memCacheSize = DEFAULT_MEM_CACHE_SIZE;
        public int diskCacheSize = DEFAULT_DISK_CACHE_SIZE;
        public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
        public int compressQuality = DEFAULT_COMPRESS_QUALITY;
        public boolean memoryCacheEnabled = DEFAULT_MEM_CACHE_ENABLED;
        public boolean diskCacheEnabled = DEFAULT_DISK_CACHE_ENABLED;
        public String uniqueName;

        public ImageCacheParams(String uniqueName) {
            this.uniqueName = uniqueName;
        }
    }

}
