/*
 * Room entity storing JSON text in key_value_json under a caller-supplied string key, which is the
 * primary key.
 */
package com.aa.android.repository.db.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "key_value_json")
data class KeyValueJsonTable constructor(
    @PrimaryKey(autoGenerate = false)
    val modelKey: String,
    @ColumnInfo(name = "jsonValue")
    val jsonValue: String
)
