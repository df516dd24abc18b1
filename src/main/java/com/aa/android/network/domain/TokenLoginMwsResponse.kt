/*
 * Pairs a token id with an aadvantageNumber, both read-only and empty by default.
 */
package com.aa.android.network.domain

class TokenLoginMwsResponse {
    @Suppress("unused")
    val tokenId = ""
    @Suppress("unused")
    val aadvantageNumber = ""
}
