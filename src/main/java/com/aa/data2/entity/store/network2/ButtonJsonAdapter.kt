/*
 * Converts a Button to and from a JSON object with the keys style, title and action, with fromJson
 * and toJson handling the same three keys. Reading fills one nullable local per key in whatever
 * order the keys arrive, and builds the Button only after the object closes, so a missing key is
 * detected at the end rather than during the scan. Both delegate adapters are obtained once from
 * the Moshi instance at construction and reused on every call.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<Button>() {

    /**
     * Option indexes match the when branches in fromJson (0 style, 1 title, 2 action), so
     * reordering names here means reordering those branches.
     */
    private val options = JsonReader.Options.of("style", "title", "action")

    /**
     * One adapter serves both style and title, since both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "style")

    private val buttonActionAdapter: JsonAdapter<ButtonAction> =
            moshi.adapter(ButtonAction::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): Button {
        var style: String? = null
        var title: String? = null
        var action: ButtonAction? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given as JSON null fails here at once, while a repeated key just
                // overwrites the earlier value.
                0 -> style = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("style", "style", reader)
                1 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> action = buttonActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"style":"s","action":{}} ends the loop without title and throws here, naming
        // title.
        return Button(style ?: throw Util.missingProperty("style", "style", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                action ?: throw Util.missingProperty("action", "action", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Button?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("style")
        stringAdapter.toJson(writer, value.style)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("action")
        buttonActionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Button)"
}
