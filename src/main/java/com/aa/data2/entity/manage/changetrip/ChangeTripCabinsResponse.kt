/*
 * Response payload in which both cabin info and error popup content are optional.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripCabinsResponse(
    val changeTripCabinInfo: ChangeTripCabinInfo?,
    val errorPopUpContent: PopupContent?,
)
