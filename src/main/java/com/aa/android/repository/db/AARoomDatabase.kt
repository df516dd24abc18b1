/*
 * Declares the Room database over three tables, with DateTime columns stored as strings through
 * DateTimeTypeConverter. The table name constants here are reused by the entity annotations and
 * DAO queries, so renaming one constant renames the table everywhere.
 */
package com.aa.android.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.aa.android.repository.db.table.HttpPlaybackTable
import com.aa.android.repository.db.table.HttpRecordingTable
import com.aa.android.repository.db.table.KeyValueJsonTable

/**
 * Room checks this version against the installed database, so any change to an entity's columns
 * needs a higher number.
 */
@Database(entities = [
    KeyValueJsonTable::class,
    HttpRecordingTable::class,
    HttpPlaybackTable::class], version = 7, exportSchema = false)
@TypeConverters(DateTimeTypeConverter::class)

abstract class AARoomDatabase: RoomDatabase() {
    abstract fun keyValueJsonDao(): KeyValueJsonDao
    abstract fun httpRecordingDao(): HttpRecordingDao
    abstract fun httpPlaybackDao(): HttpPlaybackDao

    companion object {
        const val Table_KeyValueJson = "key_value_json"
        const val Table_HTTPRecording = "http_recording"
        const val Table_HTTPPlayback = "http_playback"

        //usage: KeyValueJsonKeys.LOGIN_CREDS.key
        enum class KeyValueJsonKeys(val key: String) {
            LOGIN_CREDS("loginCreds"),
        }
    }
}
