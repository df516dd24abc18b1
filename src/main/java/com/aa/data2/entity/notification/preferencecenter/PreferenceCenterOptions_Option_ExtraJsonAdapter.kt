/*
 * Converts JSON objects to and from PreferenceCenterOptions.Option.Extra, whose three string
 * properties actionType, content and url are all required. fromJson matches each key against a
 * prebuilt options table and reads every value through one shared string adapter. It builds the
 * object only after the closing brace, once it can tell which keys never appeared. toJson writes
 * the same three keys in a fixed order.
 */
package com.aa.data2.entity.notification.preferencecenter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreferenceCenterOptions_Option_ExtraJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferenceCenterOptions.Option.Extra>() {
    /**
     * The order of names here sets the indexes 0, 1 and 2 that selectName returns in fromJson, so
     * any reordering must be mirrored in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actionType", "content", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "actionType")

    override fun fromJson(reader: JsonReader): PreferenceCenterOptions.Option.Extra {
        reader.beginObject()
        var actionType: String? = null
        var content: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value. An unknown key yields -1
            // and is skipped together with its value.
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails at once with unexpectedNull, while a key that never
                // appears is caught after endObject by missingProperty.
                0 -> actionType = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("actionType", "actionType", reader)
                1 -> content = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("content", "content", reader)
                2 -> url = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreferenceCenterOptions.Option.Extra(
            actionType = actionType ?: throw Util.missingProperty("actionType", "actionType",
                reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PreferenceCenterOptions.Option.Extra?) {
        // Null values are rejected here, so callers that need to write nulls must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionType")
        this.stringAdapter.toJson(writer, value.actionType)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreferenceCenterOptions.Option.Extra)"
}
