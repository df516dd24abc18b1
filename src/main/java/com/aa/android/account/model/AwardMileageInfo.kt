/*
 * Pairs a miles balance, kept as text, with an expiration message.
 */
package com.aa.android.account.model

data class AwardMileageInfo(
    val milesBalance: String,
    val expirationMessage: String
)
