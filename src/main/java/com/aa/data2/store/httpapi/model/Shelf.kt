/*
 * Holds a shelf's title, total and purchase label, all required strings.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shelf(
    var title: String,
    var total: String,
    var purchaseLabel: String
)
