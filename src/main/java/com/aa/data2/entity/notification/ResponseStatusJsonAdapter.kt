/*
 * Converts ResponseStatus to and from a JSON object with the keys code and message. Both keys go
 * through a String adapter from the Moshi instance. Only code is checked for null, so message may
 * be null or absent while code must be present and non-null.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ResponseStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseStatus>() {
    /**
     * Index order matters: selectName yields 0 for code and 1 for message, which matches the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("code", "message")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ResponseStatus {
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader)
                    // An explicit null code throws at once instead of waiting for the missing
                    // check below.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code",
                            reader)
                    }
                }
                // A null or absent message stays null, and a repeated key keeps its last value.
                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseStatus(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseStatus?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value!!.code)
        writer.name("message")
        // A null message is passed to the writer, whose serializeNulls setting decides whether it
        // appears.
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ResponseStatus" + ")"
    }
}
