package com.aa.android.compose_ui.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.aa.android.compose_ui.R

/**
 * The Aileron message types (callouts, dialogs, ribbons, tags) with their theme color and default
 * icon.
 */
enum class AileronColorType {
    DEFAULT,
    SUCCESS,
    INFORMATION,
    WARNING,
    ERROR,
    ALERT;

    @Composable
    fun color(): Color = when (this) {
        DEFAULT -> MaterialTheme.colors.defaultNeutralColor
        SUCCESS -> MaterialTheme.colors.success
        INFORMATION -> MaterialTheme.colors.information
        WARNING -> MaterialTheme.colors.warning
        ERROR, ALERT -> MaterialTheme.colors.error
    }

    /** Text and icons drawn on [color]. */
    @Composable
    fun textColor(): Color = MaterialTheme.colors.statusForeground

    @DrawableRes
    fun defaultIcon(): Int = when (this) {
        DEFAULT, INFORMATION -> R.drawable.ic_aileron_2_0_signal_information_filled
        SUCCESS -> R.drawable.ic_aileron_2_0_signal_checkmark_filled
        WARNING -> R.drawable.ic_aileron_2_0_signal_warning_filled
        ERROR, ALERT -> R.drawable.ic_aileron_2_0_signal_error_filled
    }

    companion object {
        /** Case-insensitive; null or unknown names give DEFAULT. */
        fun fromString(type: String?): AileronColorType =
            values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: DEFAULT
    }
}
