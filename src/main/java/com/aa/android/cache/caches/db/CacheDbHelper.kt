package com.aa.android.cache.caches.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.aa.android.cache.CacheEntry
import com.aa.android.cache.Scope

import java.util.Calendar

/**
 * Helper class to manage database creation and version management.
 *
 * @param context Used to create or open the database.
 */
class CacheDbHelper(context: Context) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Attribute representing the database to use for caching.
     */
    val db: SQLiteDatabase = writableDatabase

    /**
     * Creates the database tables for caching.
     *
     * @param db The database created through the helper.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        // The composite primary key on Key and Scope lets the same key be stored once in each
        // scope.
        db?.execSQL(SQL_CREATE_TABLE)
    }

    /**
     * Removes existing database tables and calls onCreate to recreate the tables.
     *
     * @param db The database created through the helper.
     * @param oldVersion The version number that the database had been.
     * @param newVersion The version number that the database is now at.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Cached rows are dropped, not migrated, so any schema change starts with an empty cache.
        db?.execSQL(SQL_DELETE_TABLE)
        onCreate(db)
    }

    /**
     * Behaves exactly like an upgrade.
     */
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // A downgrade also drops and recreates the table, so any version change in either
        // direction clears the cache.
        onUpgrade(db, oldVersion, newVersion)
    }

    /**
     * Provides functionality to store a value in the database.
     *
     * @param cacheEntry The key and value to be inserted or updated.
     * @param scope The scope the key:value pair for scoped access.
     */
    @Synchronized
    fun cache(cacheEntry: CacheEntry, scope: Scope) {
        val values = ContentValues()
        values.put(COLUMN_KEY, cacheEntry.key)
        values.put(COLUMN_VALUE, cacheEntry.value)
        values.put(COLUMN_SCOPE, scope.name)
        values.put(COLUMN_EXPIRATION, expiration(cacheEntry.ttl))

        // CONFLICT_REPLACE overwrites an existing row with the same key and scope, so the value
        // and expiration are both reset.
        db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Provides functionality to remove a value from the database.
     *
     * @param key The key of the key:value pair to be removed.
     * @param scope The scope of the key:value pair to be removed.
     */
    @Synchronized
    fun removeFromCache(key: String, scope: Scope) {
        val where = "$COLUMN_KEY = ? AND $COLUMN_SCOPE = ?"
        val args = arrayOf(key, scope.name)

        db.delete(TABLE_NAME, where, args)
    }

    /**
     * Provides functionality to get a value from the database.
     *
     * @param key The key of the key:value pair to be retrieved.
     * @param scope The scope of the key:value pair to be retrieved.
     *
     * @return The value associated with the key, null if not found.
     */
    @Synchronized
    fun retrieveCachedItem(key: String, scope: Scope): String? {
        // Expiration 0 means the entry never expires. Otherwise the row is returned only while its
        // stored time is later than now.
        val where =
                "$COLUMN_KEY = ? AND $COLUMN_SCOPE = ? AND ($COLUMN_EXPIRATION = 0 OR $COLUMN_EXPIRATION > ?)"
        // The bound time string has no affinity, so SQLite compares it numerically against the
        // INTEGER column.
        val args = arrayOf(key, scope.name, Calendar.getInstance().timeInMillis.toString())
        val projection = arrayOf(COLUMN_VALUE)

        val cursor = db.query(TABLE_NAME, projection, where, args, null, null, null)

        // Returns null when no row is live, including an expired row that removeExpired has not
        // yet deleted.
        return cursor.use {
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex(COLUMN_VALUE))
            } else {
                null
            }
        }
    }

    /**
     * Provides functionality to retrieve all keys in a given scope.
     *
     * @param scope The scope in which to retrieve keys.
     *
     * @return The list of all keys in a given scope.
     */
    @Synchronized
    fun retrieveKeys(scope: Scope): List<String> {
        val where = "$COLUMN_SCOPE = ?"
        val args = arrayOf(scope.name)
        val projection = arrayOf(COLUMN_KEY)

        val cursor = db.query(TABLE_NAME, projection, where, args, null, null, null)
        val keys = mutableListOf<String>()
        // Expiration is not checked here, so keys of expired but not yet deleted rows are still
        // listed.
        while (cursor.moveToNext()) {
            keys.add(cursor.getString(cursor.getColumnIndex(COLUMN_KEY)))
        }
        cursor.close()

        return keys.toList()
    }

    /**
     * Provides functionality to remove all values for a given scope.
     *
     * @param scope The scope for which to remove all values.
     */
    @Synchronized
    fun clear(scope: Scope) {
        val where = "$COLUMN_SCOPE = ?"
        val args = arrayOf(scope.name)
        db.delete(TABLE_NAME, where, args)
    }

    /**
     * Provides functionality to remove all expired values.
     */
    @Synchronized
    fun removeExpired() {
        // Rows with expiration 0 never match, so entries cached with a ttl of 0 persist until
        // cleared or removed.
        val where = "$COLUMN_EXPIRATION > 0 AND $COLUMN_EXPIRATION < ?"
        val args = arrayOf(Calendar.getInstance().timeInMillis.toString())
        db.delete(TABLE_NAME, where, args)
    }

    /**
     * For example, a ttl of 60000 at a current time of 1000 stores 61000, while a ttl of 0 stores
     * 0 (no expiry).
     */
    private fun expiration(ttl: Long): Long =
            if (ttl == 0L) 0L else Calendar.getInstance().timeInMillis + ttl

    /**
     * Helper class to represent database constants while minimizing noise in the class interface.
     */
    companion object {
        /**
         * Changing this number runs onUpgrade or onDowngrade, which discards every cached row.
         */
        private const val DATABASE_VERSION = 1

        private const val TABLE_NAME = "Items"
        private const val COLUMN_KEY = "Key"
        private const val COLUMN_VALUE = "Value"
        private const val COLUMN_SCOPE = "Scope"
        private const val COLUMN_EXPIRATION = "ExpirationUtc"
        private const val DATABASE_NAME = "DataCache.db"

        private const val TEXT_TYPE = " TEXT"
        private const val INTEGER_TYPE = " INTEGER"
        private const val COMMA_SEP = ","

        /**
         * Builds "CREATE TABLE Items (Key TEXT,Value TEXT,Scope TEXT,ExpirationUtc INTEGER,
         * PRIMARY KEY(Key,Scope))".
         */
        private const val SQL_CREATE_TABLE =
                "CREATE TABLE $TABLE_NAME (" +
                        "$COLUMN_KEY$TEXT_TYPE" + COMMA_SEP +
                        "$COLUMN_VALUE$TEXT_TYPE" + COMMA_SEP +
                        "$COLUMN_SCOPE$TEXT_TYPE" + COMMA_SEP +
                        "$COLUMN_EXPIRATION$INTEGER_TYPE, " +
                        "PRIMARY KEY($COLUMN_KEY,$COLUMN_SCOPE))"

        private const val SQL_DELETE_TABLE = "DROP TABLE IF EXISTS $TABLE_NAME"
    }
}
