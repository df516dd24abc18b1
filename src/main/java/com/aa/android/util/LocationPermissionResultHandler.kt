package com.aa.android.util

/**
 * A screen part that acts once the user has granted the location permission it asked for (the
 * activity forwards the permission result to its fragments that implement this).
 */
interface LocationPermissionResultHandler {
    fun onLocationPermissionsGranted(requestCode: Int)
}
