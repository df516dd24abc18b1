/*
 * Converts AdobeTargetABTestResponse to and from a JSON object with Moshi. fromJson walks the
 * object's keys, matches each against options by index, and hands the value to a nullable Boolean
 * or String adapter. Those adapters come from the Moshi instance given at construction. Keys it
 * does not recognise are skipped. toJson always writes both keys in a fixed order, with null
 * values rendered by the delegate adapters.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdobeTargetABTestResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdobeTargetABTestResponse>() {
    /**
     * The order of names here fixes the indexes 0 and 1 that fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isEligible", "debugActivityName")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEligible")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "debugActivityName")

    override fun fromJson(reader: JsonReader): AdobeTargetABTestResponse {
        var isEligible: Boolean? = null
        var debugActivityName: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated key overwrites the earlier value, and a missing key leaves the field
                // null.
                0 -> isEligible = this.nullableBooleanAdapter.fromJson(reader)
                1 -> debugActivityName = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 means the name is not in options, so the name and its whole value
                    // are consumed to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return AdobeTargetABTestResponse(isEligible, debugActivityName)
    }

    override fun toJson(writer: JsonWriter, value: AdobeTargetABTestResponse?) {
        if (value == null) {
            // Null values must be handled by wrapping this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEligible")
        this.nullableBooleanAdapter.toJson(writer, value.isEligible)
        writer.name("debugActivityName")
        this.nullableStringAdapter.toJson(writer, value.debugActivityName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdobeTargetABTestResponse)"
    }
}
