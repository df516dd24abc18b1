/*
 * Lets Gson build ReaccommodationChoices by passing the raw JSON text to
 * ReaccommodationChoices.parse and rethrowing any failure as a JsonParseException.
 */
package com.aa.android.dr.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class ReaccommodationChoicesDeserializer : JsonDeserializer<ReaccommodationChoices> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ReaccommodationChoices {
        return try {
            // A null element becomes the text "null", which is still passed to parse.
            ReaccommodationChoices.parse(json.toString())
        } catch (e: Exception) {
            // The original exception stays as the cause.
            throw JsonParseException(e)
        }
    }
}
