/*
 * Watches the selected flight and the dynamic content together, turns each pair into an airline
 * with AirlineFinder, and passes the result to SelectedCarrierCollector.
 */
package com.aa.android.drv2.viewmodel

import com.aa.android.drv2.util.logDr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

internal class CarrierCombineCollector(
    private val model: DynamicReaccomViewModel
) {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope
    ) {
        logDr("load: Combining selected flight with carrierScenarios")
        // combine emits only after both flows have produced a value. collectLatest cancels an
        // unfinished update when a newer pair arrives, and flowOn runs the combining step on the
        // default dispatcher.
        combine(
            model.state.selectedFlight,
            model.state.drDynamicContent,
            AirlineFinder()::invoke
        ).flowOn(model.dispatcher.default()).collectLatest { collect ->
            SelectedCarrierCollector(model).invoke(
                collect
            )
        }
    }
}
