/*
 * Parses the outermost response object and passes its storedFormsOfPayment value to the adapter
 * Moshi supplies for StoredFormsOfPayment. That adapter in turn reads paymentInfo, so a single
 * fromJson call here reads the whole nested tree. toJson mirrors the same chain: it writes one key
 * and delegates the value.
 */
package com.aa.data2.payment.entity.mws

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoredFormsOfPaymentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoredFormsOfPaymentResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "storedFormsOfPayment"
    )

    private val storedFormsOfPaymentAdapter: JsonAdapter<StoredFormsOfPayment> = moshi.adapter(
        StoredFormsOfPayment::class.java,
        emptySet(),
        "storedFormsOfPayment"
    )

    override fun fromJson(reader: JsonReader): StoredFormsOfPaymentResponse {
        reader.beginObject()
        var storedFormsOfPayment: StoredFormsOfPayment? = null
        while (reader.hasNext()) {
            // Only storedFormsOfPayment maps to index 0; other keys give -1 and are skipped, so
            // extra fields in the response are tolerated.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null value throws via unexpectedNull, and if the key repeats the last
                    // value wins.
                    storedFormsOfPayment = storedFormsOfPaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storedFormsOfPayment",
                        "storedFormsOfPayment",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value is still null here only when the key never appeared, and then missingProperty
        // throws.
        return StoredFormsOfPaymentResponse(
            storedFormsOfPayment = storedFormsOfPayment ?: throw Util.missingProperty(
                "storedFormsOfPayment",
                "storedFormsOfPayment",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: StoredFormsOfPaymentResponse?) {
        // Null is rejected rather than written out as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storedFormsOfPayment")
        storedFormsOfPaymentAdapter.toJson(writer, value.storedFormsOfPayment)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(StoredFormsOfPaymentResponse)", 50 characters, under the
     * capacity of 52.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("StoredFormsOfPaymentResponse")
        append(')')
    }
}
