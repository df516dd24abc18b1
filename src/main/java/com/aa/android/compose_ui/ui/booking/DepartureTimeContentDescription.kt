/*
 * Takes a text and returns a semantics block that sets that text as the accessibility content
 * description.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

val departureTimeContentDescription: (String) -> SemanticsPropertyReceiver.() -> Unit =
    { description -> { contentDescription = description } }
