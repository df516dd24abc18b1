/*
 * Reads and writes AdobeTargetChangeResResponse as a JSON object through Moshi, mirroring the
 * other generated adapters. fromJson selects each key by its index in options and gives its value
 * to a nullable Boolean or String delegate obtained from Moshi at construction. toJson emits both
 * keys every time, even when their values are null.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdobeTargetChangeResResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdobeTargetChangeResResponse>() {

    /**
     * Names are matched by position, so "isNativeFlow" is 0 and "debugActivityName" is 1 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isNativeFlow", "debugActivityName")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "isNativeFlow")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "debugActivityName")

    override fun fromJson(reader: JsonReader): AdobeTargetChangeResResponse {
        var isNativeFlow: Boolean? = null
        var debugActivityName: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If a key appears twice, the last value wins; if a key is absent, the property
                // stays null.
                0 -> isNativeFlow = this.nullableBooleanAdapter.fromJson(reader)
                1 -> debugActivityName = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return AdobeTargetChangeResResponse(isNativeFlow, debugActivityName)
    }

    override fun toJson(writer: JsonWriter, value: AdobeTargetChangeResResponse?) {
        // A null top-level value is rejected here, so callers needing it must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isNativeFlow")
        this.nullableBooleanAdapter.toJson(writer, value.isNativeFlow)
        writer.name("debugActivityName")
        this.nullableStringAdapter.toJson(writer, value.debugActivityName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdobeTargetChangeResResponse)"
    }
}
