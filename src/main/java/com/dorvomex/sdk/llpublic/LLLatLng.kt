/*
 * Wraps a Mapbox LatLng and exposes only its latitude and longitude, read-only.
 */
package com.dorvomex.sdk.llpublic

import com.mapbox.mapboxsdk.geometry.LatLng

class LLLatLng {

    constructor(latLng: LatLng) {
        this.latLng = latLng
    }

    constructor(lat: Double, lng: Double) {
        latLng = LatLng(lat, lng)
    }

    /**
     * Set by either constructor and never reassigned or exposed.
     */
    private val latLng: LatLng
    val latitude: Double get() = latLng.latitude
    val longitude: Double get() = latLng.longitude

    override fun toString() = latLng.toString()
}
