/*
 * Converts MemberName to and from a JSON object with Moshi, using one String adapter for both
 * properties. Reading records in a mask whether lastName appeared. If it did, the primary
 * constructor runs. Otherwise the Kotlin default-arguments constructor is looked up by reflection,
 * cached in constructorRef and told through the mask to apply lastName's default. A missing
 * firstName or any JSON null throws, and writing always emits both keys.
 */
package com.aa.authentication2.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MemberNameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MemberName>() {
    /**
     * selectName returns 0 or 1 by position here, which must match the branches in fromJson.
     */
    private val options = JsonReader.Options.of("firstName", "lastName")

    private val stringAdapter =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "firstName",
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(${MemberName::class.java.simpleName})"
    }

    override fun fromJson(reader: JsonReader): MemberName {
        var firstName: String? = null
        var lastName: String? = null
        // All bits set means every defaulted parameter still needs its default; only bit 1, for
        // lastName, is ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "firstName",
                            "firstName",
                            reader,
                        )
                }
                1 -> {
                    lastName =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "lastName",
                            "lastName",
                            reader,
                        )
                    // For example, -1 with bit 0x2 cleared gives 0xfffffffd, the value checked
                    // after the loop.
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched key unconsumed, so the key and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only if lastName was read, which keeps the cast below from failing.
        return if (mask == 0xfffffffd.toInt()) {
            MemberName(
                firstName =
                firstName ?: throw missingProperty(
                    "firstName",
                    "firstName",
                    reader,
                ),
                lastName = lastName as String,
            )
        } else {
            @Suppress("WARNING")
            val localConstructor: Constructor<MemberName> =
                this.constructorRef ?: MemberName::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            // An absent lastName is passed as null, but bit 1 of mask makes the constructor
            // substitute the default.
            localConstructor.newInstance(
                firstName ?: throw missingProperty(
                    "firstName",
                    "firstName",
                    reader,
                ),
                lastName,
                mask,
                /* DefaultConstructorMarker */
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MemberName?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(
            writer,
            value_.firstName,
        )
        writer.name("lastName")
        stringAdapter.toJson(
            writer,
            value_.lastName,
        )
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<MemberName>? = null
}
