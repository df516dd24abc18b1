/*
 * Reads any JSON object into a new TravelCreditResponse and writes every instance as an empty
 * object, because the adapter maps no properties.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TravelCreditResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TravelCreditResponse>() {
    /**
     * With an empty options table, selectName returns -1 for every key, so the loop skips all
     * names and values; the input must still be a JSON object or beginObject throws.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): TravelCreditResponse {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TravelCreditResponse()
    }

    override fun toJson(writer: JsonWriter, value_: TravelCreditResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Output is always the empty object "{}", whatever the instance holds.
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("TravelCreditResponse")
            append(')')
        }
    }
}
