/*
 * Holds a total tax item and its itemized tax list for Moshi.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxAndFeeInfo(
    var total: TaxItem,
    var taxes: List<TaxItem>
)
