/*
 * Decides whether a reservation should show the connection experience and passes the result to a
 * callback. It takes the first two segments of the first flight list and checks the first leg and
 * the origin-to-final-destination pairing through ConnectionExperience. Only then does it check
 * the second leg as a connection. The callback gets null when there are fewer than two segments or
 * the first checks fail, and it gets a ConnectionInfo only when the connection check reports true.
 */
package com.aa.android.connectionexperience

import com.aa.android.ConnectionExperience
import com.aa.android.data.ConnectionInfo
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.util.bestEstimatedDepartureTime

import java.util.Locale

import org.threeten.bp.OffsetDateTime

fun Reservation.getConnectionExperience(showConnectionExperience: (ConnectionInfo?) -> Unit) {
    // Only the first entry of flights is used; a null or empty list yields no segments and leads
    // to the null callback below.
    val flightSegments = flights?.firstOrNull().orEmpty()
    if (flightSegments.size > 1) {
        val firstFlight = flightSegments[0]
        val secondLeg = flightSegments[1]
        // All checks compare against this single current time, captured once here.
        val ceValidator = ConnectionExperience(OffsetDateTime.now())
        if (ceValidator.validateFirstLeg(
                firstFlight.operatingCarrierCode,
                firstFlight.bestEstimatedDepartureTime(),
                firstFlight.originCountryCode.orEmpty(),
                firstFlight.destinationCountryCode.orEmpty()
            )
            && ceValidator.roundTripValidation(
                firstFlight.originAirportCode,
                secondLeg.destinationAirportCode
            )
        ) {
            ceValidator.validateConnection(
                secondLeg.operatingCarrierCode,
                secondLeg.flightStatus?.flightStatus,
                secondLeg.bestEstimatedDepartureTime(),
                secondLeg.originAirportCode
            ) {
                // When the check gives false, showConnectionExperience is not called at all on
                // this path.
                if (it) {
                    val secondLegOriginCode = secondLeg.originAirportCode.toLowerCase(Locale.getDefault())
                    val thirdLegDepartureGate = secondLeg.flightStatus?.originInfo?.gate
                    val fourthLegDepartureGate = firstFlight.flightStatus?.destinationInfo?.gate
                    showConnectionExperience(ConnectionInfo(
                            secondLegOriginCode,
                            thirdLegDepartureGate,
                            fourthLegDepartureGate
                    ))
                }
            }
        } else {
            showConnectionExperience(null)
        }
    } else {
        showConnectionExperience(null)
    }
}
