/*
 * Change-trip flights reply in which both the reshop info and the error popup may be null.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripFlightsResponse(
    val changeTripReshopInfo: ChangeTripReshopInfo?,
    val errorPopUpContent: PopupContent?
)
