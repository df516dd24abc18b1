/*
 * Converts JSON objects to and from ReviewAndPayError through Moshi, using the keys title, message
 * and buttons. The name options and child adapters are built once from the given Moshi instance.
 * fromJson gathers each field into a local while scanning the object and builds the result only
 * after the object closes; toJson writes the fields back in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.aa.data2.entity.store.network2.Button
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class ReviewAndPayErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReviewAndPayError>() {

    /**
     * The indexes 0, 1 and 2 of these names match the branches in fromJson, so reordering one
     * requires reordering the other.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "message", "buttons")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfButtonAdapter: JsonAdapter<List<Button>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Button::class.java),
            emptySet(), "buttons"
        )

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): ReviewAndPayError {
        // Each local stays null until its key is read, and a key that appears twice keeps its last
        // value.
        var title: String? = null
        var message: String? = null
        var buttons: List<Button>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> buttons = listOfButtonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buttons", "buttons", reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value, and unknown keys are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent throws here, while a key that is present with a JSON null has
        // already thrown above.
        return ReviewAndPayError(
            title ?: throw Util.missingProperty("title", "title", reader),
            message ?: throw Util.missingProperty("message", "message", reader),
            buttons ?: throw Util.missingProperty("buttons", "buttons", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReviewAndPayError?,
    ) {
        // A null value throws NullPointerException, so callers that need nulls wrap this adapter
        // with nullSafe().
        val value = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("buttons")
        listOfButtonAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReviewAndPayError)"
}
