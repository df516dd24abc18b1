/*
 * Reads and writes an ItemDetail as a JSON object with the required string keys type, title and
 * message. fromJson fills one local per key as names arrive, skips unrecognised keys, and builds
 * the ItemDetail once the object ends. toJson writes the three keys back in a fixed order.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class ItemDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ItemDetail>() {

    private val options = JsonReader.Options.of("type", "title", "message")

    /**
     * This single adapter serves all three fields, which share the String type and carry no
     * qualifiers. The "type" name passed here does not tie it to that field.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): ItemDetail {
        var type: String? = null
        var title: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the Options order of type, title, message, so for
            // {"message":"m","type":"t","title":"x"} the branches run 2, 0, 1.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"t","title":"x"} completes the loop, then throws here naming message.
        return ItemDetail(type ?: throw Util.missingProperty("type", "type", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                message ?: throw Util.missingProperty("message", "message", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ItemDetail?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ItemDetail)"
}
