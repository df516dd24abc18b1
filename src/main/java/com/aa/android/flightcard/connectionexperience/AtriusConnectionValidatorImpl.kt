/*
 * Turns the callback-based AAtrius airport API into suspend functions by wrapping each call in
 * suspendCoroutine and resuming with whichever callback fires. Validation maps the first callback
 * to true and the second to false. getETA chains a gate lookup into a walk-time estimate to build
 * ConnectionData from a push message, yielding null when the override toggle is off or a step
 * fails. Each suspension needs AAtrius to call exactly one callback: none leaves the caller
 * suspended, and two would throw.
 */
package com.aa.android.flightcard.connectionexperience

import com.aa.android.AAtrius
import com.aa.android.aabase.util.DebugLog
import com.aa.android.atrius.AtriusConnectionValidator
import com.aa.android.atrius.ConnectionData
import com.aa.android.notifications.model.PushMessage
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AtriusConnectionValidatorImpl : AtriusConnectionValidator {

    /**
     * The success payload is ignored, so only which callback runs decides the result.
     */
    override suspend fun validateAirport(airportCode: String): Boolean {
        return suspendCoroutine {
            AAtrius.isAirportSupported(
                "ConnectionExperience",
                airportCode,
                { _ ->
                    it.resume(true)
                },
                {
                    it.resume(false)
                }
            )
        }
    }

    /**
     * A null terminal is passed on unchanged, unlike getETA, which turns missing fields into empty
     * strings.
     */
    override suspend fun validateGateExists(airportCode: String, gate: String, terminal: String?): Boolean {
        return suspendCoroutine {
            AAtrius.findGate(gate, airportCode, terminal, { _ ->
                it.resume(true)
            }, { _ ->
                it.resume(false)
            })
        }
    }

    override suspend fun getETA(message: PushMessage): ConnectionData? {
        return suspendCoroutine { continuation ->
            val airportCode = message.data.departureAirport.orEmpty()
            val prevFlightToTerminal = message.data.prevLandedFlightTerminal.orEmpty()
            val prevFlightToGate = message.data.prevLandedFlightGate.orEmpty()
            val nextFlightFromGate = message.data.departureGate.orEmpty()
            val nextFlightFromTerminal = message.data.departureTerminal.orEmpty()
            val flightNumber = message.data.flightNumber.orEmpty()

            // With the override off, no lookup happens and the caller gets null at once.
            if (AAFeatureHomeConnectionPushOverride.isEnabled()) {

                AAtrius.getGatePOI(
                    airportCode,
                    prevFlightToGate,
                    nextFlightFromGate,
                    nextFlightFromTerminal,
                    prevFlightToTerminal,
                    {
                        // The pair is read as origin then destination, and both feed the walk-time
                        // request and the result.
                        val fromGate = it.first
                        val toGate = it.second

                        DebugLog.d(
                            TAG,
                            "onMessageReceived, pois: $it"
                        )

                        AAtrius.getEstimatedWalkTime(
                            airportCode,
                            fromGate,
                            toGate,
                            { minutes ->
                                continuation.resume(
                                    ConnectionData(
                                        airportCode,
                                        flightNumber,
                                        minutes,
                                        nextFlightFromGate,
                                        fromGate,
                                        toGate
                                    )
                                )
                                DebugLog.d(
                                    TAG,
                                    "onMessageReceived, minutes: $minutes"
                                )
                            },
                            {
                                // A failed walk-time estimate yields null without logging, unlike
                                // a failed gate lookup.
                                continuation.resume(null)
                            }
                        )
                    },
                    {
                        DebugLog.e(
                            TAG,
                            "getETA: " + it?.message
                        )
                        // The error message may itself be null; the caller still gets null.
                        continuation.resume(null)
                    }
                )
            } else {
                continuation.resume(null)
            }
        }
    }

    companion object {
        private const val TAG = "AtriusConnectionValidatorImpl"
    }
}
