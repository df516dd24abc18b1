/*
 * A graph vertex: an id placed on a level at a map coordinate, printed as its id.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

data class NavNode(val id: String,
                   val level: Level,
                   val latLng: LatLng) {

    override fun toString(): String {
        return id
    }

}
