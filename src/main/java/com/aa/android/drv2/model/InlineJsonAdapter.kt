/*
 * Converts Inline to and from JSON with Moshi. fromJson collects title, errorCode and info in any
 * order, skips unknown keys and builds the Inline after the closing brace. toJson writes only
 * these three keys, so the other properties Inline passes to DrModal are not serialized.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "NAME_SHADOWING", "UNCHECKED_CAST", "ReplaceJavaStaticMethodWithKotlinAnalog", "unused")
class InlineJsonAdapter(moshi: Moshi) : JsonAdapter<Inline>() {
    /**
     * The index order here (0 title, 1 errorCode, 2 info) must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "errorCode",
            "info")

    /**
     * Shared by title and info.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): Inline {
        reader.beginObject()
        var title: String? = null
        var errorCode: String? = null
        var info: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for title or info throws immediately, while errorCode accepts
                // null.
                0 -> title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                                "title", reader)
                1 -> errorCode = nullableStringAdapter.fromJson(reader)
                2 -> info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info",
                        "info", reader)
                -1 -> {
                    // For an unknown key, both the name and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments tie each local to its constructor parameter. A missing title or info
        // throws, and a missing errorCode becomes null.
        return Inline(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                errorCode = errorCode,
                info = info ?: throw Util.missingProperty("info", "info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Inline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in option-table order.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("info")
        stringAdapter.toJson(writer, value_.info)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Inline)"
    }
}
