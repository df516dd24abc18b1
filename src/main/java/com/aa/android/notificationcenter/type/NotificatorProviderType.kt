package com.aa.android.notificationcenter.type

/**
 * The sources that feed the notification center: Airship's message center, the local check-in
 * reminders and the app's system notifications.
 */
enum class NotificatorProviderType {
    AIRSHIP,
    CHECKIN_REMINDNER,
    SYSTEM_NOTIFICATION
}
