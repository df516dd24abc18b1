package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

/**
 * Payment data of the user.
 * @property primaryPayment is the required main payment.
 * @property secondaryPayment is an optional additional payment.
 */
@JsonClass(generateAdapter = true)
data class PaymentInfo(
        val canSaveCard: Boolean?,
        val primaryPayment: PaymentModel,
        val secondaryPayment: PaymentModel?
)
