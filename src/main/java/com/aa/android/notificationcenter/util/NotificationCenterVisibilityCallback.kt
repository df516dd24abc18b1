package com.aa.android.notificationcenter.util

/**
 * Told each time the notification center is shown.
 */
interface NotificationCenterVisibilityCallback {
    fun onNotificationCenterDisplayed()
}
