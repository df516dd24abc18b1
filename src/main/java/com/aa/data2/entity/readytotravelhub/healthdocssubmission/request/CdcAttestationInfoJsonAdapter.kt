/*
 * Converts CdcAttestationInfo to and from JSON with Moshi, matching the three known keys by
 * position and handing each value to a typed adapter built once per instance. While reading, a bit
 * mask records whether formsubmissionStatus was present; if it was, the public constructor is
 * used, otherwise a cached reflective constructor receives the mask so the Kotlin default of true
 * applies. Writing emits all three keys, nulls included.
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdcAttestationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CdcAttestationInfo>() {

    /**
     * The key order must match the when branches in fromJson: selectName returns 0, 1 or 2 by
     * position here, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formsubmissionStatus", "optionselected", "signature")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "formsubmissionStatus")

    private val nullableMutableListOfStringAdapter: JsonAdapter<MutableList<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "optionselected",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "signature")

    @Volatile
    private var constructorRef: Constructor<CdcAttestationInfo>? = null

    override fun fromJson(reader: JsonReader): CdcAttestationInfo {
        var formsubmissionStatus: Boolean? = false

        // Bit 0 set means formsubmissionStatus has not been read; clearing it once the key is
        // parsed turns -1 into -2, the case where every defaulted field was supplied.
        var mask0 = -1

        var optionselected: MutableList<String>? = null

        var signature: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    formsubmissionStatus = booleanAdapter.fromJson(reader)
                    if (formsubmissionStatus == null) {
                        // An explicit JSON null for the flag is rejected rather than replaced by
                        // the default, because the property is a non-null Boolean.
                        throw Util.unexpectedNull("formsubmissionStatus", "formsubmissionStatus", reader)
                    }

                    mask0 = mask0 and 0x01.inv()
                }

                // A missing key and an explicit null both leave these two values null, since their
                // properties have no defaults.
                1 -> optionselected = nullableMutableListOfStringAdapter.fromJson(reader)

                2 -> signature = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return if (mask0 == -2) {
            CdcAttestationInfo(
                formsubmissionStatus = formsubmissionStatus as Boolean,
                optionselected = optionselected,
                signature = signature,
            )
        } else {
            // When the flag was absent, the Kotlin defaults constructor takes the mask and a
            // marker: mask -1 keeps bit 0 set, so the placeholder false passed in is replaced by
            // true. The constructor lookup is cached in a volatile field, and two threads racing
            // here only repeat the lookup.
            val localConstructor: Constructor<CdcAttestationInfo> = this.constructorRef ?: CdcAttestationInfo::class
                .java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, MutableList::class.java, String::class
                    .java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                formsubmissionStatus,
                optionselected,
                signature,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CdcAttestationInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("formsubmissionStatus")
        booleanAdapter.toJson(writer, value.formsubmissionStatus)
        writer.name("optionselected")
        nullableMutableListOfStringAdapter.toJson(writer, value.optionselected)
        writer.name("signature")
        nullableStringAdapter.toJson(writer, value.signature)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CdcAttestationInfo)"
    }
}
