/*
 * Reads and writes CreditCardType as a one-member JSON object, {"sabreCardCode": "..."}, using
 * Moshi's string adapter for the value. Extra members are ignored on read, while a missing or null
 * sabreCardCode throws, so a successful read always yields a non-null code.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditCardTypeJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCardType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sabreCardCode")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sabreCardCode")

    override fun fromJson(reader: JsonReader): CreditCardType {
        reader.beginObject()
        var sabreCardCode: String? = null

        while (reader.hasNext()) {
            // Index 0 is the only known name; every other name returns -1 and is skipped together
            // with its value.
            when (reader.selectName(options)) {
                0 -> sabreCardCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sabreCardCode",
                    "sabreCardCode",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditCardType(
            sabreCardCode ?: throw Util.missingProperty("sabreCardCode", "sabreCardCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditCardType?) {
        // Writing null throws; wrap the adapter with nullSafe() to permit it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sabreCardCode")
        stringAdapter.toJson(writer, value.sabreCardCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreditCardType)"
    }
}
