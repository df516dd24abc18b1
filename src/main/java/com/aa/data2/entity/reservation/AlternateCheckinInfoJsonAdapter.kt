/*
 * Converts AlternateCheckinInfo to and from a JSON object with Moshi. Reading goes through one
 * pass over the keys, collecting each known value into a local variable and skipping unlisted
 * keys, then builds the object once the whole object is consumed. The keys title, text and url
 * must be present and non-null, while errorCode, type, errType and iconType may be absent or null.
 * Writing emits all seven keys in the same fixed order.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class AlternateCheckinInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AlternateCheckinInfo>() {
    /**
     * The position of each name here is the number matched in the when branches of fromJson, so
     * reordering this list changes which field a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "url", "errorCode", "type", "errType", "iconType")

    /**
     * Shared by title, text and url; it yields null for a JSON null, which those branches turn
     * into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Shared by the four optional fields, so a JSON null is simply stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): AlternateCheckinInfo {
        reader.beginObject()
        var title: String? = null
        var text: String? = null
        var url: String? = null
        var errorCode: String? = null
        var type: String? = null
        var errType: String? = null
        var iconType: String? = null
        while (reader.hasNext()) {
            // selectName gives the matching index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)

                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)

                3 -> errorCode = nullableStringAdapter.fromJson(reader)

                4 -> type = nullableStringAdapter.fromJson(reader)

                5 -> errType = nullableStringAdapter.fromJson(reader)

                6 -> iconType = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is still null here and raises missingProperty; for
        // example {"title":"a","text":"b"} fails on url, while absent optional keys stay null.
        return AlternateCheckinInfo(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            errorCode = errorCode,
            type = type,
            errType = errType,
            iconType = iconType
        )
    }

    /**
     * A null value is rejected rather than written, so callers must wrap this adapter with
     * nullSafe to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, info: AlternateCheckinInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, info.title)
        writer.name("text")
        stringAdapter.toJson(writer, info.text)
        writer.name("url")
        stringAdapter.toJson(writer, info.url)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, info.errorCode)
        writer.name("type")
        nullableStringAdapter.toJson(writer, info.type)
        writer.name("errType")
        nullableStringAdapter.toJson(writer, info.errType)
        writer.name("iconType")
        nullableStringAdapter.toJson(writer, info.iconType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AlternateCheckinInfo)"
    }
}
