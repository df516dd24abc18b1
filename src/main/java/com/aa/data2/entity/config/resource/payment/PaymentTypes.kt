/*
 * Moshi model holding the valid payment types read from a config JSON object.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentTypes(
        @Json(name = "validPaymentTypes")
        val validPaymentTypes: ValidPaymentTypes
)
