/*
 * Converts a StoredCard to and from a JSON object with two required string fields. fromJson
 * accepts the names in any order and collects their values in nullable locals. It builds the card
 * only after endObject, so a missing field fails at the end, while an explicit null fails as soon
 * as it is read. toJson writes both fields in fixed order and throws on a null card.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoredCardJsonAdapter(moshi: Moshi) : JsonAdapter<StoredCard>() {

    /**
     * selectName returns a name's position in this list, so 0 and 1 in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("last4", "storedCardId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "last4")

    override fun toString(): String = "GeneratedJsonAdapter(StoredCard)"

    override fun fromJson(reader: JsonReader): StoredCard {
        var last4: String? = null
        var storedCardId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> last4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "last4", "last4", reader
                )

                1 -> storedCardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "storedCardId", "storedCardId", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping the value of an unknown name lets the loop go on: for example,
                    // {"x":1,"last4":"1234",...} still parses.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both fields must have been seen by now, or a missing-property error names the absent
        // one.
        return StoredCard(
            last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader),
            storedCardId = storedCardId
                ?: throw Util.missingProperty("storedCardId", "storedCardId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoredCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("last4")
        stringAdapter.toJson(writer, value_.last4)
        writer.name("storedCardId")
        stringAdapter.toJson(writer, value_.storedCardId)
        writer.endObject()
    }
}
