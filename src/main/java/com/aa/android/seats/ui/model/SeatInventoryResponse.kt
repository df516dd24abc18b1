/*
 * Pairs seat inventories with whether they came from a refresh.
 */
package com.aa.android.seats.ui.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SeatInventoryResponse(val seatInventories: SeatInventories, val isRefresh: Boolean)
