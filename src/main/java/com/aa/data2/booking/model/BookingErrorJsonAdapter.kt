/*
 * Converts BookingError to and from a JSON object with five optional keys. One string adapter
 * serves the four text fields, and a parameterized adapter handles the "actions" list. fromJson
 * collects whichever keys appear, skips the rest, and passes the five values positionally to the
 * constructor, while toJson writes every key in a fixed order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BookingErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BookingError>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "type",
        "title",
        "message",
        "actions",
    )
    /**
     * Looked up under the "code" name but reused for type, title and message, since all four are
     * nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    /**
     * newParameterizedType describes List<Action> so Moshi can resolve an element adapter for
     * Action.
     */
    private val nullableListOfActionAdapter: JsonAdapter<List<Action>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Action::class.java,
            ),
            emptySet(),
            "actions",
        )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BookingError").append(')')
    }

    override fun fromJson(reader: JsonReader): BookingError {
        var code: String? = null
        var type: String? = null
        var title: String? = null
        var message: String? = null
        var actions: List<Action>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Cases follow the positions in options; missing keys stay null, a repeated key keeps
            // its last value, and unknown keys are skipped with their value.
            when (reader.selectName(this.options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)

                1 -> type = nullableStringAdapter.fromJson(reader)

                2 -> title = nullableStringAdapter.fromJson(reader)

                3 -> message = nullableStringAdapter.fromJson(reader)

                4 -> actions = nullableListOfActionAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so they must follow the constructor order: code, type, title,
        // message, actions.
        return BookingError(
            code,
            type,
            title,
            message,
            actions,
        )
    }

    override fun toJson(writer: JsonWriter, value: BookingError?) {
        // A null BookingError cannot be written directly; wrapping this adapter with nullSafe()
        // emits JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("actions")
        nullableListOfActionAdapter.toJson(writer, value.actions)
        writer.endObject()
    }
}
