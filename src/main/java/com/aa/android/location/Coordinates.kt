/*
 * Latitude and longitude of a location fix, with an optional accuracy.
 */
package com.aa.android.location

data class Coordinates(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float?
)
