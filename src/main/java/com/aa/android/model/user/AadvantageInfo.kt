package com.aa.android.model.user

import java.math.BigDecimal

/**
 * The member's loyalty account as shown on the account screens, mapped from the account service
 * response. eliteStatus is derived from tierLevel.
 */
data class AadvantageInfo(
    val aaNumber: String,
    val firstName: String,
    val lastName: String,
    val tierLevel: String,
    val statusExpr: String,
    val milesBalance: Int,
    val milesExpirationString: String?,
    val lastActivityDate: String,
    val totalMilesFlown: Int,
    val ytdQualDollars: BigDecimal,
    val ytdQualMiles: BigDecimal,
    val ytdQualSegs: BigDecimal,
    val tierThreshold: TierThreshold?,
    val milesExpiration: String?,
    val mile500UpgradeBalance: Int,
    val millionMilerMileage: Int,
    val millionMilerLevelCode: Int,
    val eqProgressExpiration: String,
    val previousYearEqData: String?,
    val systemwideData: List<SystemwideDataV2>,
    val upgradePurchaseLimit: Int,
    val upgradeUnitTotal: BigDecimal
) {
    val eliteStatus: EliteStatus get() = EliteStatus.fromString(tierLevel)
}
