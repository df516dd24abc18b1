/*
 * Reads, upserts and deletes JSON strings stored under a string key; getJson returns null when no
 * row has the key, and insertUpdate overwrites any row with the same modelKey.
 */
package com.aa.network2.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface KeyValueJsonDao {
    @Query("SELECT jsonValue FROM key_value_json WHERE modelKey = :modelKey")
    fun getJson(modelKey: String): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUpdate(keyValueJsonModel: KeyValueJsonModel)

    @Query("DELETE FROM key_value_json WHERE modelKey = :modelKey")
    fun delete(modelKey: String)
}
