/*
 * Reads and writes StoredCardSelected as a JSON object with two required string properties, last4
 * and storedCardId. fromJson matches each name against a prebuilt options table, reads every value
 * through one shared String adapter, and builds the object only after the whole JSON object is
 * consumed; toJson writes both names in a fixed order.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoredCardSelectedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoredCardSelected>() {
    /**
     * Index order matters: selectName returns 0 for last4 and 1 for storedCardId, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("last4", "storedCardId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "last4"
    )

    override fun fromJson(reader: JsonReader): StoredCardSelected {
        reader.beginObject()
        var last4: String? = null
        var storedCardId: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, while an explicit JSON null throws at
            // once instead of counting as absent.
            when (reader.selectName(options)) {
                0 -> last4 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("last4", "last4", reader)
                1 -> storedCardId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storedCardId", "storedCardId", reader)
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here, after endObject, so the error names whichever
        // required property never appeared.
        return StoredCardSelected(
            last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader),
            storedCardId = storedCardId ?: throw
            Util.missingProperty("storedCardId", "storedCardId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StoredCardSelected?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("last4")
        stringAdapter.toJson(writer, value.last4)
        writer.name("storedCardId")
        stringAdapter.toJson(writer, value.storedCardId)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("StoredCardSelected").append(')')
    }
}
