/*
 * Moshi-serializable wrapper around one required, non-null PaymentInfo.
 */
package com.aa.data2.store.model

import com.aa.data2.store.httpapi.model.PaymentInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSelectionResponse (
        val paymentInfo: PaymentInfo
)
