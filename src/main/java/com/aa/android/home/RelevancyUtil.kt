package com.aa.android.home

import com.aa.android.authentication.UserManager
import com.aa.android.home.v2.isCancelled
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.ReservationRepository
import io.reactivex.rxjava3.core.Observable
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Finds the reservation the home screen's travel cue is about: of the user's and the guest
 * reservations, the valid, not cancelled one whose first trip arrives first and has not ended
 * more than two hours ago (the rule of TravelCueViewModelV2.retrieveReservations).
 */
object RelevancyUtil {

    /** Result of [getRelevantReservation]; [reservation] is null when there is none. */
    class RelevantReservation(val reservation: Reservation?)

    @JvmStatic
    fun getRelevantReservation(repository: ReservationRepository): Observable<RelevantReservation> =
        repository.listAllReservationsJoined(
            UserManager.getAaNumber(),
            UserManager.getCurrentUser()?.firstName,
            UserManager.getCurrentUser()?.lastName
        ).map { reservations ->
            RelevantReservation(
                reservations.filter { it.recordLocator != null && !it.isCancelled && isNotExpired(it) }
                    .minByOrNull { it.flights?.firstOrNull()?.lastOrNull()?.arrivalDate ?: OffsetDateTime.MAX }
            )
        }

    private fun isNotExpired(reservation: Reservation): Boolean {
        val lastFlight = reservation.flights?.firstOrNull()?.lastOrNull() ?: return true
        return Duration.between(lastFlight.arrivalDate, OffsetDateTime.now()) < Duration.ofHours(2)
    }
}
