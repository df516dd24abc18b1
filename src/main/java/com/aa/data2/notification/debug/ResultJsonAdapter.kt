/*
 * Converts between a Result and a JSON object whose only key is message_id, kept in the Kotlin
 * property messageId.
 */
package com.aa.data2.notification.debug

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("DEPRECATION")
class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.javaObjectType, emptySet(), "messageId")

    /**
     * Reads one object and skips every key other than message_id; if message_id repeats, its last
     * value is kept. A JSON null value fails at once, and an absent key fails after the object
     * closes. Both errors name messageId and message_id.
     */
    override fun fromJson(reader: JsonReader): Result {
        var messageId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "message_id", reader)
            }
        }
        reader.endObject()
        return messageId?.let { Result(messageId = it) } ?: throw Util.missingProperty("messageId", "message_id", reader)
    }

    override fun toJson(writer: JsonWriter, value_: Result?) {
        // A null Result is rejected with an exception; nullable values need nullSafe().
        val value: Result = Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.run {
            beginObject()
            name("message_id")
            stringAdapter.toJson(writer, value.messageId)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(Result)"
}
