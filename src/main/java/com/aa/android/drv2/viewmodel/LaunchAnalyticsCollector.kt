/*
 * Reacts to a new scenario by recording analytics state, firing a rebooked-flight event, then
 * publishing the scenario or an error to UI state. Analytics run before the scenario check, so
 * invalid scenarios are still tracked.
 */
package com.aa.android.drv2.viewmodel

import com.aa.android.compose_ui.UIState
import com.aa.android.drv2.DynamicReaccomAnalytics
import com.aa.android.drv2.extras.DrExtras
import com.aa.android.drv2.scenarios.DrScenario
import com.aa.android.drv2.state.AnalyticsState
import com.aa.android.time.AATime

internal class LaunchAnalyticsCollector(
    private val drExtras: DrExtras,
    private val model: DynamicReaccomViewModel,
) {
    suspend operator fun invoke(scenario: DrScenario?): Unit = with(model) {
        // A null scenario does nothing: no analytics and no UI update.
        scenario ?: return
        val id = scenario.id
        // A reshop count of 1 or more, e.g. 3, reports as accommodated; 0 or less as unprocessed.
        val status = if (drExtras.reshopCount >= 1) {
            "Accommodated"
        } else {
            "UnaccommUnprocess"
        }
        val intlCode = if (drExtras.isInternational) {
            "I"
        } else {
            "D"
        }
        val cabin = scenario.flightInfo.cabin
        val reshopCount = drExtras.reshopCount
        
        state.updateAnalyticsState(
            AnalyticsState(
                eventType = id,
                processStatus = status,
                cabinType = cabin,
                carrierCodes = scenario.flightInfo.carrierCode.orEmpty(),
                isInternational = intlCode,
                reshopCount = reshopCount,
                errorCode = null
            )
        )
        DynamicReaccomAnalytics.rebookedFlight("Rebooked Flight", status, id, cabin, intlCode, reshopCount)

        when (scenario) {
            is DrScenario.InvalidScenario -> state.updateDrScenario(
                UIState.Error()
            )
            else -> {
                // Sets the departure date from the first segment's scheduled departure; first()
                // throws if the scenario has no segments.
                drExtras.pnr.departureDate = AATime.from(scenario.flightInfo.flightSegments.first().scheduledDeparture)
                // Success is published before the extra-tab extras are updated.
                state.updateDrScenario(UIState.Success(scenario))
                if (scenario.showExtraTab) {
                    // The extra tab searches from the day before the original departure
                    state.updateExtras(drExtras.copy(pnr = drExtras.pnr.copy(departureDate = drExtras.pnr.departureDate?.minusDays(1))))
                }
            }
        }
    }
}
