/*
 * Lets Gson hand Offers construction to Offers.parse, which receives the JSON element written back
 * out as text.
 */
package com.aa.android.sdfc

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

/**
 * Custom deserializer for [Offers] model
 */
class OffersDeserializer : JsonDeserializer<Offers> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Offers {
        try {
            return Offers.parse(json.toString())
        } catch (ex: Exception) {
            // Any exception from parse, whatever its type, is rethrown as JsonParseException with
            // the original as its cause.
            throw JsonParseException(ex)
        }
    }

}
