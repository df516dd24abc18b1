/*
 * Converts CobrandBookingSummary to and from JSON, handing each of its seven fields to a Moshi
 * adapter created once in the constructor, with stringAdapter shared by title, body and footer.
 * fromJson records which keys appeared in a bitmask and rejects explicit null for the non-nullable
 * fields. When all seven keys are present it builds the object directly; otherwise it goes through
 * a cached reflective defaults constructor that fills in the missing fields. toJson writes every
 * field in declaration order.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class CobrandBookingSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CobrandBookingSummary>() {
    /**
     * Index n in this list is both the when branch in fromJson and bit n of the mask, so the three
     * must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isDefault", "title",
            "header", "body", "footer", "image", "destination")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isDefault")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * The nullable adapter lets a JSON null header through without an error.
     */
    private val nullableHeaderAdapter: JsonAdapter<Header?> = moshi.adapter(Header::class.java,
            emptySet(), "header")

    private val cobrandAdImageAdapter: JsonAdapter<CobrandAdImage> = moshi.adapter(CobrandAdImage::class.java,
            emptySet(), "image")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "destination")

    @Volatile
    private var constructorRef: Constructor<CobrandBookingSummary>? = null

    override fun fromJson(reader: JsonReader): CobrandBookingSummary {
        // Starts at false rather than null. If the key never appears, bit 0 stays set and the
        // defaults constructor replaces this false with the declared true.
        var isDefault: Boolean? = false
        var title: String? = null
        var header: Header? = null
        var body: String? = null
        var footer: String? = null
        var image: CobrandAdImage? = null
        var destination: String? = null
        // Bits 0 to 6 track isDefault, title, header, body, footer, image and destination in that
        // order. Every bit starts set, meaning absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                    if (isDefault == null) {
                        // A present but null value for a non-nullable field fails with an error
                        // naming the field and its JSON path, rather than falling back to the
                        // default.
                        throw Util.unexpectedNull("isDefault", "isDefault", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // An explicit null is accepted and still clears bit 2, which matches the
                    // default of null.
                    header = nullableHeaderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    body = stringAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    footer = stringAdapter.fromJson(reader)
                    if (footer == null) {
                        throw Util.unexpectedNull("footer", "footer", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    image = cobrandAdImageAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    // An explicit null is kept, the same as for header.
                    destination = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means bits 0 to 6 are cleared. For example, JSON missing only destination
        // leaves mask 0xffffffc0, which does not match, so the defaults constructor supplies null.
        return if (mask0 == 0xffffff80.toInt()) {
            CobrandBookingSummary(
                isDefault = isDefault as Boolean,
                title = title as String,
                header = header,
                body = body as String,
                footer = footer as String,
                image = image as CobrandAdImage,
                destination = destination
            )
        } else {
            // The constructor's parameters are the seven fields in declaration order, then the int
            // mask, then a marker parameter. Boolean::class.java resolves to the primitive boolean
            // type here.
            val localConstructor: Constructor<CobrandBookingSummary> = this.constructorRef ?:
                    CobrandBookingSummary::class.java.getDeclaredConstructor(Boolean::class.java,
                String::class.java, Header::class.java, String::class.java, String::class.java,
                CobrandAdImage::class.java, String::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent fields arrive as null or false and are replaced by their defaults according
            // to the set bits. The trailing null fills the marker slot.
            localConstructor.newInstance(
                isDefault,
                title,
                header,
                body,
                footer,
                image,
                destination,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CobrandBookingSummary?) {
        // Non-null values only; nullSafe() handles null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("header")
        nullableHeaderAdapter.toJson(writer, value_.header)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("footer")
        stringAdapter.toJson(writer, value_.footer)
        writer.name("image")
        cobrandAdImageAdapter.toJson(writer, value_.image)
        writer.name("destination")
        nullableStringAdapter.toJson(writer, value_.destination)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("CobrandBookingSummary").append(')') }
}
