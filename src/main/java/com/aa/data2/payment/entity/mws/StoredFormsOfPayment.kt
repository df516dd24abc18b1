/*
 * Holds one required PaymentInfo, read from the JSON key paymentInfo.
 */
package com.aa.data2.payment.entity.mws

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredFormsOfPayment(
    @Json(name = "paymentInfo")
    val paymentInfo: PaymentInfo
)
