/*
 * Reads and writes SeatsFulfillmentResponse as a JSON object with a single key. The nested value
 * is handed to the MerchandisingFulfillment adapter taken from the same Moshi instance. fromJson
 * ignores other keys and fails when the key is absent or null, and toJson rejects a null response.
 */
package com.aa.data2.seats.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeatsFulfillmentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatsFulfillmentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("merchandisingFulfillment")
    private val merchandisingFulfillmentAdapter: JsonAdapter<MerchandisingFulfillment> =
            moshi.adapter(MerchandisingFulfillment::class.java, emptySet(),
            "merchandisingFulfillment")

    override fun fromJson(reader: JsonReader): SeatsFulfillmentResponse {
        // Stays null unless the key is read, which lets the constructor call detect that the key
        // was missing.
        var merchandisingFulfillment: MerchandisingFulfillment? = null
	
	reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 is known here; -1 skips any other key along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull and never reaches the
                    // constructor.
                    merchandisingFulfillment =
			merchandisingFulfillmentAdapter.fromJson(reader)  ?:
			throw Util.unexpectedNull("merchandisingFulfillment", "merchandisingFulfillment",
			reader)
		}
            }
        }
        reader.endObject()
        return SeatsFulfillmentResponse(
                merchandisingFulfillment ?:
                throw Util.missingProperty("merchandisingFulfillment",
                "merchandisingFulfillment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SeatsFulfillmentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchandisingFulfillment")
        merchandisingFulfillmentAdapter.toJson(writer, value.merchandisingFulfillment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeatsFulfillmentResponse)"
}
