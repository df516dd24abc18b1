/*
 * Converts LabInfo to and from a JSON object with Moshi, using the keys labName, labEmail,
 * labCountryCode, labPhone and labAddess. fromJson reads each recognised key into a local and
 * records in a bit mask whether labCountryCode appeared. toJson writes all five keys in a fixed
 * order. Without labCountryCode, LabInfo is built through its Kotlin default-arguments
 * constructor, which is found by reflection once and cached in constructorRef for later calls.
 */
package com.aa.data2.entity.readytotravelhub.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * JSON Adapter that converts object into a JSON string and back (from JSON string to object)
 * using Moshi code generation.
 */
@Suppress("SpacingBetweenDeclarationsWithComments")
class LabInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LabInfo>() {

    /**
     * Positions here are the branch numbers in fromJson's when, so a key added or moved here must
     * be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "labName",
        "labEmail",
        "labCountryCode",
        "labPhone",
        "labAddess"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "labName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "labEmail")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "labCountryCode")

    // Cached synthetic constructor, used when default values have to be applied
    @Volatile
    private var constructorRef: Constructor<LabInfo>? = null

    override fun fromJson(reader: JsonReader): LabInfo {
        // All bits start set, and reading labCountryCode clears bit 2 (value 4), which is the only
        // bit this method tracks.
        var constructorMarker = -1
        @Suppress("RedundantNullableReturnType")
        var iLabName: String? = null
        var iLabEmail: String? = null
        // This 0 is only a placeholder: if the key is absent, bit 2 stays set and the
        // default-arguments constructor uses LabInfo's own default instead.
        var iLabCountryCode: Int = 0
        var iLabPhone: String? = null
        var iLabAddess: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, and a key that appears
                    // twice keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for labName fails here with unexpectedNull, while an absent key
                // fails later with missingProperty.
                0 -> iLabName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("labName", "labName", reader)
                1 -> iLabEmail = nullableStringAdapter.fromJson(reader)
                2 -> {
                    iLabCountryCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "labCountryCode",
                            "labCountryCode",
                            reader
                        )
                    // Worked example: -1 and 4.inv() gives -5, the value tested below.
                    constructorMarker = 4.inv() and constructorMarker
                }
                3 -> iLabPhone = nullableStringAdapter.fromJson(reader)
                4 -> iLabAddess = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // -5 means labCountryCode was read, so the primary constructor is called directly without
        // reflection.
        if (constructorMarker == -0x5) {
            return LabInfo(
                labName = iLabName ?: throw Util.missingProperty("labName", "labName", reader),
                labEmail = iLabEmail,
                labCountryCode = iLabCountryCode,
                labPhone = iLabPhone,
                labAddress = iLabAddess
            )
        } else {
            // Concurrent first calls may each look up the constructor and write constructorRef,
            // but they find the same one, so the cache only saves repeated reflection.
            val localConstructor =
                this.constructorRef
                    ?: LabInfo::class
                        .java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }

            // The arguments are the five properties, then the mask, then null for the
            // DefaultConstructorMarker parameter.
            @Suppress("IMPLICIT_NULL_CAST_TO_ANY_TYPE")
            return localConstructor.newInstance(
                iLabName
                    ?: throw Util.missingProperty("labName", "labName", reader),
                iLabEmail,
                iLabCountryCode,
                iLabPhone,
                iLabAddess,
                constructorMarker, /* DefaultConstructorMarker */
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value_: LabInfo?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("labName")
        stringAdapter.toJson(writer, value_.labName)

        writer.name("labEmail")
        nullableStringAdapter.toJson(writer, value_.labEmail)

        writer.name("labCountryCode")
        intAdapter.toJson(writer, value_.labCountryCode)

        writer.name("labPhone")
        nullableStringAdapter.toJson(writer, value_.labPhone)

        // The property labAddress is written under the key labAddess, the same key fromJson reads,
        // so this adapter can read its own output back.
        writer.name("labAddess")
        nullableStringAdapter.toJson(writer, value_.labAddress)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LabInfo)"
    }
}
