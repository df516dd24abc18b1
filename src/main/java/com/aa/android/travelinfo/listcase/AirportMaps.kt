/*
 * Lists the airports that have terminal maps and opens the map for the one chosen. getList turns
 * the AAtrius callback into a suspend result. Each airport becomes a row of its uppercased code
 * and its name, and onClick hands that code to the terminal-maps screen.
 */
package com.aa.android.travelinfo.listcase

import androidx.core.os.bundleOf
import com.aa.android.AAtrius
import com.aa.android.compose_ui.ui.search.data.SearchableData
import com.aa.android.nav.NavUtils
import com.aa.android.travelinfo.R
import com.aa.android.travelinfo.util.sortAlphabetically
import com.aa.data2.configuration.appConfig.ResourceRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AirportMaps(resourceRepository: ResourceRepository) :
    ListCase(R.string.function_terminal_maps, resourceRepository) {

    /**
     * A suspendCoroutine continuation may be resumed only once, and getList stays suspended until
     * getAirports calls back.
     */
    override suspend fun getList(): List<SearchableData> = suspendCoroutine { continuation ->
        // Resumes with the venues' airports once the SDK's venue list has arrived.
        AAtrius.getAirports { airports ->
            continuation.resume(airports.values.sortedBy { it.airportCode.uppercase() }
                .sortAlphabetically().map {
                    SearchableData(mainText = it.airportCode.uppercase(), secondaryText = it.name)
                })
        }
    }

    /**
     * Only the airport code is passed, without the gate or club-pin extras that AdmiralsClub sets.
     */
    override fun onClick(item: SearchableData) {
        NavUtils.startActivity(
            "com.aa.android.action.terminal_maps", bundleOf(
                "com.aa.android.airport_code" to item.mainText
            )
        )
    }
}
