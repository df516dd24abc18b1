/*
 * Gson deserializer that writes the JSON element back to text and hands it to
 * BaggageInfoList.parse. Any exception is wrapped in JsonParseException, so Gson reports it as a
 * parse failure.
 */
package com.aa.android.bags.data.aaibm

import com.aa.android.model.util.BaggageInfoList
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

class BaggageInfoListDeserializer : JsonDeserializer<BaggageInfoList> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BaggageInfoList {
        return try {
            // A null element becomes the text "null" here.
            BaggageInfoList.parse(json.toString())
        } catch (e: Exception) {
            throw JsonParseException(e)
        }
    }
}
