package com.aa.android.store.ui.model.googlepay

import org.json.JSONObject

/**
 * The Google Pay API version fields every request starts from.
 */
class BaseRequest(
    private val apiVersion: Int = 2,
    private val apiVersionMinor: Int = 0
) {
    /**
     * A new object on each call, so callers may add their own keys to it.
     */
    fun toJson(): JSONObject =
        JSONObject()
            .put("apiVersion", apiVersion)
            .put("apiVersionMinor", apiVersionMinor)
}
