/*
 * Holds the check-in fields that AdmiralsClubRepository passes to admiralsClubApi.checkin.
 */
package com.aa.data2.loyalty.admiralsclub

data class CheckinRequest(
    val aadvantageNumber: String,
    val firstName: String,
    val lastName: String,
    val guest: Int,
    val location: String
)
