/*
 * Converts ChangeTripUserInfo to and from a JSON object with Moshi and treats its single secure
 * key as required. fromJson rejects a null value as soon as it is read, but rejects a missing key
 * only after the whole object is consumed. toJson always writes the key.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeTripUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeTripUserInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("secure")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "secure")

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripUserInfo)"

    override fun fromJson(reader: JsonReader): ChangeTripUserInfo {
        // The Boolean is boxed so that null can mean the key has not been seen yet, which is
        // checked after endObject.
        var secure: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for secure fails here, and the error names the field
                    // and the reader's path.
                    secure = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secure",
                            "secure", reader)
                }
                -1 -> {
                    // Unrecognized keys are skipped along with their values, so extra fields do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangeTripUserInfo(
                secure ?: throw Util.missingProperty("secure", "secure",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripUserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("secure")
            this.booleanAdapter.toJson(writer, value_.secure)
            writer.endObject()
        }
    }
}
