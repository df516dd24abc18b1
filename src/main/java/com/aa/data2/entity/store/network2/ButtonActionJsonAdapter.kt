/*
 * Maps ButtonAction to and from a JSON object with Moshi's streaming API. type and action are read
 * with one shared non-null string adapter and must both be present. destination goes through a
 * nullable string adapter and can be missing or null. Unknown keys are skipped. Writing always
 * passes the three fields in order, destination included.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ButtonActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonAction>() {
    private val options = JsonReader.Options.of("type", "action", "destination")

    /**
     * The same adapter serves both type and action, since both are required strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * Unlike stringAdapter, a JSON null here becomes a Kotlin null instead of an error.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "destination")

    override fun fromJson(reader: JsonReader): ButtonAction {
        var type: String? = null
        var action: String? = null
        var destination: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }

                1 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "action",
                        "action",
                        reader
                    )
                }

                2 -> {
                    // No null check here, so a JSON null and an absent key both leave destination
                    // null.
                    destination = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only type and action are checked for absence; destination passes through as it is.
        return ButtonAction(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            destination = destination
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; callers needing that must use nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ButtonAction?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("destination")
        // Called even when destination is null; whether a null entry appears in the output is up
        // to the writer's null-serialisation setting.
        nullableStringAdapter.toJson(writer, value.destination)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButtonAction)"
}
