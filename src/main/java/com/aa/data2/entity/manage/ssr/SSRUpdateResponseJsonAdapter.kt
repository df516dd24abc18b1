/*
 * Converts between JSON and SSRUpdateResponse, a wrapper object with the single required key
 * "updateSSRResponse". The nested value is handed to an UpdateSSRResponse adapter obtained from
 * Moshi. fromJson scans names in any order, skips unknown ones and keeps the last
 * "updateSSRResponse" value if the key repeats. toJson writes the same single-key object back.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class SSRUpdateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SSRUpdateResponse>() {

    /**
     * selectName returns the index into this list: 0 for "updateSSRResponse" and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("updateSSRResponse")

    private val updateSSRResponseAdapter: JsonAdapter<UpdateSSRResponse> =
        moshi.adapter(
            UpdateSSRResponse::class.java,
            emptySet(), "updateSSRResponse"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SSRUpdateResponse {
        // Stays null until the key is read, so null after the loop means the key was absent and
        // construction fails with missingProperty.
        var updateSSRResponse1: UpdateSSRResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here raises unexpectedNull at once instead of being stored and
                // reported later as missing.
                0 -> updateSSRResponse1 =
                    updateSSRResponseAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "updateSSRResponse", "updateSSRResponse", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SSRUpdateResponse(
            updateSSRResponse1
                ?: throw missingProperty("updateSSRResponse", "updateSSRResponse", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SSRUpdateResponse?) {
        if (value_ == null) {
            // Only a non-null top-level value can be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updateSSRResponse")
        updateSSRResponseAdapter.toJson(writer, value_.updateSSRResponse)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SSRUpdateResponse)"
}
