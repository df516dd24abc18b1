/*
 * Wraps the credit card list under a required validPaymentTypes JSON key.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidPaymentTypes(
    @Json(name = "validPaymentTypes")
    val validPaymentTypes: ValidPaymentTypesCreditCards
)
