/*
 * Reads and writes SeatPurchaseResponse as a JSON object with one recognized key,
 * merchandisingFulfillment, whose contents go to the adapter Moshi supplies for
 * SeatPurchaseResponseStatus. fromJson skips any other key and rejects a null status at once. It
 * throws missingProperty if the key never appeared. toJson refuses a null response and writes only
 * that one key.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "NAME_SHADOWING", "ktlint")
public class SeatPurchaseResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeatPurchaseResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "merchandisingFulfillment",
    )

    /**
     * This adapter is resolved once at construction and reused on every call. The nested status
     * fields are decoded entirely by it.
     */
    private val seatPurchaseResponseStatusAdapter: JsonAdapter<SeatPurchaseResponseStatus> =
        moshi.adapter(
            SeatPurchaseResponseStatus::class.java,
            emptySet(),
            "merchandisingFulfillment",
        )

    override fun fromJson(reader: JsonReader): SeatPurchaseResponse {
        var merchandisingFulfillment: SeatPurchaseResponseStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is the only known name. Every other key returns -1 and is skipped together
            // with its value, so extra fields in the input cause no failure.
            when (reader.selectName(options)) {
                0 -> merchandisingFulfillment = seatPurchaseResponseStatusAdapter.fromJson(reader)
                    ?: throw unexpectedNull("merchandisingFulfillment", "merchandisingFulfillment", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If merchandisingFulfillment was absent, as with the input {}, the local is still null
        // and missingProperty throws.
        return SeatPurchaseResponse(
            merchandisingFulfillment = merchandisingFulfillment ?: throw missingProperty("merchandisingFulfillment", "merchandisingFulfillment", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeatPurchaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchandisingFulfillment")
        seatPurchaseResponseStatusAdapter.toJson(writer, value_.merchandisingFulfillment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeatPurchaseResponse)"
}
