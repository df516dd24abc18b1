package com.aa.android.atrius

import com.aa.android.notifications.model.PushMessage

/**
 * Checks a connection against the airport maps: whether the airport has a map, whether a gate is
 * on it, and the walking time between the arrival and departure gates of a connection push.
 */
interface AtriusConnectionValidator {

    suspend fun validateAirport(airportCode: String): Boolean

    suspend fun validateGateExists(airportCode: String, gate: String, terminal: String?): Boolean

    /**
     * The connection of this push with its walking time, or null when it can't be worked out.
     */
    suspend fun getETA(message: PushMessage): ConnectionData?
}
