/*
 * Each DbCache passes its scope's name with every call to one shared helper. The helper's methods
 * are synchronized on the helper, so the caches of all scopes take turns on the same database.
 * Write errors are logged and dropped; reads, removals and clears are not wrapped.
 */
package com.aa.cache2.caches.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.aa.cache2.Cache
import com.aa.cache2.CacheEntry
import com.aa.cache2.scope.Scope

/**
 * Database-backed cache for one scope. All scopes share one table, keyed by key and scope name,
 * so entries survive process restarts. An entry's ttl is in milliseconds from the time it is put:
 * 0 never expires, a negative ttl is already expired. Expired rows are not returned and are
 * deleted when the cache is first used and on each clear.
 */
class DbCache(context: Context, private val scope: Scope) : Cache {

    private val helper = CacheDbHelper.getInstance(context)

    /**
     * Building a cache deletes the expired rows of every scope, not only this one.
     */
    init {
        helper.removeExpired()
    }

    override fun get(key: String): String? = helper.get(key, scope.getName())

    override fun put(cacheEntry: CacheEntry) {
        // A failed write is only logged, so the caller gets no sign that the value was not stored.
        try {
            helper.put(cacheEntry, scope.getName())
        } catch (e: Exception) {
            Log.w(TAG, "Could not cache ${cacheEntry.key}", e)
        }
    }

    override fun remove(key: String) = helper.remove(key, scope.getName())

    override fun clear() {
        helper.clear(scope.getName())
        // First removes this scope's rows, then the expired rows of all scopes.
        helper.removeExpired()
    }

    private class CacheDbHelper(val appContext: Context) :
        SQLiteOpenHelper(appContext, DATABASE_NAME, null, DATABASE_VERSION) {

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE $TABLE ($COLUMN_KEY TEXT NOT NULL, $COLUMN_SCOPE TEXT NOT NULL, " +
                    "$COLUMN_VALUE TEXT, $COLUMN_EXPIRES INTEGER NOT NULL, " +
                    "PRIMARY KEY($COLUMN_KEY, $COLUMN_SCOPE))"
            )
        }

        /**
         * Raising DATABASE_VERSION drops every cached row of all scopes and recreates an empty
         * table.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            db.execSQL("DROP TABLE IF EXISTS $TABLE")
            onCreate(db)
        }

        @Synchronized
        fun get(key: String, scope: String): String? {
            // Expiry is checked at read time, so an overdue row is hidden even before
            // removeExpired deletes it. For example, a row that expires at 1,500 is returned at
            // 1,499 but not at 1,500.
            writableDatabase.query(
                TABLE,
                arrayOf(COLUMN_VALUE),
                "$COLUMN_KEY = ? AND $COLUMN_SCOPE = ? AND ($COLUMN_EXPIRES = 0 OR $COLUMN_EXPIRES > ?)",
                arrayOf(key, scope, System.currentTimeMillis().toString()),
                null, null, null
            ).use { cursor ->
                return if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }

        @Synchronized
        fun put(entry: CacheEntry, scope: String) {
            // For example, ttl 500 put at time 1,000 gives 1,500, while ttl 0 gives 0, which never
            // expires.
            val expires = if (entry.ttl == 0L) 0L else System.currentTimeMillis() + entry.ttl
            // For example, ttl -1,000 put at time 1,000 gives 0, which is stored as -1, so the row
            // is already expired.
            val values = ContentValues().apply {
                put(COLUMN_KEY, entry.key)
                put(COLUMN_SCOPE, scope)
                put(COLUMN_VALUE, entry.value)
                // A negative ttl must not land on 0, which means "never expires".
                put(COLUMN_EXPIRES, if (entry.ttl != 0L && expires == 0L) -1L else expires)
            }
            // Key and scope form the primary key, so CONFLICT_REPLACE overwrites an existing entry
            // with the same key in that scope, along with its expiry.
            writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        @Synchronized
        fun remove(key: String, scope: String) {
            writableDatabase.delete(TABLE, "$COLUMN_KEY = ? AND $COLUMN_SCOPE = ?", arrayOf(key, scope))
        }

        @Synchronized
        fun clear(scope: String) {
            writableDatabase.delete(TABLE, "$COLUMN_SCOPE = ?", arrayOf(scope))
        }

        @Synchronized
        fun removeExpired() {
            // Rows with 0 never expire; any other expiry at or before now is deleted, the same
            // cut-off that get uses.
            writableDatabase.delete(
                TABLE,
                "$COLUMN_EXPIRES <> 0 AND $COLUMN_EXPIRES <= ?",
                arrayOf(System.currentTimeMillis().toString())
            )
        }

        companion object {
            private const val DATABASE_NAME = "cache2.db"
            private const val DATABASE_VERSION = 1
            private const val TABLE = "cache_entries"
            private const val COLUMN_KEY = "cache_key"
            private const val COLUMN_SCOPE = "scope"
            private const val COLUMN_VALUE = "value"
            private const val COLUMN_EXPIRES = "expires_at"

            @Volatile
            private var instance: CacheDbHelper? = null

            /**
             * One helper per application, shared by the caches of every scope.
             */
            fun getInstance(context: Context): CacheDbHelper = synchronized(this) {
                // Falls back to the given context when it has no application context.
                val appContext = context.applicationContext ?: context
                // A different application context replaces the shared helper; caches built earlier
                // keep the helper they already got.
                instance?.takeIf { it.appContext === appContext }
                    ?: CacheDbHelper(appContext).also { instance = it }
            }
        }
    }

    private companion object {
        const val TAG = "DbCache"
    }
}
