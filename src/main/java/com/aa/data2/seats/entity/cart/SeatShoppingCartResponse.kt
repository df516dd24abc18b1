/*
 * Response model carrying an optional cart id and an optional error popup.
 */
package com.aa.data2.seats.entity.cart

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatShoppingCartResponse(
    val shoppingCartId: String?,
    val errorPopUpContent: PopupContent?
)
