/*
 * Represents one day in a weekly date strip, with a title formatted from its date and tappability
 * decided by its subtitle.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.Immutable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Title of a day in the weekly date strip, e.g. "Mon, Jan 6".
 */
val weeklyDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d")

@Immutable
data class WeeklyDay(
    val localDate: LocalDate,
    val loading: Boolean = false,
    val daySubtitle: String?
) {
    fun dayTitle(): String = localDate.format(weeklyDateFormat)

    // A null or non-empty subtitle is tappable; only an empty string, as in the loading
    // placeholder, blocks taps.
    val isTappable: Boolean
        get() = daySubtitle == null || daySubtitle.isNotEmpty()

    companion object {
        // The date is read once, when the companion object initializes.
        val WEEKLY_DAY_LOADING = WeeklyDay(
            localDate = LocalDate.now(),
            loading = true,
            daySubtitle = ""
        )
    }
}
