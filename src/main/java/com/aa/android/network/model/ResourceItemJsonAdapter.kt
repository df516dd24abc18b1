/*
 * Reads and writes a ResourceItem as a JSON object with string fields key and value, using Moshi's
 * streaming API. fromJson matches each name against a fixed options table, hands each value to one
 * shared String adapter and skips unknown names. It builds the item only after endObject. toJson
 * writes both fields in a fixed order and rejects a null item.
 */
package com.aa.android.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResourceItemJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceItem>() {
    /**
     * The order sets the indexes that selectName returns: 0 for key and 1 for value, matching the
     * when branches below.
     */
    private val options = JsonReader.Options.of("key", "value")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "key")

    override fun fromJson(reader: JsonReader): ResourceItem {
        var key: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                    "key",
                    reader)
                // A JSON null for either field throws at once instead of leaving it unset. A
                // repeated name overwrites the earlier value.
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a field never appeared in the object, missingProperty is thrown here.
        return ResourceItem(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResourceItem?) {
        // Nullable items must go through nullSafe(), which handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResourceItem)"
}
