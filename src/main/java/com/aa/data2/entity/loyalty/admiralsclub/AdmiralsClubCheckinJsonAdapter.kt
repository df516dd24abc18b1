/*
 * Converts AdmiralsClubCheckin to and from JSON by walking a JsonReader or JsonWriter by hand. The
 * three string fields share one nullable String adapter, and the error field goes to the Error
 * adapter taken from the same Moshi instance. Reading matches keys against a prebuilt Options
 * table and ignores unknown keys. Writing emits all four names in a fixed order.
 */
package com.aa.data2.entity.loyalty.admiralsclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [AdmiralsClubCheckin].
 */
class AdmiralsClubCheckinJsonAdapter(moshi: Moshi) : JsonAdapter<AdmiralsClubCheckin>() {
    /**
     * Index order here must match the when branches in fromJson, where 0 is aadvantageNumber and 3
     * is error; reordering the names would silently swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aadvantageNumber",
        "status",
        "message",
        "error")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "aadvantageNumber")
    private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java,
        emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(AdmiralsClubCheckin)"

    override fun fromJson(reader: JsonReader): AdmiralsClubCheckin {
        reader.beginObject()
        var aadvantageNumber: String? = null
        var status: String? = null
        var message: String? = null
        var error: Error? = null
        while (reader.hasNext()) {
            // selectName returns the index of a matched key, or -1 for an unknown one such as
            // "extra", whose name and value are both skipped; if a key repeats, the later value
            // overwrites the earlier.
            when (reader.selectName(options)) {
                0 -> aadvantageNumber = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> error = nullableErrorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdmiralsClubCheckin(
                aadvantageNumber = aadvantageNumber,
                status = status,
                message = message,
                error = error
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdmiralsClubCheckin?) {
        // A null top-level value is rejected instead of being written as JSON null; callers who
        // want null output wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aadvantageNumber")
        nullableStringAdapter.toJson(writer, value_.aadvantageNumber)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("error")
        nullableErrorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
