/*
 * Converts an InfoModal to and from a JSON object with Moshi. Reading walks the object key by key
 * and matches each key against a fixed option table. Each value is kept in a local, and the
 * InfoModal is built only after the closing brace, so keys may arrive in any order. The six fields
 * other than errorCode must be present and non-null, while errorCode may be absent or null.
 * Writing emits all seven keys in one fixed order.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "NAME_SHADOWING", "UNCHECKED_CAST", "ReplaceJavaStaticMethodWithKotlinAnalog", "unused")
class InfoModalJsonAdapter(moshi: Moshi) : JsonAdapter<InfoModal>() {
    /**
     * Key table for selectName. Each key's position here is the index that the when branches in
     * fromJson test, so reordering it would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "info",
            "button",
            "action",
            "type",
            "icon",
            "errorCode")

    /**
     * Reused for all six required String fields, not only title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Used only for errorCode, the one field allowed to hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): InfoModal {
        reader.beginObject()
        var title: String? = null
        var info: String? = null
        var button: String? = null
        var action: String? = null
        var type: String? = null
        var icon: String? = null
        var errorCode: String? = null
        // If a key appears twice, the value read last is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws at once through Util.unexpectedNull. An absent
                // key is caught later as a missing property.
                0 -> title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                                "title", reader)
                1 -> info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info",
                        "info", reader)
                2 -> button =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button",
                                "button", reader)
                3 -> action =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                                "action", reader)
                4 -> type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                                "type", reader)
                5 -> icon =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                                "icon", reader)
                6 -> errorCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside the table are dropped along with their whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null means its key never appeared, so
        // Util.missingProperty throws. errorCode passes through as null.
        return InfoModal(
                title ?: throw Util.missingProperty("title", "title", reader),
                info ?: throw Util.missingProperty("info", "info", reader),
                button ?: throw Util.missingProperty("button", "button", reader),
                action ?: throw Util.missingProperty("action", "action", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                icon ?: throw Util.missingProperty("icon", "icon", reader),
                errorCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: InfoModal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the option table, with one adapter call per
        // property.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("info")
        stringAdapter.toJson(writer, value_.info)
        writer.name("button")
        stringAdapter.toJson(writer, value_.button)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InfoModal)"
    }
}
