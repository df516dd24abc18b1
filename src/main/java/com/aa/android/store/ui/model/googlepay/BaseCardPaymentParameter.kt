/*
 * Turns a list of card network names into the JSON parameters block of a card payment method,
 * alongside two fixed auth methods.
 */
package com.aa.android.store.ui.model.googlepay

import androidx.compose.runtime.internal.StabilityInferred
import org.json.JSONArray
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class BaseCardPaymentParameter(supportedNetworks: List<String>) {

    private val supportedMethods = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")
    private val allowedCardNetworks = JSONArray(supportedNetworks)
    private val allowedCardAuthMethods = JSONArray(supportedMethods)
    /**
     * Nothing here changes this field, so toJson always writes false.
     */
    private var billingAddressRequired = false

    fun toJson(): JSONObject =
        JSONObject()
            .put("allowedAuthMethods", allowedCardAuthMethods)
            .put("allowedCardNetworks", allowedCardNetworks)
            .put("billingAddressRequired", billingAddressRequired)
}
