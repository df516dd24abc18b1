package com.aa.android.cache.caches.db

import android.content.Context
import android.util.Log

import com.aa.android.cache.ApplicationScope
import com.aa.android.cache.Cache
import com.aa.android.cache.CacheEntry
import com.aa.android.cache.Scope

import java.util.Calendar

/**
 * Database implementation of the Cache interface.
 *
 * @param context The context used to open the database.
 */
class DbCache(context: Context) : Cache {

    /**
     * The database used to store key:value pairs.
     */
    private var cacheDbHelper: CacheDbHelper

    /**
     * The key used to store the database cleanup information.
     */
    private val KEY_LAST_PURGE = DbCache::class.java.simpleName + "_LAST_PURGE"

    /**
     * The amount of time to wait between cleanups.
     */
    private val PURGE_THRESHOLD = 60L * 60L * 1_000L

    init {
        synchronized (this) {
            // Creating the helper opens the writable database immediately through its db property.
            cacheDbHelper = CacheDbHelper(context)
        }
    }

    /**
     * Overridden to provide cache functionality.
     */
    @Synchronized
    override fun get(key: String, scope: Scope): String? {
        val value =  cacheDbHelper.retrieveCachedItem(key, scope)
        // The value is read before purging, so a cleanup cannot remove the entry this call
        // returns.
        purge()
        return value
    }

    /**
     * Overridden to provide cache functionality.
     */
    @Synchronized
    override fun put(cacheEntry: CacheEntry, scope: Scope) {
        try {
            cacheDbHelper.cache(cacheEntry, scope)
        } catch (exception: Exception) {
            // Write failures are logged and swallowed, so the caller is not told when the entry
            // was not cached.
            Log.w(DbCache::class.java.simpleName, "DataCache attempt failed")
        }
    }

    /**
     * Checks if a cleanup needs to be performed, then if so, removes all expired entries.
     */
    @Synchronized
    private fun purge() {
        // On the first call no purge time is stored yet, so the current time is recorded and
        // cleanup is skipped.
        val lastPurge =
                cacheDbHelper.retrieveCachedItem(KEY_LAST_PURGE, ApplicationScope) ?: run {
                    recordLastPurge()
                    return
                }
        val purgeTime = Calendar.getInstance().timeInMillis

        // With the one-hour threshold, a purge recorded at 0 allows the next one once the time
        // passes 3600000.
        if (lastPurge.toLong() + PURGE_THRESHOLD < purgeTime) {
            // The time is recorded before the thread starts, so calls within the next hour do not
            // start another cleanup.
            recordLastPurge()
            Thread {
                cacheDbHelper.removeExpired()
            }.start()

        }
    }

    /**
     * Sets the time of the last cleanup to now.
     */
    private fun recordLastPurge() {
        // A ttl of 0 keeps this marker from expiring or being removed by removeExpired.
        val cacheEntry = CacheEntry(KEY_LAST_PURGE, Calendar.getInstance().timeInMillis.toString(), 0L)
        cacheDbHelper.cache(cacheEntry, ApplicationScope)
    }

    /**
     * Provides functionality to retrieve all keys in a given scope.
     *
     * @param scope The scope in which to retrieve keys.
     *
     * @return The list of all keys in a given scope.
     */
    fun keys(scope: Scope): List<String> = cacheDbHelper.retrieveKeys(scope)

    /**
     * Clears the cache of all values in a given scope.
     *
     * @param scope The scope in which to clear all keys.
     */
    @Synchronized
    override fun clear(scope: Scope) = cacheDbHelper.clear(scope)

    /**
     * Overridden to provide cache functionality.
     */
    @Synchronized
    override fun remove(key: String, scope: Scope) = cacheDbHelper.removeFromCache(key, scope)
}
