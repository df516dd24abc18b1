/*
 * Resident card details of a traveler; every field may be null.
 */
package com.aa.data2.serveraction.model

data class ServerCheckinResidentCard(
    val firstName: String?,
    val lastName: String?,
    val issuingCountry: String?,
    val documentNumber: String?,
    val expirationDate: String?
)
