/*
 * Holds the request body for a V2 server action: booking record locator, travelers, slices and
 * check-in flags, serialized by Moshi. `requester` and `path` are `@Transient`, so they never
 * appear in the JSON. `requester` still feeds the cache key from `getRequestKey`, which is paired
 * with a fixed ten-second lifetime.
 */
package com.aa.data2.serveraction.model

import com.aa.data2.serveraction.repository.ServerActionRepository
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ServerActionRequestObjectV2(
    @Json(name = "recordLocator") val recordLocator: String,
    @Json(name = "savedActions") val savedActions: List<String> = listOf(),
    @Json(name = "isBeFare") val isBeFare: Boolean,
    @Json(name = "travelers") val travelers: List<ServerCheckinTraveler>,
    @Json(name = "checkinEligibleSlice") val checkinEligibleSlice: ServerCheckinEligibleSliceV2?,
    @Json(name = "hasMultipleCheckinSlicesAndInternational") val hasMultipleCheckinSlicesAndInternational: Boolean,
    @Json(name = "slices") val slices: List<ServerSlice>?,
    @Transient val requester: ServerPassengerRequester = ServerPassengerRequester(),
    @Transient val path: ServerActionRepository.Path = ServerActionRepository.Path.NONE,
) {

    companion object {
        /**
         * 10 * 1000 = 10,000, which is ten seconds when counted in milliseconds.
         */
        const val TTL_10_SEC = 10 * 1000L
    }

    /**
     * Joins a version tag, the requester's names and the record locator with bars, for example
     * "V2|First|Last|ABC123". Two requests for the same person and booking therefore share a key.
     */
    fun getRequestKey() = buildString {
        append("V2|")
        append(requester.firstName).append("|")
        append(requester.lastName).append("|")
        append(recordLocator)
    }

    /**
     * Recomputed on every read, but it always returns the same constant. It is typed nullable yet
     * never null here.
     */
    val requestTtl: Long?
        get() = TTL_10_SEC
}
