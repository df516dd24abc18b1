/*
 * Holds the loyalty account response, with nested balance, upgrade, tier, status and message
 * objects, and is parsed by a Moshi adapter generated at compile time.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each non-null property without a default must be present and non-null in the JSON, or the
 * generated adapter throws. alertBanners reads the calloutMessages key and becomes an empty list
 * when that key is absent.
 */
@JsonClass(generateAdapter = true)
data class MyAccount(
    @Json(name = "fieldErrors") val fieldErrors: String,
    @Json(name = "presentationErrors") val presentationErrors: String,
    @Json(name = "infoMessages") val infoMessages: String,
    @Json(name = "alertMessage") val alertMessage: String?,
    @Json(name = "messageParams") val messageParams: String?,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "aadvantageNumber") val aadvantageNumber: String,
    @Json(name = "memberSince") val memberSince: String,
    @Json(name = "lastActivityDate") val lastActivityDate: String,
    @Json(name = "accountBalance") val accountBalance: AccountBalance,
    @Json(name = "accountUpgradeBalanceSummary") val accountUpgradeBalanceSummary: AccountUpgradeBalanceSummary,
    @Json(name = "systemwideUpgradeSummary") val systemwideUpgradeSummary: List<SystemwideUpgradeSummary>?,
    @Json(name = "tierProgramThreshold") val tierProgramThreshold: TierProgramThreshold,
    @Json(name = "displayEqData") val displayEqData: Boolean,
    @Json(name = "eliteStatus") val eliteStatus: EliteStatus,
    @Json(name = "messages") val messages: List<Message>,
    @Json(name = "activeEVIPUser") val activeEVIPUser: Boolean,
    @Json(name = "calloutMessages") val alertBanners: List<AlertBanner> = emptyList()
)
