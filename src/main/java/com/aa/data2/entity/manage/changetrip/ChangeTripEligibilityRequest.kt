/*
 * Request body with four required, non-null fields that identify a trip and its user.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripEligibilityRequest(
    val recordLocator: String,
    val firstName: String,
    val lastName: String,
    val userInfo: ChangeTripUserInfo
)
