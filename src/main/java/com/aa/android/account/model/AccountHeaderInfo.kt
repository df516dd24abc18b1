/*
 * Bundles account header data; the expiration and award mileage fields default to null.
 */
package com.aa.android.account.model

import com.aa.data2.entity.loyalty.ToolTip

data class AccountHeaderInfo(
    val firstName: String,
    val lastName: String,
    val aadvantageNumber: String,
    val aadvantageStatus: AAdvantageStatus,
    val expirationDate: String? = null,
    val awardMileageInfo: AwardMileageInfo? = null,
    val awardMilesToolTip: ToolTip? = null
) {
    /**
     * As a body property, fullName is left out of the data-class equals, hashCode, copy and
     * toString.
     */
    val fullName = "$firstName $lastName"
}
