package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A named place on a level that navigation can start or end at: a POI, the current location or a
 * free position. The radius (meters) is how far the camera zooms out to show it.
 */
open class LLLocation(latLng: LatLng, level: Level, val radius: Int, val name: String) : LatLngLevel(latLng, level) {

    /**
     * The name as shown in the navigation input fields.
     */
    open fun fullName(): String = name
}
