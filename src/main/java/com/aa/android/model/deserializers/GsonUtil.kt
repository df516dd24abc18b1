/*
 * Reads typed values from a Gson JsonObject without throwing. Each opt method returns the value at
 * the key, or a zero, false or empty default when the object is null, the key is absent, or the
 * value can't convert. Failures are only logged at verbose level.
 */
package com.aa.android.model.deserializers

import com.aa.android.aabase.util.DebugLog
import com.google.gson.JsonObject

import java.math.BigDecimal

object GsonUtil {
    private val TAG: String = GsonUtil::class.java.simpleName

    fun optBigDecimal(jsonObject: JsonObject?, key: String): BigDecimal {
        if (jsonObject == null) return BigDecimal(0)
        try {
            // A missing key yields null here, so the dereference throws and the catch returns
            // zero; a JsonNull or non-numeric value throws the same way.
            return jsonObject[key].asBigDecimal
        } catch (e: Exception) {
            DebugLog.v(TAG, "Could not retrieve value for key: $key")
        }
        return BigDecimal(0)
    }

    fun optBoolean(jsonObject: JsonObject?, key: String): Boolean {
        if (jsonObject == null) return false
        try {
            return jsonObject[key].asBoolean
        } catch (e: Exception) {
            DebugLog.v(TAG, "Could not retrieve value for key: $key")
        }
        return false
    }

    /**
     * Unlike the other methods this takes a non-null object, so it has no null guard; a missing
     * key still returns 0.0.
     */
    fun optDouble(jsonObject: JsonObject, key: String): Double {
        try {
            return jsonObject[key].asDouble
        } catch (e: Exception) {
            DebugLog.v(TAG, "Could not retrieve value for key: $key")
        }
        return 0.0
    }

    fun optInt(jsonObject: JsonObject?, key: String): Int {
        if (jsonObject == null) return 0
        try {
            return jsonObject[key].asInt
        } catch (e: Exception) {
            DebugLog.v(TAG, "Could not retrieve value for key: $key")
        }
        return 0
    }

    fun optLong(jsonObject: JsonObject?, key: String): Long {
        if (jsonObject == null) return 0
        try {
            return jsonObject[key].asLong
        } catch (e: Exception) {
            DebugLog.v(TAG, "Could not retrieve value for key: $key")
        }
        return 0
    }

    fun optString(jsonObject: JsonObject?, key: String): String {
        if (jsonObject == null) return ""
        try {
            return jsonObject[key].asString
        } catch (e: Exception) {
            DebugLog.v(TAG, "Could not retrieve value for key: $key")
        }
        return ""
    }
}
