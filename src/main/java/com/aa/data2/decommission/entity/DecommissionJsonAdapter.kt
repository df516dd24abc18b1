/*
 * Converts between JSON and Decommission with Moshi. The key decommissioned is a required,
 * non-null Boolean. The key decommission is optional and is read as a nullable DecommissionContent
 * through an adapter from the supplied Moshi. fromJson records in mask0 whether the content key
 * appeared and uses this to choose between the primary constructor and Decommission's
 * default-argument constructor, which it finds by reflection and caches in constructorRef.
 */
package com.aa.data2.decommission.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DecommissionJsonAdapter(moshi: Moshi) :
    JsonAdapter<Decommission>() {
    private val options = JsonReader.Options.of(
        "decommissioned",
        "decommission"
    )
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "isDecommissioned"
    )
    private val nullableDecommissionContentAdapter = moshi.adapter<DecommissionContent?>(
        DecommissionContent::class.java,
        emptySet(),
        "content"
    )

    @Volatile
    private var constructorRef: Constructor<Decommission>? = null

    override fun fromJson(reader: JsonReader): Decommission {
        var isDecommissioned: Boolean? = null
        var content: DecommissionContent? = null
        // All bits start set; bit 1 (0x2) stands for the content parameter and is cleared when the
        // decommission key is read, even if its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isDecommissioned = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isDecommissioned",
                            "decommissioned",
                            reader
                        )
                }
                1 -> {
                    content = nullableDecommissionContentAdapter.fromJson(reader)
                    // For example, -1 and the inverse of 0x2 gives 0xFFFFFFFD, which is -3 as a
                    // signed Int.
                    mask0 = mask0 and (0x00000002.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional fields were present, so the primary constructor can be used directly
        if (mask0 == -3) {
            return Decommission(
                isDecommissioned = isDecommissioned ?: throw Util.missingProperty(
                    "isDecommissioned",
                    "decommissioned",
                    reader
                ),
                content = content
            )
        } else {
            // The decommission key was absent, so bit 1 is still set and tells this constructor to
            // use content's declared default instead of the null passed in.
            @Suppress("RedundantNullableReturnType")
            val localConstructorRef: Constructor<Decommission> =
                this.constructorRef ?: Decommission::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    DecommissionContent::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The arguments are isDecommissioned, content, the mask, and null for the
            // DefaultConstructorMarker; isDecommissioned is checked first so that a missing key
            // reports the JSON key name.
            val result = localConstructorRef.newInstance(
                isDecommissioned ?: throw Util.missingProperty(
                    "isDecommissioned",
                    "decommissioned",
                    reader
                ),
                content,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: Decommission?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are written on every call, mirroring the names in options.
        writer.beginObject()
        writer.name("decommissioned")
        booleanAdapter.toJson(writer, value.isDecommissioned)
        writer.name("decommission")
        nullableDecommissionContentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Decommission)"
}
