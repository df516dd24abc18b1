package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A structure of the venue with its levels; each level points back to it through Level.building.
 */
class Building(
    val id: String,
    val name: String,
    val center: LatLng,
    val boundsPolygon: List<LatLng>,
    val levels: List<Level>,
    val defaultLevel: Level,
    val shouldDisplay: Boolean
) {
    init {
        levels.forEach { it.building = this }
    }

    override fun toString(): String = id
}
