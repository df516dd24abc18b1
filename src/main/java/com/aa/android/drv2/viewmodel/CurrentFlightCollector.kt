/*
 * Collects the model's current flight scenario and hands each value to one analytics collector
 * built per call; collectLatest cancels unfinished handling when a newer scenario arrives.
 */
package com.aa.android.drv2.viewmodel

import com.aa.android.drv2.extras.DrExtras
import com.aa.android.drv2.util.logDr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class CurrentFlightCollector(
    private val model: DynamicReaccomViewModel,
    private val drExtras: DrExtras
) {
    suspend operator fun invoke(scope: CoroutineScope) = with(model) {
        logDr("load: launching current flight reaction")
        state.currentFlightScenario.collectLatest(LaunchAnalyticsCollector(drExtras, model)::invoke)
    }
}
