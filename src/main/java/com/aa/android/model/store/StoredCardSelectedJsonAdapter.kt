/*
 * Reads and writes StoredCardSelected as a JSON object holding the string fields last4 and
 * storedCardId. Both fields share one String adapter from Moshi. fromJson collects the fields by
 * key, skips unknown keys, and builds the object only after the closing brace.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class StoredCardSelectedJsonAdapter(moshi: Moshi) : JsonAdapter<StoredCardSelected>() {
    private val options: JsonReader.Options = JsonReader.Options.of("last4", "storedCardId")

    /**
     * One String adapter serves both keys because both properties have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "last4")

    override fun toString(): String {
        return "GeneratedJsonAdapter(StoredCardSelected)"
    }

    override fun fromJson(reader: JsonReader): StoredCardSelected {
        reader.beginObject()
        var last4: String? = null
        var storedCardId: String? = null
        while (reader.hasNext()) {
            // Cases follow the options order, so 0 is last4 and 1 is storedCardId; a repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull here, while an absent key throws
                    // missingProperty after the loop.
                    last4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last4", "last4",
                            reader)
                }
                1 -> {
                    storedCardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storedCardId", "storedCardId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoredCardSelected(
                last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader),
                storedCardId = storedCardId ?: throw Util.missingProperty("storedCardId", "storedCardId",
                        reader)
        )
    }

    /**
     * Keys are always written in the same order, last4 then storedCardId; a null value_ throws
     * before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: StoredCardSelected?) {
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("last4")
        stringAdapter.toJson(writer, value_!!.last4)
        writer.name("storedCardId")
        stringAdapter.toJson(writer, value_.storedCardId)
        writer.endObject()
    }
}
