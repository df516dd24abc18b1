package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonClass

/**
 * Change Trip change API response object
 */
@JsonClass(generateAdapter = true)
data class ChangeTripSummaryResponse(
    val tripSummaryInfo: ChangeTripSummaryInfo?,
    val errorPopUpContent: PopupContent?,
    val analyticsData: Map<String, String>?
)
