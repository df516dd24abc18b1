/*
 * Converts between a JSON object and ContentDetail, passing each field to an adapter obtained from
 * the Moshi instance at construction. Reading walks the object's keys once and stores each
 * recognized value in a nullable local. It builds the data class only after the closing brace, so
 * key order in the input does not matter. Writing emits the four keys in a fixed order.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ContentDetail>() {
    /**
     * The order of these names fixes the indexes that selectName returns and the when branches
     * rely on: 0 background, 1 title, 2 body, 3 actions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background", "title", "body", "actions")
    private val backgroundAdapter: JsonAdapter<Background> =
        moshi.adapter(Background::class.java, emptySet(), "background")
    /**
     * One String adapter serves both title and body.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfActionAdapter: JsonAdapter<List<Action>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Action::class.java), emptySet(), "actions")

    override fun fromJson(reader: JsonReader): ContentDetail {
        reader.beginObject()
        var background: Background? = null
        var title: String? = null
        var body: String? = null
        var actions: List<Action>? = null

        while (reader.hasNext()) {
            // Returns -1 for a key not listed in options; a repeated key simply overwrites the
            // value read earlier.
            val name = reader.selectName(options)
            when (name) {
                // An explicit JSON null fails here with unexpectedNull, which is reported
                // differently from the key being absent.
                0 -> background = backgroundAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("background", "background", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> body = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)
                3 -> actions = listOfActionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actions", "actions", reader)
                -1 -> {
                    // Both the unknown name and its value are skipped, so the reader is left at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key never seen leaves its local null and raises missingProperty. The arguments are
        // checked in the order written, so an object with only title and body fails on background
        // first.
        return ContentDetail(
            background = background ?: throw Util.missingProperty("background", "background", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentDetail?) {
        // Only non-null values are written; callers needing null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        backgroundAdapter.toJson(writer, value.background)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("actions")
        listOfActionAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentDetail)"
}
