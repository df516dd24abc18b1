package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Converts CobrandImage to and from a JSON object with the keys "url", "pointSize" and
 * "placeholderColor". fromJson parses the url with a String adapter and the other two values with
 * adapters Moshi supplies for their types, and it skips unknown keys. Each key read clears its own
 * bit in a mask: bit 0 for url, bit 1 for pointSize and bit 2 for placeholderColor. With all three
 * present, the primary constructor is used. Otherwise the cached default-argument constructor
 * receives the mask and fills the missing properties with class defaults. toJson writes all three
 * keys in that order.
 */
class CobrandImageJsonAdapter(moshi: Moshi) : JsonAdapter<CobrandImage>() {
    /**
     * The option indices 0, 1 and 2 map to the when branches below, so reordering these names
     * means reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "pointSize",
        "placeholderColor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val cobrandImagePointSizeAdapter: JsonAdapter<CobrandImagePointSize> =
        moshi.adapter(CobrandImagePointSize::class.java, emptySet(), "pointSize")

    private val cobrandImagePlaceholderColorAdapter: JsonAdapter<CobrandImagePlaceholderColor> =
        moshi.adapter(CobrandImagePlaceholderColor::class.java, emptySet(), "placeholderColor")

    @Volatile
    private var constructorRef: Constructor<CobrandImage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CobrandImage)"

    override fun fromJson(reader: JsonReader): CobrandImage {
        var url: String? = null
        var pointSize: CobrandImagePointSize? = null
        var placeholderColor: CobrandImagePlaceholderColor? = null
        // Each bit is cleared once its property has been read; set bits fall back to defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // A JSON null here fails with both the Kotlin property name and the JSON key,
                    // instead of falling back to the default.
                    pointSize = cobrandImagePointSizeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pointSize", "pointSize", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    placeholderColor = cobrandImagePlaceholderColorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("placeholderColor", "placeholderColor", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing all three bits gives 0xFFFFFFF8. If placeholderColor is missing, the mask is
        // 0xFFFFFFFC, bit 2 stays set, and the default-argument constructor supplies that value.
        if (mask == 0xFFFFFFF8.toInt()) {
            return CobrandImage(
                url = url!!,
                pointSize = pointSize!!,
                placeholderColor = placeholderColor!!
            )
        }
        var localConstructor: Constructor<CobrandImage>? = constructorRef
        if (localConstructor == null) {
            localConstructor = CobrandImage::class.java
                .getDeclaredConstructor(String::class.java, CobrandImagePointSize::class.java,
                    CobrandImagePlaceholderColor::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Unread locals are still null here, and the constructor ignores them for every property
        // whose mask bit remains set.
        return localConstructor.newInstance(url, pointSize, placeholderColor, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CobrandImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("pointSize")
        cobrandImagePointSizeAdapter.toJson(writer, value_.pointSize)
        writer.name("placeholderColor")
        cobrandImagePlaceholderColorAdapter.toJson(writer, value_.placeholderColor)
        writer.endObject()
    }
}
