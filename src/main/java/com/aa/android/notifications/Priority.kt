/*
 * Maps a serialized priority name to its NotificationCompat priority constant.
 */
package com.aa.android.notifications

import androidx.core.app.NotificationCompat

enum class Priority(val value: Int, val serialized: String) {
    NORMAL(NotificationCompat.PRIORITY_DEFAULT, "normal"),
    HIGH(NotificationCompat.PRIORITY_HIGH, "high");

    companion object {
        fun fromString(priority: String): Priority {
            Priority.values().forEach { value ->
                if (priority.equals(value.serialized, ignoreCase = true)) {
                    return value
                }
            }
            // Matching ignores case, so "High" gives HIGH, while an unknown name such as "urgent"
            // gives NORMAL.
            return NORMAL
        }
    }
}
