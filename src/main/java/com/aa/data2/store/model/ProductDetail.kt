/*
 * Holds paxId, recordLocator and quantity, each optional and null when omitted.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDetail(val paxId: String? = null, val recordLocator: String? = null, val quantity: Int? = null)
