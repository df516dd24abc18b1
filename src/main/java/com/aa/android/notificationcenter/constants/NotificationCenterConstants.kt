package com.aa.android.notificationcenter.constants

/**
 * Holds fixed values; 30000L means notification timestamps are refreshed every 30 seconds.
 */
object NotificationCenterConstants {
    /**
     * The update interval between updates of timestamp on notifications in milliseconds
     */
    const val TIMESTAMP_UPDATE_INTERVAL_MILLIS = 30000L
}
