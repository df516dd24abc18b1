/*
 * Pairs a passenger id with that passenger's check-in status string.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Passenger(
    val id: String,
    val checkInStatus: String
)
