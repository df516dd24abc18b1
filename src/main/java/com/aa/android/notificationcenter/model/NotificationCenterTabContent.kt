/*
 * Holds one tab's title and notifications, plus a badge flag that is off by default.
 */
package com.aa.android.notificationcenter.model

data class NotificationCenterTabContent constructor(
    val title: String,
    val notifications: List<NCNotification>,
    val showBadge: Boolean = false,
)
