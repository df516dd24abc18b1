/*
 * Models a booking reply with four optional parts: an error, a list of account entities, a
 * follow-up action and a trip-link flag.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmbResponse(
    val error: BookingError?,
    val entities: List<Entity>?,
    val continueAction: Action?,
    val isTripLink: Boolean?
) {
    data class Entity(
        val accountNumber: String,
        val name: String
    )

    data class Action(
        val name: String?,
        val url: String?
    )
}
