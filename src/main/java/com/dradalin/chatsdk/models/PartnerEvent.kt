/*
 * Turns a JSON payload into a named event. The name comes from the "type" key, and the optional
 * "data" object is passed to ASAPPUtil.convertJSONObject to become the map.
 */
package com.dradalin.chatsdk.models

import com.dradalin.chatsdk.utils.ASAPPUtil

import org.json.JSONObject

internal class PartnerEvent(val name: String, val data: Map<String, Any>?) {

    companion object {
        private const val KEY_NAME = "type"
        private const val KEY_DATA = "data"

        fun fromJSONObject(jsonObject: JSONObject?): PartnerEvent? {
            if (jsonObject === null) {
                return null
            }

            val name = jsonObject.optString(KEY_NAME)
            // A missing or empty type yields no event at all.
            if (name.isNullOrEmpty()) {
                return null
            }

            val data = jsonObject.optJSONObject(KEY_DATA)

            return PartnerEvent(name, ASAPPUtil.convertJSONObject(data))
        }
    }
}
