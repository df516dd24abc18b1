/*
 * Decides presence from the reservation alone: PROBABLY_ON_PLANE when ReservationFlightUtil
 * reports an active flight, otherwise UNAVAILABLE.
 */
package com.aa.android.location

import android.content.Context
import com.aa.android.home.v2.ReservationFlightUtil
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.reservation.Reservation
import javax.inject.Inject

class DefaultPresenceProvider @Inject constructor(
    val context: Context,
    val locationProvider: LocationProvider,
    val resourceRepository: ResourceRepository
) : PresenceProvider {

    var cachedPresence: CachedPresence? = null

    val GEOFENCE_RADIUS = 10000f

    /**
     * 2 * 60 * 1000 = 120000, which is two minutes when read as milliseconds.
     */
    val CACHED_PRESENCE_TTL = (2 * 60 * 1000).toLong()

    override fun isUserProbablyOnPlane(reservation: Reservation): Presence {
        // The user's location is not consulted here.
        return if (ReservationFlightUtil.hasActiveFlight(reservation)) {
            Presence.PROBABLY_ON_PLANE
        } else {
            Presence.UNAVAILABLE
        }
    }
}
