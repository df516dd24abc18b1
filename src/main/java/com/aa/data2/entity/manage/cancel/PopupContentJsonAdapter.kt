/*
 * Reads and writes PopupContent JSON through a name table and per-field adapters taken from Moshi.
 * title, message and dismissButton are required, and button may be null or absent. Values are
 * collected into locals while the object is read and checked once it closes. toJson writes all
 * four keys in table order.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PopupContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupContent>() {

    /**
     * Index order gives the selectName cases: title 0, message 1, button 2, dismissButton 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message", 
        "button", "dismissButton")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, 
        emptySet(), "title")

    /**
     * button and dismissButton share the ButtonContent type, but they use separate adapters so
     * that only button accepts null.
     */
    private val nullableButtonContentAdapter: JsonAdapter<ButtonContent?> = 
        moshi.adapter(ButtonContent::class.java, emptySet(), "button")

    private val buttonContentAdapter: JsonAdapter<ButtonContent> = 
        moshi.adapter(ButtonContent::class.java, emptySet(), "dismissButton")

    override fun fromJson(reader: JsonReader): PopupContent {
        var title: String? = null
        var message: String? = null
        var button: ButtonContent? = null
        var dismissButton: ButtonContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title and message both go through stringAdapter, and a JSON null in either
                    // is rejected at once.
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    // button stays null when the key is missing or holds JSON null.
                    button = nullableButtonContentAdapter.fromJson(reader)
                }
                3 -> {
                    // dismissButton is required, so an explicit null fails here and a missing key
                    // fails after the loop.
                    dismissButton = buttonContentAdapter.fromJson(reader)
                    if (dismissButton == null) {
                        throw Util.unexpectedNull("dismissButton", "dismissButton", 
                            reader)
                    }
                }
                -1 -> {
                    // Unrecognised keys are skipped whole, value included. Where the -1 case sits
                    // in the when has no effect on the result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three required fields still unset now throws missingProperty, which names the
        // absent key.
        return PopupContent(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            button = button,
            dismissButton = dismissButton ?: throw Util.missingProperty("dismissButton", 
                "dismissButton", reader)
        )
    }

    /**
     * Passing a null PopupContent throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PopupContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("button")
        // A null button goes to its adapter as null, and the writer's null setting decides whether
        // the key is kept.
        nullableButtonContentAdapter.toJson(writer, value_.button)
        writer.name("dismissButton")
        buttonContentAdapter.toJson(writer, value_.dismissButton)
        writer.endObject()
    }

    /**
     * The built text is 34 characters, inside the 36 reserved.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PopupContent").append(')')
    }
}
