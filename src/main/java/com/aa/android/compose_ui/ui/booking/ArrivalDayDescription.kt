/*
 * Semantics block that sets a content description from the final character of the given string.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ArrivalDayDescription(private val arrivesNextDay: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // For "+1" this reads "Arrives 1 after departure"; an empty string makes last() throw.
        semantics.contentDescription = "Arrives ${arrivesNextDay.last()} after departure"
    }
}
