/*
 * Holds a shopping cart reply with a cart identifier and popup error content, each of which may be
 * absent.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.entity.manage.PopupContent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripShoppingCartResponse(val shoppingCartId: String?, val errorPopUpContent: PopupContent?)
