/*
 * Converts SSRSelectionModal to and from JSON through Moshi, using adapters for String,
 * List<SSROption> and a nullable SSRButton. fromJson requires header and ssrOptions and throws if
 * either is null or absent, while button may be null or missing. toJson writes all three keys in a
 * fixed order.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SSRSelectionModalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SSRSelectionModal>() {

    /**
     * selectName returns 0, 1 or 2 for header, ssrOptions and button, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "ssrOptions",
            "button")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "header")

    private val listOfSSROptionAdapter: JsonAdapter<List<SSROption>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SSROption::class.java),
            emptySet(), "ssrOptions")

    /**
     * A null result from this adapter is kept rather than rejected, unlike the other two adapters.
     */
    private val nullableSSRButtonAdapter: JsonAdapter<SSRButton?> =
            moshi.adapter(SSRButton::class.java, emptySet(), "button")

    override fun fromJson(reader: JsonReader): SSRSelectionModal {
        var header: String? = null
        var ssrOptions: List<SSROption>? = null
        var button: SSRButton? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null header fails here instead of waiting for the missing-property check
                // after the loop.
                0 -> header = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("header_", "header", reader)
                1 -> ssrOptions = listOfSSROptionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ssrOptions", "ssrOptions", reader)
                // With no null check here, an explicit JSON null and an absent key both leave
                // button null.
                2 -> button = nullableSSRButtonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only header and ssrOptions are checked, so an object holding just those two keys yields
        // a model whose button is null.
        return SSRSelectionModal(
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            ssrOptions = ssrOptions ?: throw Util.missingProperty("ssrOptions", "ssrOptions",
                    reader),
            button = button
        )
    }

    override fun toJson(writer: JsonWriter, value_: SSRSelectionModal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("ssrOptions")
        listOfSSROptionAdapter.toJson(writer, value_.ssrOptions)
        writer.name("button")
        // button is passed even when null; the nullable adapter is given that value.
        nullableSSRButtonAdapter.toJson(writer, value_.button)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SSRSelectionModal").append(')') }
}
