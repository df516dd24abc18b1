/*
 * A traveler's temporary address; every part may be null.
 */
package com.aa.data2.serveraction.model

data class ServerPassengerTemporaryAddress(
    val addressLine1: String?,
    val city: String?,
    val province: String?,
    val zipCode: String?
)
