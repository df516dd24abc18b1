/*
 * Tier name, code and status expiration, as read-only strings that are empty by default.
 */
package com.aa.android.network.domain

class TierLevel {
    @Suppress("unused")
    val tier = ""
    @Suppress("unused")
    val code = ""
    @Suppress("unused")
    val statusExpiration = ""
}
