/*
 * Builds the card entry of a payment-method list: a JSON object whose type is CARD, with an
 * optional parameters object set on the Builder before build().
 */
package com.aa.android.store.ui.model.googlepay

import androidx.compose.runtime.internal.StabilityInferred
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class BaseCardPaymentMethod private constructor(
    private val parameters: JSONObject?
) {
    /**
     * A null parameters object leaves that key out, since org.json's put removes a key when given
     * null.
     */
    fun toJson(): JSONObject =
        JSONObject()
            .put("parameters", parameters)
            .put("type", "CARD")

    @StabilityInferred(parameters = 0)
    data class Builder(
        private var parameters: JSONObject? = null
    ) {
        fun parameters(parameters: JSONObject): Builder = apply { this.parameters = parameters }

        fun build(): BaseCardPaymentMethod = BaseCardPaymentMethod(
            parameters
        )
    }
}
