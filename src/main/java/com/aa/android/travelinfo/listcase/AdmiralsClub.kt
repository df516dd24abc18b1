/*
 * Lists the airports that have an Admirals Club on a searchable screen and opens the one chosen.
 * getList reads all airports once from the resource repository. Each airport with a club URL
 * becomes a row holding its uppercased code, its name (plus the state when one is present) and the
 * URL. onClick passes the code to AAtrius.isAirportSupported with two callbacks: one opens
 * terminal maps with club pins, the other opens the club's web page.
 */
package com.aa.android.travelinfo.listcase

import androidx.core.os.bundleOf
import com.aa.android.AAtrius
import com.aa.android.compose_ui.ui.search.data.SearchableData
import com.aa.android.nav.NavUtils
import com.aa.android.travelinfo.R
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.dataretrieval2.DataResponse
import kotlinx.coroutines.rx3.awaitFirstOrNull

class AdmiralsClub(resourceRepository: ResourceRepository) :
    ListCase(R.string.admirals_club, resourceRepository) {

    /**
     * Waits for the airports' response; a response that is not Success yields an empty list.
     */
    override suspend fun getList(): List<SearchableData> {
        var list: List<SearchableData> = mutableListOf()
        // awaitFirstOrNull suspends only until the first emission. A stream that completes without
        // emitting gives null, and the empty list is returned.
        resourceRepository.allAirports.awaitFirstOrNull()
            ?.let {
                if (it is DataResponse.Success) {
                    // Airports with an empty club URL are dropped, so every row has a page to
                    // open.
                    val airports =
                        it.value.airportLookup.airportList.filter { code ->
                            code.admiralsClubUrl.isNotEmpty()
                        }
                    // Replaces the list with the airports that have an Admirals Club
                    list = airports.map { airport ->
                        SearchableData(
                            mainText = airport.code.uppercase(),
                            secondaryText = if (!airport.stateCode.isNullOrEmpty()) {
                                "${airport.name}, ${airport.stateCode}"
                            } else {
                                "${airport.name}"
                            },
                            url = airport.admiralsClubUrl
                        )
                    }
                }
            }
        return list
    }

    override fun onClick(item: SearchableData) {
        // A row with no code does nothing.
        item.mainText ?: return
        // The first callback opens terminal maps for the code it receives, with Admirals Club pins
        // on and departure-gate mode off.
        AAtrius.isAirportSupported(
            "SearchListActivity",
            item.mainText,
            { airportCode: String? ->
                NavUtils.startActivity(
                    "com.aa.android.action.terminal_maps",
                    bundleOf(
                        "com.aa.android.airport_code" to airportCode,
                        "com.aa.android.is_departure_gate" to false,
                        "com.aa.android.showAdmiralsClubPins" to true
                    )
                )
            },
            {
                // The other callback opens the row's club URL in a web view titled with the
                // airport code, with the club header and a loading spinner shown.
                NavUtils.startActivity(
                    "com.aa.android.action.webview", bundleOf(
                        "com.aa.android.uri" to item.url,
                        "com.aa.android.admirals_webview_header" to true,
                        "com.aa.android.webview_header" to item.mainText,
                        "com.aa.android.show_loading_spinner" to true
                    )
                )
            }
        )
    }
}
