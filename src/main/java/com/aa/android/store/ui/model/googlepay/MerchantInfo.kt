package com.aa.android.store.ui.model.googlepay

import org.json.JSONObject

/**
 * The merchant shown on the Google Pay sheet. The name is an account setting that this tree does
 * not hold; an empty name is left out of the request.
 */
class MerchantInfo(private val merchantName: String = "") {
    fun toJson(): JSONObject =
        JSONObject().apply {
            if (merchantName.isNotEmpty()) {
                put("merchantName", merchantName)
            }
        }
}
