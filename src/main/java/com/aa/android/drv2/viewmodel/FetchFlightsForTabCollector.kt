/*
 * Writes each alternative-flights response into model state under the tab index fixed at
 * construction, so one collector serves one tab.
 */
package com.aa.android.drv2.viewmodel

import com.aa.android.drv2.model.AlternativeFlights
import com.aa.dataretrieval2.DataResponse

internal class FetchFlightsForTabCollector(
    private val model: DynamicReaccomViewModel,
    private val index: Int
) {
    suspend operator fun invoke(it: DataResponse<AlternativeFlights>) = with(model) {
        state.updateAlternativeFlights(index, it)
    }
}
