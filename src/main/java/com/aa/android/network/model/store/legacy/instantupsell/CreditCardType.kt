/*
 * Holds one card code string, read and written by CreditCardTypeJsonAdapter.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardType(val sabreCardCode: String)
