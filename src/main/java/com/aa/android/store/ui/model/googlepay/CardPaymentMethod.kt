/*
 * Joins a card payment-method JSON object with a tokenization specification: the Builder collects
 * both, and toJson adds the specification under tokenizationSpecification.
 */
package com.aa.android.store.ui.model.googlepay

import androidx.compose.runtime.internal.StabilityInferred
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class CardPaymentMethod private constructor(
    private val cardPaymentMethod: JSONObject?,
    private val gatewayTokenizationSpecification: JSONObject?
) {
    /**
     * Adds the key to the same object that was passed to the Builder, so calling toJson changes
     * that object. With no card method set it returns null, and a null specification removes the
     * key.
     */
    fun toJson(): JSONObject? = cardPaymentMethod?.put(
        "tokenizationSpecification", gatewayTokenizationSpecification
    )

    @StabilityInferred(parameters = 0)
    data class Builder(
        private var cardPaymentMethod: JSONObject? = null,
        private var gatewayTokenizationSpecification: JSONObject? = null
    ) {
        fun cardPaymentMethod(cardPaymentMethod: JSONObject): Builder =
            apply { this.cardPaymentMethod = cardPaymentMethod }

        fun gatewayTokenizationSpecification(gatewayTokenizationSpecification: JSONObject): Builder =
            apply { this.gatewayTokenizationSpecification = gatewayTokenizationSpecification }

        fun build(): CardPaymentMethod = CardPaymentMethod(
            cardPaymentMethod, gatewayTokenizationSpecification
        )
    }
}
