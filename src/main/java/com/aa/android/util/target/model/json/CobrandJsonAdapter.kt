/*
 * Turns a JSON object into a Cobrand and back, reading and writing six fields through per-type
 * adapters obtained from the given Moshi. While reading, fromJson clears one bit of a mask for
 * each known field it sees and skips unknown names. The final mask decides how the object is
 * built. If all six fields were present, the regular constructor is called. Otherwise a second
 * constructor, found once by reflection and then cached, is called with the mask so the absent
 * properties take their declared defaults. toJson always writes all six fields in one fixed order.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CobrandJsonAdapter(moshi: Moshi) : JsonAdapter<Cobrand>() {
    /**
     * Option indexes 0 to 5 match the branches in fromJson and the mask bits 1, 2, 4, 8, 16 and
     * 32; the order here must not change without changing both.
     */
    private val options = JsonReader.Options.of(
        "isDefault", "title", "body", "footer", "image", "destination"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDefault")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val cobrandImageAdapter: JsonAdapter<CobrandImage> = moshi.adapter(CobrandImage::class.java, emptySet(), "image")
    private val cobrandImageDestinationAdapter: JsonAdapter<CobrandImageDestination> = moshi.adapter(CobrandImageDestination::class.java, emptySet(), "destination")

    @Volatile
    private var constructorRef: Constructor<Cobrand>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Cobrand").append(')')
    }

    override fun fromJson(reader: JsonReader): Cobrand {
        reader.beginObject()

        var isDefault = false
        var title: String? = null
        var body: String? = null
        var footer: String? = null
        var image: CobrandImage? = null
        var destination: CobrandImageDestination? = null
        // Starts with every bit set; each field read clears its own bit, so a set bit among the
        // low six marks a field that was absent.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any field is rejected rather than left to the default,
                    // because only a successful read clears the bit.
                    isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    footer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("footer", "footer", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    image = cobrandImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    destination = cobrandImageDestinationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination", "destination", reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Names not in options are skipped with their values, so extra JSON keys are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -64 is all bits set except the low six, meaning every field was read and the casts below
        // cannot meet null.
        return if (mask == -64) {
            Cobrand(
                isDefault = isDefault,
                title = title as String,
                body = body as String,
                footer = footer as String,
                image = image as CobrandImage,
                destination = destination as CobrandImageDestination
            )
        } else {
            // Example: if only title is absent, the mask is -1 with bits 1, 4, 8, 16 and 32
            // cleared, which gives -62; bit 2 stays set, so the constructor below uses the default
            // for title and ignores the null passed for it.
            val localConstructor = constructorRef ?: Cobrand::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                CobrandImage::class.java,
                CobrandImageDestination::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // The trailing null fills the marker parameter; the mask tells the constructor which
            // of the earlier arguments to replace with defaults.
            localConstructor.newInstance(
                isDefault, title, body, footer, image, destination, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Cobrand?) {
        // Only non-null values are written here; null handling must come from a wrapping adapter.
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
        cobrandImageAdapter.toJson(writer, value_.image)
        writer.name("destination")
        cobrandImageDestinationAdapter.toJson(writer, value_.destination)
        writer.endObject()
    }
}
