package com.aa.data2.serveraction.model

/**
 * The traveler's travel documents, as far as they are on the trip.
 */
data class ServerCheckinSecureFlightData(
    val countryOfResidence: String?,
    val passport: ServerCheckinPassport?,
    val residentCard: ServerCheckinResidentCard?,
    val temporaryAddress: ServerPassengerTemporaryAddress?
)
