package com.aa.android.travelinfo.listcase

import androidx.core.os.bundleOf
import com.aa.android.AAtrius
import com.aa.android.compose_ui.ui.search.data.SearchableData
import com.aa.android.nav.NavUtils
import com.aa.android.travelinfo.R
import com.aa.android.travelinfo.util.sortAlphabetically
import com.aa.data2.configuration.appConfig.ResourceRepository

class AirportMaps(resourceRepository: ResourceRepository) :
    ListCase(R.string.function_terminal_maps, resourceRepository) {

    override suspend fun getList(): List<SearchableData> {
        var list: List<SearchableData> = mutableListOf()
        // The list is assigned only inside the callback, and this returns whatever it holds at
        // that point.
        AAtrius.getAirports { airports ->
            list = airports.values.sortedBy { it.airportCode.uppercase() }
                .sortAlphabetically().map {
                    SearchableData(mainText = it.airportCode.uppercase(), secondaryText = it.name)
                }
        }
        return list
    }

    override fun onClick(item: SearchableData) {
        NavUtils.startActivity(
            "com.aa.android.action.terminal_maps", bundleOf(
                "com.aa.android.airport_code" to item.mainText
            )
        )
    }
}
