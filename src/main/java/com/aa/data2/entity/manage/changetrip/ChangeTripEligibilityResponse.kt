package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonClass

/**
 * Response to a change trip eligibility request.
 * @param changeTripEligibilityInfo Eligibility information for changing the trip.
 * @param errorPopUpContent Content of the error popup.
 * @param changeTripDeepLink Deep link for changing the trip.
 * @param analyticsData Contains additional information for tagging.
 */
@JsonClass(generateAdapter = true)
data class ChangeTripEligibilityResponse(
    val changeTripEligibilityInfo: ChangeTripEligibilityInfo?,
    val errorPopUpContent: PopupContent?,
    val changeTripDeepLink: ChangeTripDeepLink?,
    val analyticsData: Map<String, String>?
)
