/*
 * Assembles the full payment data request by copying a base request object and adding allowed
 * payment methods, transaction info, merchant info and the email flag. Each part is set on the
 * Builder in any order, then build() and toJson() produce the JSON.
 */
package com.aa.android.store.ui.model.googlepay

import androidx.compose.runtime.internal.StabilityInferred
import org.json.JSONArray
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class PaymentDataRequest private constructor(
    private val baseRequest: JSONObject?,
    private val allowedPaymentMethods: JSONArray?,
    private val transactionInfo: JSONObject?,
    private val merchantInfo: JSONObject?,
    private val emailRequired: Boolean?
) {
    /**
     * Reparsing the base request's text makes a copy, so the caller's base object stays unchanged.
     * A null base becomes the text null, which JSONObject cannot parse, so it throws. Any other
     * part left unset is omitted from the result.
     */
    fun toJson(): JSONObject = JSONObject(baseRequest.toString())
        .put("allowedPaymentMethods", allowedPaymentMethods)
        .put("transactionInfo", transactionInfo)
        .put("merchantInfo", merchantInfo)
        .put("emailRequired", emailRequired)

    @StabilityInferred(parameters = 0)
    data class Builder(
        private var baseRequest: JSONObject? = null,
        private var allowedPaymentMethods: JSONArray? = null,
        private var transactionInfo: JSONObject? = null,
        private var merchantInfo: JSONObject? = null,
        private var emailRequired: Boolean? = null
    ) {
        fun allowedPaymentMethods(allowedPaymentMethods: JSONArray): Builder =
            apply { this.allowedPaymentMethods = allowedPaymentMethods }

        fun baseRequest(baseRequest: JSONObject): Builder = apply { this.baseRequest = baseRequest }

        fun build(): PaymentDataRequest = PaymentDataRequest(
            baseRequest, allowedPaymentMethods, transactionInfo, merchantInfo, emailRequired
        )

        fun emailRequired(emailRequired: Boolean): Builder =
            apply { this.emailRequired = emailRequired }

        fun merchantInfo(merchantInfo: JSONObject): Builder =
            apply { this.merchantInfo = merchantInfo }

        fun transactionInfo(transactionInfo: JSONObject): Builder =
            apply { this.transactionInfo = transactionInfo }
    }
}
