/*
 * Converts CollapsibleSectionItem to and from JSON with Moshi, mapping the JSON name "itemName" to
 * label and keeping value, style and indent as they are. fromJson reads names in any order. It
 * decodes the strings through one shared String adapter and indent through a primitive boolean
 * adapter, and mask0 tracks which of the four properties appeared. With all four present it calls
 * the constructor directly; otherwise it uses the reflected default-arguments constructor, cached
 * in constructorRef, so missing keys take the class's empty-string and false defaults. toJson
 * always writes all four names.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollapsibleSectionItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollapsibleSectionItem>() {
    /**
     * Index i here is both the selectName result and the mask bit 1 shl i, so itemName is bit 0
     * and indent is bit 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "itemName",
            "value",
            "style",
            "indent",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "label",
        )

    /**
     * Requested for the primitive boolean type, matching the Boolean constructor parameter of
     * indent.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "indent",
        )

    @Volatile
    private var constructorRef: Constructor<CollapsibleSectionItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CollapsibleSectionItem)"

    override fun fromJson(reader: JsonReader): CollapsibleSectionItem {
        var label: String? = null
        var value: String? = null
        var style: String? = null
        // Starts as false, not null. On the fallback path this value goes into a primitive boolean
        // slot, and reflection cannot pass null there even when bit 3 tells the constructor to use
        // the default.
        var indent: Boolean? = false
        // -1 sets every bit; reading label, value, style and indent clears bits 0 to 3
        // respectively.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }

                0 -> {
                    // A JSON null for any of these keys throws rather than falling back to the
                    // default, so omitting a key and sending null behave differently.
                    label =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "label",
                                "itemName",
                                reader,
                            )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    value =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "value__",
                                "value",
                                reader,
                            )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    style =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "style",
                                "style",
                                reader,
                            )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    indent =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "indent",
                                "indent",
                                reader,
                            )
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared. Example: {"itemName":"Fee","value":"5"} leaves bits
        // 2 and 3 set, so mask0 = -16 | 4 | 8 = -4. The fallback below then gives style "" and
        // indent false.
        if (mask0 == -16) {
            // All parameters observed
            return CollapsibleSectionItem(
                label = label!!,
                value = value!!,
                style = style!!,
                indent = indent!!,
            )
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The synthetic constructor's signature is the four properties plus an int mask and a
            // marker type. Any change to the class's parameters must be mirrored here, or
            // getDeclaredConstructor throws NoSuchMethodException.
            localConstructor =
                CollapsibleSectionItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            constructorRef = localConstructor
        }
        return localConstructor
            .newInstance(
                label,
                value,
                style,
                indent,
                mask0,
                null,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CollapsibleSectionItem?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Names are written with the same spelling fromJson accepts, so label goes out as
        // "itemName" and this adapter can read the output back.
        writer.beginObject()
        writer.name("itemName")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.name("indent")
        booleanAdapter.toJson(writer, value_.indent)
        writer.endObject()
    }
}
