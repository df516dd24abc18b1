/*
 * Holds a trip header's two texts, its link list and a currency total.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripHeader(
    val headerText: String,
    val displayText: String,
    val linkInfo: List<ChangeTripLinkInfo>,
    val currencyTotal: CurrencyTotal,
)
