/*
 * Groups an AAdvantage number, login ID and last name, all non-null.
 */
package com.aa.android.model.user

data class StoredCredentials(
    val aadvantageNumber: String,
    val loginId: String,
    val lastName: String
)
