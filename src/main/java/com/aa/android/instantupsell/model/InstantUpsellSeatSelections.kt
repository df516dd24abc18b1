/*
 * Gives a list of InstantUpsellSeatSelection objects its own named type, with all ArrayList
 * behaviour.
 */
package com.aa.android.instantupsell.model

import androidx.compose.runtime.internal.StabilityInferred

import java.util.ArrayList

@StabilityInferred(parameters = 0)
class InstantUpsellSeatSelections : ArrayList<InstantUpsellSeatSelection>()
