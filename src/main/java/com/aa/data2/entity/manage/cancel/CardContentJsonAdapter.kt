/*
 * Reads and writes CardContent as a JSON object with Moshi, sending both strings through one
 * nullable String adapter and the buttons through a List<ButtonContent> adapter. Every field is
 * nullable, so fromJson never fails on a missing or null key and simply keeps whatever it finds.
 * Unknown keys are skipped. toJson writes all three keys every time.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CardContentJsonAdapter(moshi: Moshi) : JsonAdapter<CardContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "buttons")

    /**
     * This one adapter serves both title and message, even though it was looked up under the
     * "title" name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Types.newParameterizedType builds the List<ButtonContent> type, so Moshi returns a list
     * adapter that decodes each element as ButtonContent rather than as a raw List.
     */
    private val nullableListOfButtonContentAdapter: JsonAdapter<List<ButtonContent>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ButtonContent::class.java), emptySet(), "buttons")

    override fun fromJson(reader: JsonReader): CardContent {
        var title: String? = null
        var message: String? = null
        var buttons: List<ButtonContent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                // A duplicate key overwrites the earlier value, so the last occurrence wins.
                2 -> buttons = nullableListOfButtonContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardContent(
                title = title,
                message = message,
                buttons = buttons
        )
    }

    /**
     * Keys are written in the order title, message, buttons, and a null field is written as JSON
     * null instead of being left out.
     */
    override fun toJson(writer: JsonWriter, value_: CardContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("buttons")
        nullableListOfButtonContentAdapter.toJson(writer, value_.buttons)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CardContent)"
    }
}
