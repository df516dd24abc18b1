/*
 * Reads and writes ImageTheme as a JSON object with the themeName, url and alt string keys. One
 * String adapter from Moshi converts all three values. Reading collects each field into a nullable
 * local, then builds the ImageTheme only once every field is present. Unknown keys are skipped,
 * and a null or missing field throws. Writing emits all three keys in a fixed order.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageThemeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageTheme>() {
    /**
     * selectName returns 0, 1 or 2 for themeName, url and alt, in that order, and -1 for any other
     * name; the when branches depend on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("themeName", "url", "alt")

    /**
     * One String adapter serves all three fields; "name" only labels it in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ImageTheme {
        var name: String? = null
        var url: String? = null
        var altUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "themeName",
                            reader,
                        )

                1 ->
                    url =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "url",
                            "url",
                            reader,
                        )

                2 ->
                    altUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "altUrl",
                            "alt",
                            reader,
                        )

                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing fields are checked in order name, url, altUrl, so {"url":"a"} reports themeName
        // as missing even though alt is also absent.
        return ImageTheme(
            name = name ?: throw Util.missingProperty("name", "themeName", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            altUrl = altUrl ?: throw Util.missingProperty("altUrl", "alt", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ImageTheme?,
    ) {
        // Null is rejected here instead of being written; nullSafe() is the way to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The output key order stays the same no matter what order the input used.
        writer.beginObject()
        writer.name("themeName")
        stringAdapter.toJson(writer, value.name)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("alt")
        stringAdapter.toJson(writer, value.altUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImageTheme)"
}
