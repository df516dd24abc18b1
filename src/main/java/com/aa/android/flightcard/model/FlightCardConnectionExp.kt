/*
 * Reports through a callback whether a flight's first two segments form a connection to show: null
 * when there are fewer than two segments or an early check fails, otherwise a ConnectionInfo with
 * the second segment's lowercased origin, its departure gate and the first segment's arrival gate.
 */
package com.aa.android.flightcard.model

import com.aa.android.ConnectionExperience
import com.aa.android.data.ConnectionInfo
import com.aa.android.model.reservation.FlightData
import java.util.Locale
import org.threeten.bp.OffsetDateTime

@Suppress("ComplexCondition")
inline fun FlightData.getConnectionExperience(crossinline showConnectionExperience: (ConnectionInfo?) -> Unit) {
    val minConnections = 1
    segmentsWithoutReaccomOption.orEmpty().run multi@{
        // With minConnections at 1, a single segment gives size 1, so the callback gets null at
        // once.
        if (size <= minConnections) {
            showConnectionExperience(null)
            return@multi
        }
        val firstConnection = this[0]
        val secondConnection = this[1]
        ConnectionExperience(OffsetDateTime.now()).apply {
            // Missing codes are passed as empty strings rather than null.
            if (validateFirstLeg(
                    firstConnection.operatorCode ?: "",
                    firstConnection.bestDepartureDate.toOffsetDateTime(),
                    firstConnection.originCountryCode ?: "",
                    firstConnection.destinationCountryCode ?: ""
                )
            ) {
                if (roundTripValidation(
                        firstConnection.originAirportCode ?: "",
                        secondConnection.destinationAirportCode ?: ""
                    )
                ) {
                    validateConnection(
                        secondConnection.operatorCode,
                        secondConnection.departStatus.toString(),
                        secondConnection.bestDepartureDate.toOffsetDateTime(),
                        secondConnection.originAirportCode
                    ) {
                        if (it) {
                            showConnectionExperience(
                                ConnectionInfo(
                                    secondConnection.originAirportCode?.lowercase(Locale.getDefault()) ?: "",
                                    secondConnection.departGate,
                                    firstConnection.arriveGate
                                )
                            )
                        }
                    }
                    // Returning here skips the null fallback, so this path reports only through
                    // validateConnection's callback.
                    return@apply
                }
            }
            // Reached when the first-leg or the round-trip check returns false.
            showConnectionExperience(null)
        }
    }
}
