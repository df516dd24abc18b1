/*
 * Converts ValidPaymentTypes to and from JSON with Moshi by matching the one validPaymentTypes key
 * and passing the nested object to an adapter looked up when the class is built. fromJson walks
 * one JSON object, skips all other keys, and throws if the key is missing or holds null. toJson
 * writes exactly that key and rejects a null value.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidPaymentTypesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidPaymentTypes>() {

    /**
     * selectName returns 0 for this name and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("validPaymentTypes")

    /**
     * Looked up once and used for both reading and writing; the last argument names the field in
     * Moshi error messages.
     */
    private val validPaymentTypesCreditCardsAdapter: JsonAdapter<ValidPaymentTypesCreditCards> =
        moshi.adapter(ValidPaymentTypesCreditCards::class.java, emptySet(), "validPaymentTypes")

    override fun fromJson(reader: JsonReader): ValidPaymentTypes {
        // Stays null until the key is read; if the key appears twice, the later value wins.
        var validPaymentTypes: ValidPaymentTypesCreditCards? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    validPaymentTypes = validPaymentTypesCreditCardsAdapter.fromJson(reader)
                    if (validPaymentTypes == null) {
                        // An explicit JSON null under the key fails here instead of in the
                        // constructor.
                        throw Util.unexpectedNull(
                            "validPaymentTypes", "validPaymentTypes", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value lets input like
                    // {"x":1,"validPaymentTypes":{...}} still parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point without having seen the key raises a missing-property error.
        return ValidPaymentTypes(
            validPaymentTypes = validPaymentTypes ?: throw Util.missingProperty(
                "validPaymentTypes", "validPaymentTypes", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidPaymentTypes?) {
        if (value == null) {
            // Null values can be written only through a nullSafe() wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("validPaymentTypes")
        validPaymentTypesCreditCardsAdapter.toJson(writer, value.validPaymentTypes)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ValidPaymentTypes)"
    }
}
