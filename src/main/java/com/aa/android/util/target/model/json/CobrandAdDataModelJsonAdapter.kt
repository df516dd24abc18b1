/*
 * Reads and writes CobrandAdDataModel as a six-key JSON object and delegates each value to a Moshi
 * adapter for its type. fromJson matches keys against a fixed options table and records the keys
 * it saw in a bitmask. If every key was seen, it calls the plain constructor. Otherwise it uses a
 * cached reflective constructor that fills in the declared defaults. toJson always writes all six
 * keys in the same order, so defaults are written too.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CobrandAdDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CobrandAdDataModel>() {

    /**
     * The key order here fixes the indices that selectName returns and that the when branches in
     * fromJson match, so reordering it would route values to the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("isDefault", "title", "body", "footer", "image", "destination")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDefault")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val cobrandAdImageAdapter: JsonAdapter<CobrandAdImage> =
        moshi.adapter(CobrandAdImage::class.java, emptySet(), "image")

    private val cobrandAdAndroidDestinationAdapter: JsonAdapter<CobrandAdAndroidDestination> =
        moshi.adapter(CobrandAdAndroidDestination::class.java, emptySet(), "destination")

    @Volatile
    private var constructorRef: Constructor<CobrandAdDataModel>? = null

    override fun fromJson(reader: JsonReader): CobrandAdDataModel {
        // This is only a placeholder. If isDefault is absent, its mask bit stays set, so the
        // constructor applies the declared default true rather than this false.
        var isDefault = false
        var title: String? = null
        var body: String? = null
        var footer: String? = null
        var image: CobrandAdImage? = null
        var destination: CobrandAdAndroidDestination? = null

        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // For a key outside the table, selectName returns -1, and the name and its value are
            // skipped so unknown fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under a present key throws instead of falling back to the
                    // default, because only a missing key gets the default.
                    isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDefault",
                        "isDefault",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "body",
                        "body",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    footer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "footer",
                        "footer",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    image = cobrandAdImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image",
                        "image",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    destination = cobrandAdAndroidDestinationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("destination", "destination", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor, otherwise the defaults constructor
        return if (mask0 == 0xffffffc0.toInt()) {
            // This branch is reached only if every variable was assigned in the loop, so none of
            // these casts can meet null.
            CobrandAdDataModel(
                isDefault,
                title as String,
                body as String,
                footer as String,
                image as CobrandAdImage,
                destination as CobrandAdAndroidDestination
            )
        } else {
            // This constructor takes the six values plus the mask and a marker, and each set bit
            // tells it to ignore the passed value and use the declared default.
            val localConstructor: Constructor<CobrandAdDataModel> =
                constructorRef ?: CobrandAdDataModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, CobrandAdImage::class.java,
                    CobrandAdAndroidDestination::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // For example, if only title and body appear, mask0 becomes 0xfffffff9. Bits 0x1, 0x8,
            // 0x10 and 0x20 stay set, so isDefault becomes true, and footer, image and destination
            // take their defaults.
            localConstructor.newInstance(
                isDefault,
                title,
                body,
                footer,
                image,
                destination,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CobrandAdDataModel?) {
        // Nulls are refused here rather than written as JSON null, so a nullable value needs a
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("footer")
        stringAdapter.toJson(writer, value_.footer)
        writer.name("image")
        cobrandAdImageAdapter.toJson(writer, value_.image)
        writer.name("destination")
        cobrandAdAndroidDestinationAdapter.toJson(writer, value_.destination)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CobrandAdDataModel").append(')')
    }
}
