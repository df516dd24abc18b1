/*
 * Holds card details from a Google Pay payment result and builds one from the payment data JSON;
 * Moshi serialises it through its generated adapter.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class GooglePayment(
    val cardNetwork: String,
    val cardDescription: String,
    val token: String,
    // Designates the type of wallet this payment is for
    val walletType: String = "paywithgoogle",
) {
    /**
     * Marked transient and set outside the constructor, so the shown adapter neither reads nor
     * writes it; translate fills it from the top-level email field.
     */
    @Transient
    var email = ""

    companion object {
        /**
         * Any missing key or wrong type throws and yields null instead.
         */
        fun translate(paymentDataJSON: JSONObject): GooglePayment? {
            return try {
                val paymentMethodData = paymentDataJSON.getJSONObject("paymentMethodData")
                val cardInfo = paymentMethodData.getJSONObject("info")
                val cardNetwork = cardInfo.getString("cardNetwork")
                val cardDescription = paymentMethodData.getString("description")
                val tokenizationData = paymentMethodData.getJSONObject("tokenizationData")
                val token = tokenizationData.getString("token")
                GooglePayment(cardNetwork, cardDescription, token).apply {
                    email = paymentDataJSON.getString("email")
                }
            } catch (e: Exception) {
                paymentDataJSON.toString()
                null
            }
        }
    }
}
