/*
 * Maps UnassociatedProduct to and from a JSON object with three required keys: type, title and
 * canEdit. It follows the same layout as the trip summary product adapter without the message
 * field. A message key in the input therefore falls into the skip branch and is discarded.
 * fromJson gathers values into nullable locals and builds the object after the closing brace, and
 * toJson writes the keys in the same fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UnassociatedProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnassociatedProduct>() {
    /**
     * Indices 0 to 2 follow this order and drive the when branches below; a name outside the list
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "title", "canEdit",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "canEdit")

    override fun fromJson(reader: JsonReader): UnassociatedProduct {
        // Null here means the key has not been seen yet. A key may repeat, and the last value read
        // wins.
        var type: String? = null
        var title: String? = null
        var canEdit: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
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
        reader.endObject()
        // For example, {"type":"seat","canEdit":false} reaches this point with title still null
        // and throws a missing-property error naming title.
        return UnassociatedProduct(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            canEdit = canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnassociatedProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("canEdit")
        // canEdit is written as a bare JSON true or false, never as a quoted string.
        booleanAdapter.toJson(writer, value_.canEdit)
        writer.endObject()
    }

    /**
     * The capacity only presizes the builder; the result names the target type for debugging.
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("UnassociatedProduct").append(')')
        }
}
