/*
 * Pairs a map coordinate with a Level, comparing two instances through areLatLngLevelEqual and
 * hashing from latitude, longitude and level.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

open class LatLngLevel(val latLng: LatLng, val level: Level) {
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is LatLngLevel -> areLatLngLevelEqual(this, other)
            else -> super.equals(other)
        }
    }

    override fun toString(): String = "LatLngLevel(${latLng.toString()},${level.toString()})"

    override fun hashCode(): Int =
        31 * (31 * latLng.latitude.hashCode() + latLng.longitude.hashCode()) + level.hashCode()
}
