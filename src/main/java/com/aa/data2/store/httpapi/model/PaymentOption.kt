/*
 * Non-null JSON model of one payment option: display texts, image, type, plus expired and primary
 * flags.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentOption(
    val displayDetails: String,
    val id: String,
    val image: String,
    val isExpired: Boolean,
    val isPrimary: Boolean,
    val name: String,
    val type: String
)
