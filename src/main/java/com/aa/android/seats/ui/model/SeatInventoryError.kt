/*
 * Pairs an AAError with whether it arose during a refresh.
 */
package com.aa.android.seats.ui.model

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.model.AAError

@StabilityInferred(parameters = 0)
data class SeatInventoryError(val aaError: AAError, val isRefresh: Boolean)
