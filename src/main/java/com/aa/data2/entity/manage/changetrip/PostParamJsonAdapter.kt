/*
 * Converts a PostParam to and from a JSON object with two string members, "key" and "value". Both
 * directions use one String adapter obtained from the Moshi instance passed to the constructor.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostParam>() {
    /**
     * The order of names sets the indexes that fromJson switches on: "key" gives 0 and "value"
     * gives 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    public override fun fromJson(reader: JsonReader): PostParam {
        var key: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null fails at once with a JsonDataException. A repeated name overwrites
                // the earlier value, so the last occurrence wins.
                0 -> key = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                    "key", reader)
                1 -> value_ = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A member that never appeared is reported only here, after the whole object has been
        // read.
        return PostParam(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PostParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        this.stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact output length: 21 for "GeneratedJsonAdapter(", 9 for
     * "PostParam" and 1 for ")".
     */
    public override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("PostParam").append(')') }
}
