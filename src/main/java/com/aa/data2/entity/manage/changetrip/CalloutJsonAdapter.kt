/*
 * Converts Callout to and from a JSON object of six strings. Reading matches each name against
 * options by index, stores its value in a local, and skips unknown names along with their values.
 * The Callout is built only after the object closes. A JSON null fails at once, but a missing key
 * fails only at construction. Writing emits the six fields through the one shared string adapter.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalloutJsonAdapter(moshi: Moshi) : JsonAdapter<Callout>() {
    /**
     * Indices 0 to 5 of these names are the cases matched in fromJson, so reordering this list
     * means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "actionLabel", "actionTitle", "actionUrl", "message", "title", "type")
    /**
     * One non-null string adapter serves all six fields; the last argument only names a property
     * for error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(),
            "actionLabel")
    override fun toString(): String = "GeneratedJsonAdapter(Callout)"
    override fun fromJson(reader: JsonReader): Callout {
        var actionLabel: String? = null
        var actionTitle: String? = null
        var actionUrl: String? = null
        var message: String? = null
        var title: String? = null
        var type: String? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one without error.
        while (reader.hasNext()) {
            // selectName returns the position of a known name in options, or -1 otherwise; for
            // example, a "title" key gives 4.
            when (reader.selectName(options)) {
                0 -> {
                    actionLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionLabel", "actionLabel", reader)
                }
                1 -> {
                    actionTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionTitle", "actionTitle", reader)
                }
                2 -> {
                    actionUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionUrl", "actionUrl", reader)
                }
                3 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared. The checks run in parameter
        // order, so if actionLabel and type are both absent, the error names actionLabel.
        return Callout(
                actionLabel = actionLabel ?: throw Util.missingProperty("actionLabel",
                    "actionLabel", reader),
                actionTitle = actionTitle ?: throw Util.missingProperty("actionTitle",
                    "actionTitle", reader),
                actionUrl = actionUrl ?: throw Util.missingProperty("actionUrl",
                    "actionUrl", reader),
                message = message ?: throw Util.missingProperty("message",
                    "message", reader),
                title = title ?: throw Util.missingProperty("title",
                    "title", reader),
                type = type ?: throw Util.missingProperty("type",
                    "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Callout?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Fields are always written in declaration order, whatever order they were read in.
        writer.name("actionLabel")
        stringAdapter.toJson(writer, value.actionLabel)
        writer.name("actionTitle")
        stringAdapter.toJson(writer, value.actionTitle)
        writer.name("actionUrl")
        stringAdapter.toJson(writer, value.actionUrl)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
