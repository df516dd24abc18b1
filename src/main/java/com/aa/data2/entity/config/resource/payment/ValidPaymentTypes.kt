/*
 * Models a JSON object whose single key, validPaymentTypes, must hold a non-null nested
 * credit-card object.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidPaymentTypes(
    @Json(name = "validPaymentTypes") val validPaymentTypes: ValidPaymentTypesCreditCards,
) {
    override fun toString(): String {
        return "ValidPaymentTypes(validPaymentTypes=$validPaymentTypes)"
    }
}
