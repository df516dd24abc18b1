/*
 * Converts CobrandImagePointSize to and from JSON for Moshi, reading both ints through one shared
 * intAdapter. fromJson records which names it saw by clearing bits in mask0. A complete object
 * goes to the plain constructor, and a partial one goes through the cached defaults constructor so
 * that the class's own defaults apply.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CobrandImagePointSizeJsonAdapter(moshi: Moshi) : JsonAdapter<CobrandImagePointSize>() {
    private val options: JsonReader.Options = JsonReader.Options.of("height", "width")

    /**
     * A single adapter serves both fields because both are Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

    @Volatile
    private var constructorRef: Constructor<CobrandImagePointSize>? = null

    override fun fromJson(reader: JsonReader): CobrandImagePointSize {
        // These start at 0 rather than null, so the reflective call can pass an int for an absent
        // field; that value is ignored because the field's mask bit stays set.
        var height: Int? = 0
        var width: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "height",
                        "height",
                        reader
                    )
                    // Bit 0 is height and bit 1 is width. A JSON null for either field throws
                    // before this line runs.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "width",
                        "width",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Example: JSON with only width clears bit 1, giving -3, not -4, so height comes from its
        // declared default through the else branch.
        return if (mask0 == 0xfffffffc.toInt()) {
            CobrandImagePointSize(
                height = height!!,
                width = width!!
            )
        } else {
            // The three primitive int parameter types are the two fields plus the mask; the boxed
            // values passed below are unboxed by reflection.
            val localConstructor: Constructor<CobrandImagePointSize> = constructorRef
                ?: CobrandImagePointSize::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                height,
                width,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected here; a nullSafe() wrapper handles writing JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: CobrandImagePointSize?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CobrandImagePointSize)"
}
