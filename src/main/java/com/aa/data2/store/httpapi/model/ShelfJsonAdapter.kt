/*
 * Converts Shelf to and from a JSON object whose three keys, title, total and purchaseLabel, all
 * hold strings. One String adapter from Moshi serves every field, so a change to how strings are
 * read affects all three. fromJson scans keys in any order against an options table. If a key
 * repeats, the last value wins because each match overwrites the local, and unknown keys are
 * skipped with their values. A JSON null for a known key throws immediately, and a key that never
 * appears throws once the object ends. toJson writes the keys in declaration order and refuses a
 * null Shelf.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ShelfJsonAdapter(moshi: Moshi) : JsonAdapter<Shelf>() {
    /**
     * Positions 0, 1 and 2 map to the when branches in fromJson, so reordering these names without
     * the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "total",
            "purchaseLabel")

    /**
     * The lookup names title, but the same instance also reads and writes total and purchaseLabel.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun fromJson(reader: JsonReader): Shelf {
        reader.beginObject()
        var title: String? = null
        var total: String? = null
        var purchaseLabel: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    total = stringAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }
                2 -> {
                    purchaseLabel = stringAdapter.fromJson(reader)
                    if (purchaseLabel == null) {
                        throw Util.unexpectedNull("purchaseLabel", "purchaseLabel", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an input that has only title and total passes the loop but throws here for
        // purchaseLabel.
        return Shelf(
                title
                        ?: throw Util.missingProperty("title", "title", reader),
                total
                        ?: throw Util.missingProperty("total", "total", reader),
                purchaseLabel
                        ?: throw Util.missingProperty("purchaseLabel", "purchaseLabel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Shelf?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("total")
        stringAdapter.toJson(writer, value_.total)
        writer.name("purchaseLabel")
        stringAdapter.toJson(writer, value_.purchaseLabel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Shelf)"
}
