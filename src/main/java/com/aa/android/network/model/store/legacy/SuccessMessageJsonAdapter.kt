/*
 * Converts SuccessMessage to and from a JSON object whose three string members are all required.
 * fromJson matches names through the options table and reads each value with one shared String
 * delegate. It fails as soon as a member holds null, and after the object closes it fails again
 * for any member that never appeared. toJson writes the three members in a fixed order and rejects
 * a null message object.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class SuccessMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SuccessMessage>() {
    /**
     * Index order here (costDescription 0, message 1, title 2) is what the when branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "costDescription",
        "message",
        "title"
    )

    /**
     * Although typed as String, this delegate can still yield null for a JSON null, hence the
     * check after each read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "costDescription"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SuccessMessage {
        reader.beginObject()
        // Locals are nullable so that a member never seen can be detected after the loop.
        var costDescription: String? = null
        var message: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    costDescription = stringAdapter.fromJson(reader)
                    // This catches a member that is present but null. For example,
                    // {"costDescription": null} fails here, even if title is also missing.
                    if (costDescription == null) {
                        throw Util.unexpectedNull(
                            "costDescription",
                            "costDescription",
                            reader
                        )
                    }
                    continue
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    continue
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    continue
                }
            }
        }
        reader.endObject()
        // These checks cover members never seen. They run in field order, so an object lacking
        // both message and title reports message.
        if (costDescription == null) {
            throw Util.missingProperty("costDescription", "costDescription", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        return SuccessMessage(
            costDescription,
            message,
            title
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SuccessMessage?) {
        // A null value is rejected outright; callers needing null output must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("costDescription")
        stringAdapter.toJson(writer, value_.costDescription)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuccessMessage)"
}
