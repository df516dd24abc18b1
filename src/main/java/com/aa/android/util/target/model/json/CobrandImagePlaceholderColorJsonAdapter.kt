/*
 * Reads and writes CobrandImagePlaceholderColor as a JSON object for Moshi. fromJson matches each
 * name against options, parses its value with the shared stringAdapter and clears that field's bit
 * in mask0. Once the object ends, the mask picks the constructor: the plain one when both fields
 * were read, or else the defaults constructor, which is looked up once and kept in constructorRef.
 * toJson writes both fields in a fixed order.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CobrandImagePlaceholderColorJsonAdapter(moshi: Moshi) : JsonAdapter<CobrandImagePlaceholderColor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "semanticColorName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The constructor is cached after the first reflective lookup; volatile makes the stored value
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CobrandImagePlaceholderColor>? = null

    override fun fromJson(reader: JsonReader): CobrandImagePlaceholderColor {
        var type: String? = null
        var semanticColorName: String? = null
        // Every bit is set at the start: bit 0 tracks type and bit 1 tracks semanticColorName, and
        // a bit that is still set means that field takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws rather than falling back to the default, and a
                    // repeated name overwrites the earlier value.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    semanticColorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "semanticColorName",
                        "semanticColorName",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing both bits leaves -4 (0xfffffffc). Example: if only type is present, the mask is
        // -2, so the else branch runs and semanticColorName gets its empty default.
        return if (mask0 == 0xfffffffc.toInt()) {
            CobrandImagePlaceholderColor(
                type = type!!,
                semanticColorName = semanticColorName!!
            )
        } else {
            val localConstructor: Constructor<CobrandImagePlaceholderColor> = constructorRef
                ?: CobrandImagePlaceholderColor::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // arguments to replace with defaults.
            localConstructor.newInstance(
                type,
                semanticColorName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CobrandImagePlaceholderColor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("semanticColorName")
        stringAdapter.toJson(writer, value_.semanticColorName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CobrandImagePlaceholderColor)"
}
