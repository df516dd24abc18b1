/*
 * Converts `ServerActionTravelRestrictionRequestObject` to and from JSON with Moshi. It matches
 * the two JSON names by index and delegates each value to a String or `Slice` adapter. Reading
 * rejects an explicit null or a missing field for either property and skips unknown names. Writing
 * emits both fields in fixed order.
 */
package com.aa.data2.serveraction.model

import com.aa.data2.entity.readytotravelhub.request.Slice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ServerActionTravelRestrictionRequestObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServerActionTravelRestrictionRequestObject>() {
    /**
     * Index 0 is `recordLocator` and index 1 is `sliceInfo`, matching the branches in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recordLocator", "sliceInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "recordLocator")

    /**
     * "slice" is the Kotlin property name, while the JSON key is `sliceInfo`. Error messages
     * therefore report both.
     */
    private val sliceAdapter: JsonAdapter<Slice> = moshi.adapter(Slice::class.java, emptySet(), "slice")

    override fun toString(): String = "GeneratedJsonAdapter(ServerActionTravelRestrictionRequestObject)"

    override fun fromJson(reader: JsonReader): ServerActionTravelRestrictionRequestObject {
        var recordLocator: String? = null
        var slice: Slice? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                // Error helpers take the property name first and the JSON name second, here
                // "slice" and "sliceInfo".
                1 -> slice = sliceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slice", "sliceInfo", reader)
                -1 -> {
                    // Unrecognized names and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required with no defaults, so a missing one throws `missingProperty`
        // before the object is built.
        return ServerActionTravelRestrictionRequestObject(
            recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
            slice ?: throw Util.missingProperty("slice", "sliceInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServerActionTravelRestrictionRequestObject?) {
        // A null value fails at once with this message rather than being written as JSON null.
        val value_ = Objects.requireNonNull<ServerActionTravelRestrictionRequestObject>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("sliceInfo")
        sliceAdapter.toJson(writer, value_.slice)
        writer.endObject()
    }
}
