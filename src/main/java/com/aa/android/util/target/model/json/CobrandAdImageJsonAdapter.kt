/*
 * Reads and writes CobrandAdImage JSON by handing each of its three fields to an adapter obtained
 * once from the Moshi instance passed in. fromJson walks the object's keys and clears one bit of a
 * mask for each key it sees. When all three keys appeared, it calls the primary constructor.
 * Otherwise it calls Kotlin's synthetic defaults constructor, which is looked up once by
 * reflection, cached, and fills in the missing fields. toJson writes all three names in a fixed
 * order.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class CobrandAdImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CobrandAdImage>() {
    /**
     * The key order here fixes the indices that selectName returns, and the when branches in
     * fromJson match on those indices. Reordering one without the other would assign values to the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "pointSize",
            "placeholderColor")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    private val cobrandImagePointSizeAdapter: JsonAdapter<CobrandImagePointSize> =
            moshi.adapter(CobrandImagePointSize::class.java, emptySet(), "pointSize")

    private val cobrandImagePlaceholderColorAdapter:
            JsonAdapter<CobrandImagePlaceholderColor> =
            moshi.adapter(CobrandImagePlaceholderColor::class.java, emptySet(),
            "placeholderColor")

    @Volatile
    private var constructorRef: Constructor<CobrandAdImage>? = null

    override fun fromJson(reader: JsonReader): CobrandAdImage {
        var url: String? = null
        var pointSize: CobrandImagePointSize? = null
        var placeholderColor: CobrandImagePlaceholderColor? = null
        // A set bit means the key was absent and the default should be used: bit 0 is url, bit 1
        // is pointSize and bit 2 is placeholderColor. Starting at -1 marks every field absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra JSON fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // url accepts an explicit JSON null, unlike the two object fields. A present
                    // null still clears bit 0, so the result keeps null instead of the default
                    // empty string.
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    pointSize = cobrandImagePointSizeAdapter.fromJson(reader)
                    if (pointSize == null) {
                        throw Util.unexpectedNull("pointSize", "pointSize", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    placeholderColor = cobrandImagePlaceholderColorAdapter.fromJson(reader)
                    if (placeholderColor == null) {
                        throw Util.unexpectedNull("placeholderColor", "placeholderColor",
                                reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, that is, every key was present. For
        // example, JSON with only url leaves mask 0xfffffffe, which does not match, so the
        // defaults path runs.
        return if (mask0 == 0xfffffff8.toInt()) {
            CobrandAdImage(
                url = url,
                pointSize = pointSize as CobrandImagePointSize,
                placeholderColor = placeholderColor as CobrandImagePlaceholderColor
            )
        } else {
            // The constructor's parameters are the three fields, then the mask as an int, then a
            // marker parameter. The marker is passed null and only tells this constructor apart
            // from the primary one.
            val localConstructor: Constructor<CobrandAdImage> = this.constructorRef ?:
                    CobrandAdImage::class.java.getDeclaredConstructor(String::class.java,
                CobrandImagePointSize::class.java, CobrandImagePlaceholderColor::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Fields whose bit is still set are passed as null here, and the constructor replaces
            // them with their declared defaults.
            localConstructor.newInstance(
                url,
                pointSize,
                placeholderColor,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CobrandAdImage?) {
        if (value_ == null) {
            // Only non-null values are handled; wrapping the adapter with nullSafe() writes JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("pointSize")
        cobrandImagePointSizeAdapter.toJson(writer, value_.pointSize)
        writer.name("placeholderColor")
        cobrandImagePlaceholderColorAdapter.toJson(writer, value_.placeholderColor)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("CobrandAdImage").append(')') }
}
