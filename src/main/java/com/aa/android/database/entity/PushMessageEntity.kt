/*
 * Defines a Room table row for a received push message, storing its type, optional text or JSON
 * body, delivery status and launch URI.
 */
package com.aa.android.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns the id on insert when it is left at 0, and the three indexed columns let lookups
 * filter or sort without a full scan.
 */
@Entity(tableName = "table_push_messages")
data class PushMessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val messageType: String,
    val message: String? = null,
    val messageJson: String? = null,
    val messageSent: Boolean,
    val intentUri: String,
    @ColumnInfo(index = true)
    val registrationId: String? = null,
    @ColumnInfo(index = true)
    val typeReferenceId: String? = null,
    val statusMessage: String? = null,
    @ColumnInfo(index = true)
    val receivedTimestamp: Long,
    val read: Boolean = false
)
