/*
 * A check-in traveler with optional id, name and travel documents.
 */
package com.aa.data2.serveraction.model

data class ServerCheckinTraveler(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val secureFlightData: ServerCheckinSecureFlightData?
)
