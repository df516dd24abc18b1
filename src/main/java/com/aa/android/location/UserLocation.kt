/*
 * Outcome of a location request: coordinates, denied permission, or no fix.
 */
package com.aa.android.location

sealed class UserLocation {
    data class Success(val coordinates: Coordinates) :
        UserLocation()

    class PermissionDenied : UserLocation()
    class Unavailable : UserLocation()
}
