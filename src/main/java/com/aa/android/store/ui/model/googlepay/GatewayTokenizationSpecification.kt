package com.aa.android.store.ui.model.googlepay

import org.json.JSONObject

/**
 * How Google Pay tokenizes the card: for the payment gateway named here. The gateway and merchant
 * id are account settings that this tree does not hold, so they are left empty unless a caller
 * passes them.
 */
class GatewayTokenizationSpecification(
    private val gateway: String = "",
    private val gatewayMerchantId: String = ""
) {
    fun toJson(): JSONObject =
        JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put(
                "parameters",
                JSONObject()
                    .put("gateway", gateway)
                    .put("gatewayMerchantId", gatewayMerchantId)
            )
}
