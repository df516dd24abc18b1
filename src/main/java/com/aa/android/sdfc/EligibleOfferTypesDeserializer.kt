/*
 * Lets Gson hand EligibleOfferTypes construction to EligibleOfferTypes.parse, feeding it the JSON
 * element re-serialized as text.
 */
package com.aa.android.sdfc

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

/**
 * Custom deserializer for [EligibleOfferTypes] model
 */
class EligibleOfferTypesDeserializer : JsonDeserializer<EligibleOfferTypes> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): EligibleOfferTypes {
        try {
            // A null element becomes the string "null" through Kotlin's nullable toString, and
            // parse receives that.
            return EligibleOfferTypes.parse(json.toString())
        } catch (ex: Exception) {
            throw JsonParseException(ex)
        }
    }

}
