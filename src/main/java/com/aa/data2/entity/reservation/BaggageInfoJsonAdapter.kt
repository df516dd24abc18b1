/*
 * Converts BaggageInfo to and from a JSON object holding one key, bagTags. Reading walks the keys,
 * keeps the bagTags array and skips any other key with its value. The key is required: an explicit
 * null and an absent key both end in an error, though an empty array is accepted as an empty list.
 * Writing produces a single-key object.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class BaggageInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaggageInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bagTags")

    /**
     * The parameterized type keeps the String element type, so Moshi looks up an adapter for
     * List<String> rather than for a raw List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "bagTags")

    override fun fromJson(reader: JsonReader): BaggageInfo {
        reader.beginObject()
        var bagTags: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This branch catches an explicit null; an absent key is caught later by
                // missingProperty when the object is built.
                0 -> bagTags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bagTags", "bagTags", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BaggageInfo(
            bagTags = bagTags ?: throw Util.missingProperty("bagTags", "bagTags", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so nullable use needs nullSafe.
     */
    override fun toJson(writer: JsonWriter, info: BaggageInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bagTags")
        listOfStringAdapter.toJson(writer, info.bagTags)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BaggageInfo)"
    }
}
