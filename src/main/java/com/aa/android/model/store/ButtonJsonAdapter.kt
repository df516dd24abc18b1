/*
 * Converts Button objects to and from JSON objects with the keys style, title and action. String
 * values go through one shared String adapter, and the action goes through a ButtonAction adapter
 * from the same Moshi instance. Reading collects the keys into locals and builds the Button only
 * after the whole object is consumed. Writing emits all three keys in a fixed order.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<Button>() {

    /**
     * selectName returns the index of a name in this list, so the order here must match the when
     * branches 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("style", "title", "action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "style")

    private val buttonActionAdapter: JsonAdapter<ButtonAction> = moshi.adapter(ButtonAction::class.java, emptySet(), "action")

    override fun toString(): String = "GeneratedJsonAdapter(Button)"

    override fun fromJson(reader: JsonReader): Button {
        var style: String? = null
        var title: String? = null
        var action: ButtonAction? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a JSON null throws at once instead
            // of waiting for the missing-property check.
            when (reader.selectName(options)) {
                0 -> style = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> action = buttonActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here, after endObject, and the error names the first missing
        // one in the order style, title, action.
        return Button(
                style = style ?: throw Util.missingProperty("style", "style", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Button?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        value!!
        writer.beginObject()
        writer.name("style")
        stringAdapter.toJson(writer, value.style)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("action")
        buttonActionAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
