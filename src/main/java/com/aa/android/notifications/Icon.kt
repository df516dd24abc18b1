/*
 * Maps a serialized icon name to its small and large notification drawables; DEFAULT is the only
 * entry.
 */
package com.aa.android.notifications

import androidx.annotation.DrawableRes

enum class Icon(val serializedName: String, @DrawableRes val smallVersion: Int, @DrawableRes val largeVersion: Int) {
    DEFAULT("icon",
        com.aa.android.aabase.R.drawable.ic_notification_main_small,
        com.aa.android.aabase.R.drawable.ic_notification_main_large);

    companion object {
        fun fromString(icon: String): Icon {
            Icon.values().forEach { value ->
                if (icon.equals(value.serializedName, ignoreCase = true)) {
                    return value
                }
            }
            // Matching ignores case, so "ICON" returns DEFAULT. Any name that matches nothing,
            // including an empty one, also falls back to DEFAULT.
            return DEFAULT
        }
    }
}
