/*
 * Defines the shared contract for list screens: a toolbar title resource, a suspend getList that
 * produces rows and onClick for a chosen row. The factory picks the implementation from a screen
 * name.
 */
package com.aa.android.travelinfo.listcase

import androidx.annotation.StringRes
import com.aa.android.compose_ui.ui.search.data.SearchableData
import com.aa.data2.configuration.appConfig.ResourceRepository

abstract class ListCase(
    @StringRes val toolbarText: Int,
    val resourceRepository: ResourceRepository
) {

    abstract suspend fun getList(): List<SearchableData>

    abstract fun onClick(item: SearchableData)

    companion object {
        fun from(screen: String, resourceRepository: ResourceRepository): ListCase {
            // Only "AIRPORT_MAP_LIST" selects AirportMaps. Any other string falls back to
            // AdmiralsClub.
            return when (screen) {
                "AIRPORT_MAP_LIST" -> AirportMaps(resourceRepository)
                else -> AdmiralsClub(resourceRepository)
            }
        }
    }
}
