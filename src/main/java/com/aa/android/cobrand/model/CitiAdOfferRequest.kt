/*
 * Request body for the offer POST, defaulting to device type "app", locale "en_US" and empty
 * passenger fields.
 */
package com.aa.android.cobrand.model

data class CitiAdOfferRequest(
    val deviceType: String = "app",
    val locale: String = "en_US",
    val recordLocator: String = "",
    val paxID: String = "",
    val firstName: String = "",
    val lastName: String = "",
)
