package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

/**
 * A single cabin option, listed within [CabinClass].
 */
@JsonClass(generateAdapter = true)
data class CabinInfo(
    val cacheKey: String,
    val solutionIndex: Int,
    val cabinType: String,
    val flagship: Boolean,
    val fareType: String,
    val changeType: String,
    val changeFeeWaived: Boolean,
    val cabinDisplayText: String,
    val changeTripTypeText: String?,
    val seatsLeft: Int,
    val netPrice: NetPrice,
    val businessBullets: ChangeTripSummaryInfo.BusinessBullets?
)
