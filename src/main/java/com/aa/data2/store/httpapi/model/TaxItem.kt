/*
 * Tax entry with three optional text fields and a required net price.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxItem(
    var code: String?,
    var name: String?,
    var title: String?,
    var netPrice: PriceDetail
)
