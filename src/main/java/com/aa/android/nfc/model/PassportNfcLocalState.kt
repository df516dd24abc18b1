/*
 * Holds local flow state: whether the coaching screens were shown, false by default.
 */
package com.aa.android.nfc.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PassportNfcLocalState(
    val coachingScreensShown: Boolean = false
)
