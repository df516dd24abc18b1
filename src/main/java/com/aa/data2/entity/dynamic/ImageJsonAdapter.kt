/*
 * Converts a JSON object with a "themes" array to an Image and back, passing each array element to
 * the adapter Moshi resolves for ImageTheme. Reading skips unknown names and fails if themes is
 * null or absent. Writing always emits exactly one themes entry.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("themes")

    /**
     * The "imageThemes" argument only labels this adapter in Moshi error messages.
     */
    private val listOfImageThemeAdapter: JsonAdapter<List<ImageTheme>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ImageTheme::class.java),
            emptySet(),
            "imageThemes",
        )

    override fun fromJson(reader: JsonReader): Image {
        var imageThemes: List<ImageTheme>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated themes key overwrites the earlier list, so the last one wins.
            when (reader.selectName(options)) {
                0 ->
                    imageThemes =
                        listOfImageThemeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "imageThemes",
                            "themes",
                            reader,
                        )

                -1 -> {
                    // The name and its value are both consumed so the reader stays on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A null themes value already threw above, so a null here means the key never appeared;
        // for example, {} fails with a missing-property error.
        return Image(
            imageThemes = imageThemes ?: throw Util.missingProperty("imageThemes", "themes", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Image?,
    ) {
        // A null Image is rejected rather than written as JSON null; wrap the adapter with
        // nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("themes")
        listOfImageThemeAdapter.toJson(writer, value.imageThemes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Image)"
}
