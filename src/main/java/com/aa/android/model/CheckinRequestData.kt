package com.aa.android.model

import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.data2.checkin.CheckinParams

/**
 * A check-in request for [flight]: a name, locator or id list passed as null is taken from the
 * flight (its requester) and from [travelers] (ids joined by "-").
 */
class CheckinRequestData(
    firstName: String?,
    lastName: String?,
    recordLocator: String?,
    travelerIds: String?,
    val flight: FlightData?,
    val travelers: List<TravelerData>?
) : CheckinParams {
    override val firstName: String = firstName ?: flight?.requesterTraveler?.firstName ?: ""
    override val lastName: String = lastName ?: flight?.requesterTraveler?.lastName ?: ""
    override val recordLocator: String = recordLocator ?: flight?.pnr ?: ""
    override val travelerIds: String = travelerIds
        ?: travelers?.takeIf { it.isNotEmpty() }?.joinToString("-") { it.travelerID }
        ?: flight?.travelersIdJoinedByDelimiter
        ?: ""
}
