/*
 * Holds four strings: the name, number, member-since and valid-through values.
 */
package com.aa.android.account.model

data class AdmiralsClubCardData(
    val name: String,
    val aadvantageNumber: String,
    val memberSince: String,
    val validTrough: String
)
