package com.aa.android.location

import io.reactivex.rxjava3.core.Observable

/**
 * Source of the user's current location.
 */
interface LocationProvider {
    fun getUserLocation(): Observable<UserLocation>
}
