package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * The user's position, named with the localized "current location" label.
 */
class CurrentLocation(latLng: LatLng, level: Level, radius: Int) : LLLocation(latLng, level, radius, llCurrentLocationName())
