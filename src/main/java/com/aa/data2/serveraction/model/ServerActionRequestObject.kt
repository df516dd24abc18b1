/*
 * Holds a server action request body for Moshi. requester and path are Java transient fields, so
 * they stay out of the JSON, and they feed the TTL and key helpers.
 */
package com.aa.data2.serveraction.model

import com.aa.data2.serveraction.repository.ServerActionRepository
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ServerActionRequestObject(
    @Json(name = "recordLocator") val recordLocator: String,
    @Json(name = "savedActions") val savedActions: List<String> = listOf(),
    @Json(name = "isBeFare") val isBeFare: Boolean,
    @Json(name = "travelers") val travelers: List<ServerCheckinTraveler>,
    @Json(name = "checkinEligibleSlice") val checkinEligibleSlice: ServerCheckinEligibleSlice?,
    @Json(name = "slices") val slices: List<ServerSlice>?,

    @Transient val requester: ServerPassengerRequester = ServerPassengerRequester(),
    @Transient val path: ServerActionRepository.Path = ServerActionRepository.Path.NONE
) {
    fun getRequestTtl(): Long? {
        // On the CHECKIN path the TTL applies only when some saved action contains the record
        // locator. With locator ABC123, savedActions ["x-ABC123"] gives 10000 and an empty list
        // gives null. Every other path gets 10000.
        return if (path == ServerActionRepository.Path.CHECKIN) {
            if (savedActions.any { it.contains(recordLocator) }) TTL_10_SEC else null
        } else {
            TTL_10_SEC
        }
    }

    fun getRequestKey(): String {
        // Key built from the requester's name and the record locator
        return "${requester.firstName}|${requester.lastName}|$recordLocator"
    }

    companion object {
        const val TTL_10_SEC = 10000L
    }
}
