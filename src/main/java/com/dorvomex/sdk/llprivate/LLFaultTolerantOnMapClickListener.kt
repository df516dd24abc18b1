/*
 * Adapts a lambda into a Mapbox map click listener that contains failures.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

internal class LLFaultTolerantOnMapClickListener(val llFaultTolerantOnClick: (point: LatLng) -> Boolean): MapboxMap.OnMapClickListener {

    override fun onMapClick(point: LatLng): Boolean {
        try {
            return llFaultTolerantOnClick(point)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
        // Reached only when the lambda threw. After the Throwable goes to llLogFailure, the click
        // is reported as not handled.
        return false
    }
}
