/*
 * Defines a Room table row for a check-in reminder, holding its text, optional trip and passenger
 * details, and a launch URI.
 */
package com.aa.android.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room does not generate the id, so callers must supply a unique one, and a new row starts unread
 * by default.
 */
@Entity(tableName = "table_checkin_reminders")
data class CheckinReminderEntity(
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    val title: String,
    val message: String,
    val from: String?,
    val to: String?,
    val paxFirstName: String?,
    val paxLastName: String?,
    val pnr: String?,
    val intentUri: String,
    val shouldOpenFlightCard: Boolean,
    val timestamp: Long,
    val read: Boolean = false
)
