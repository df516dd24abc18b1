/*
 * Room database whose only table is key_value_json, at schema version 1 with no exported schema,
 * reached through keyValueJsonDao.
 */
package com.aa.network2.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [KeyValueJsonModel::class],
    version = 1,
    exportSchema = false
)
abstract class KeyValueJsonDatabase : RoomDatabase() {
    abstract fun keyValueJsonDao(): KeyValueJsonDao

    companion object {
        const val dbName = "key_value_json"
    }
}
