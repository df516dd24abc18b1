/*
 * Reads and writes MessagesContainer as a JSON object with one optional messages key, whose array
 * is handed to Moshi's adapter for List<Message>. Unknown keys are skipped, and a missing or null
 * messages key yields a container whose list is null.
 */
package com.aa.data2.entity.messages.maintenance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MessagesContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessagesContainer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("messages")

    /**
     * Built from a parameterized List<Message> type, so each element goes through whatever adapter
     * Moshi resolves for Message.
     */
    private val nullableListOfMessageAdapter: JsonAdapter<List<Message>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java),
            emptySet(), "messages")

    override fun fromJson(reader: JsonReader): MessagesContainer {
        var messages: List<Message>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> messages = nullableListOfMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessagesContainer(
                messages = messages
        )
    }

    override fun toJson(writer: JsonWriter, value: MessagesContainer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("messages")
        // A null list is not rejected here; it is passed to the list adapter as is.
        nullableListOfMessageAdapter.toJson(writer, value.messages)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MessagesContainer)"
    }
}
