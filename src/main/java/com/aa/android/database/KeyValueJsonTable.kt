package com.aa.android.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.aa.android.database.AmericanDatabase.Companion.Table_KeyValueJson

/**
 * Provides a general Key-Value room table implementation to contain Json serialized object.
 */
@Entity(tableName = Table_KeyValueJson)
data class KeyValueJsonTable(
    @PrimaryKey(autoGenerate = false)
    val modelKey: String,
    @ColumnInfo(name = "jsonValue", typeAffinity = ColumnInfo.TEXT)
    val jsonValue: String
)
