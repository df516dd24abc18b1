/*
 * Holds one venue's metadata from the venue list along with its buildings. visibleBuildings keeps
 * only the buildings whose display flag is set, and toString yields just the id.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.mapboxsdk.geometry.LatLng

class Venue(
    val id: String,
    val venueFiles: LLVenueFiles,
    val name: String,
    val airportCode: String?,
    val details: String,
    val assetVersion: String,
    val category: String,
    val venueCenter: LatLng,
    val venueRadius: Int,
    val defaultOrdinal: Int,
    val queueTypes: List<QueueType>,
    val enableGrab: Boolean,
    val buildings: List<Building>,
    val hasDynamicPOIs: Boolean,
    val hasDynamicSecurityWaitTimePOIs: Boolean
) {
    /**
     * The buildings the levels selector lists: those whose venue data marks them as displayed.
     */
    fun visibleBuildings(): List<Building> = buildings.filter { it.shouldDisplay }

    /**
     * Only the id is produced, so no other field appears where a Venue is turned into a string.
     */
    override fun toString(): String = id
}
