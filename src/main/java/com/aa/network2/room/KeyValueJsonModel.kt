/*
 * One row per modelKey, which the caller supplies rather than having it generated, holding its
 * value as a JSON string.
 */
package com.aa.network2.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "key_value_json")
data class KeyValueJsonModel(
    @PrimaryKey(autoGenerate = false)
    val modelKey: String,
    @ColumnInfo(name = "jsonValue")
    val jsonValue: String
)
