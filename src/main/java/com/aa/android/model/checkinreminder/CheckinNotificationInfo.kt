/*
 * Holds the title and message text shown for a check-in reminder notification.
 */
package com.aa.android.model.checkinreminder

data class CheckinNotificationInfo(
    val title: String,
    val message: String
)
