/*
 * Converts LapInfantRequest to and from a JSON object. fromJson matches each key against a fixed
 * options table, holds the values in locals, and builds the object only once the whole object has
 * been read. toJson writes all six keys in declaration order and leaves the string encoding to
 * adapters obtained from the supplied Moshi.
 */
package com.aa.data2.entity.manage.lapinfant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LapInfantRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LapInfantRequest>() {
    /**
     * The order of these keys fixes the index that selectName returns, so it must match the when
     * branches in fromJson; for example "infantDob" gives 4 and lands in dob.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "recordLocator",
            "travelerId",
            "infantFirstName",
            "infantLastName",
            "infantDob",
            "transactionId",
    )

    /**
     * All five required fields share this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "recordLocator")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "transactionId")

    public override fun fromJson(reader: JsonReader): LapInfantRequest {
        var recordLocator: String? = null
        var travelerId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var dob: String? = null
        var transactionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each branch reassigns its
            // local.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here. The two names passed are the Kotlin property
                // and the JSON key, which differ for the infant fields (firstName versus
                // infantFirstName).
                0 -> recordLocator = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("recordLocator", "recordLocator", reader)
                1 -> travelerId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("travelerId", "travelerId", reader)
                2 -> firstName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firstName", "infantFirstName", reader)
                3 -> lastName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastName", "infantLastName", reader)
                4 -> dob = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dob", "infantDob", reader)
                // This is the only field that tolerates a JSON null or a missing key; either one
                // leaves it null.
                5 -> transactionId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key that never appeared throws missingProperty here, after the closing
        // brace has already been consumed.
        return LapInfantRequest(
            recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator",
                    "recordLocator", reader),
            travelerId = travelerId ?: throw Util.missingProperty("travelerId", "travelerId",
                    reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "infantFirstName",
                    reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "infantLastName", reader),
            dob = dob ?: throw Util.missingProperty("dob", "infantDob", reader),
            transactionId = transactionId,
        )
    }

    public override fun toJson(writer: JsonWriter, value: LapInfantRequest?) {
        // Only non-null values are accepted; to write null, wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.name("travelerId")
        stringAdapter.toJson(writer, value.travelerId)
        writer.name("infantFirstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("infantLastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("infantDob")
        stringAdapter.toJson(writer, value.dob)
        // This key is written even when the value is null; with Moshi's default serializeNulls
        // off, the writer drops both the name and the null.
        writer.name("transactionId")
        nullableStringAdapter.toJson(writer, value.transactionId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LapInfantRequest").append(')')
    }
}
