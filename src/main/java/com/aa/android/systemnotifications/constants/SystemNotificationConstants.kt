package com.aa.android.systemnotifications.constants

object SystemNotificationConstants {
    /**
     * Stored system notifications and check-in reminders older than this are removed from the
     * notification center: 5 days, the push purge age the app uses elsewhere.
     */
    const val NOTIFICATION_EXPIRE_MILLIS: Long = 432_000_000
}
