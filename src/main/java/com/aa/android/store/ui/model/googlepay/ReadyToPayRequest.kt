/*
 * Builds a JSON request asking whether payment is ready: the base request gains the allowed
 * payment methods array and the existingPaymentMethodRequired flag.
 */
package com.aa.android.store.ui.model.googlepay

import androidx.compose.runtime.internal.StabilityInferred
import org.json.JSONArray
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class ReadyToPayRequest private constructor(
    private val baseRequest: JSONObject?,
    private val baseCardPaymentMethod: JSONArray?,
    private val existingPaymentMethodRequired: Boolean
) {
    /**
     * Writes into the base object itself rather than a copy, so that object keeps these keys
     * afterward. Without a base request the result is null.
     */
    fun toJson(): JSONObject? =
        baseRequest?.put("allowedPaymentMethods", baseCardPaymentMethod)
            ?.put("existingPaymentMethodRequired", existingPaymentMethodRequired)

    @StabilityInferred(parameters = 0)
    data class Builder(
        private var baseRequest: JSONObject? = null,
        private var baseCardPaymentMethod: JSONArray? = null,
        private var existingPaymentMethodRequired: Boolean = true
    ) {
        fun baseCardPaymentMethod(baseCardPaymentMethod: JSONArray): Builder =
            apply { this.baseCardPaymentMethod = baseCardPaymentMethod }

        fun baseRequest(baseRequest: JSONObject): Builder = apply { this.baseRequest = baseRequest }

        fun build(): ReadyToPayRequest = ReadyToPayRequest(
            baseRequest, baseCardPaymentMethod, existingPaymentMethodRequired
        )

        fun existingPaymentMethodRequired(existingPaymentMethodRequired: Boolean): Builder =
            apply { this.existingPaymentMethodRequired = existingPaymentMethodRequired }
    }
}
