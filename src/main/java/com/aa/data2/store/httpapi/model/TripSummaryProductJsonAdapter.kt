/*
 * Converts TripSummaryProduct values to and from JSON objects with the keys type, title, message
 * and canEdit, using a Moshi instance supplied to the constructor. The constructor resolves one
 * delegate adapter per value kind a single time, and fromJson and toJson reuse those delegates on
 * every call. Reading collects each field into a local nullable variable and builds the object
 * only after the closing brace. Writing emits all four keys in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TripSummaryProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TripSummaryProduct>() {
    /**
     * The index of each name here must match the when branches in fromJson: type is 0 and canEdit
     * is 3. Reordering the names without reordering the branches would assign values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "title", "message", "canEdit",
    )

    /**
     * Shared by type and title, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "canEdit")

    override fun fromJson(reader: JsonReader): TripSummaryProduct {
        // A local that is still null after the loop means its key never appeared. For message, it
        // can also mean the key held an explicit null.
        var type: String? = null
        var title: String? = null
        var message: String? = null
        var canEdit: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for type fails here at once, reporting the field and the
                    // reader's path, before the missing-field check runs.
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    // message is the only optional field. A repeated key, here or in any branch,
                    // overwrites the earlier value, so the last occurrence wins.
                    message = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    canEdit = booleanAdapter.fromJson(reader)
                    if (canEdit == null) {
                        throw Util.unexpectedNull("canEdit", "canEdit", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is consumed. For example,
        // {"type":"x","canEdit":true} gets this far and then throws a missing-property error for
        // title.
        reader.endObject()
        return TripSummaryProduct(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message,
            canEdit = canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TripSummaryProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        // A null message reaches the writer as nullValue. The key therefore appears as null only
        // when the writer serializes nulls; otherwise the key is dropped.
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("canEdit")
        booleanAdapter.toJson(writer, value_.canEdit)
        writer.endObject()
    }

    /**
     * The capacity argument only presizes the builder; the text names the adapter's target type
     * for logs.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("TripSummaryProduct").append(')')
        }
}
