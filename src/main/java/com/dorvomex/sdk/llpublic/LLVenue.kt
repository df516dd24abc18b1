/*
 * Wraps a Venue and forwards each property on read; buildings and venueCenter are converted to
 * public types on every access, not stored.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Venue
import com.dorvomex.sdk.llprivate.buildingsToLLBuildings
import com.dorvomex.sdk.llprivate.mapboxLatLngToLLatLng

class LLVenue(val venue: Venue) {

    val assetVersion: String
        get() = venue.assetVersion
    val buildings: List<LLBuilding>
        get() = buildingsToLLBuildings(venue.buildings)
    val category: String
        get() = venue.category
    val details: String
        get() = venue.details
    val id: String
        get() = venue.id
    val name: String
        get() = venue.name
    /**
     * Throws NullPointerException whenever the Mapbox center conversion returns null.
     */
    val venueCenter: LLLatLng
        get() = mapboxLatLngToLLatLng(venue.venueCenter)!!
    val venueFiles: LLVenueFiles
        get() = venue.venueFiles
    /**
     * Printing a venue yields only its id string.
     */
    override fun toString() = id

    val hasDynamicPOIs: Boolean
        get() = venue.hasDynamicPOIs

}
