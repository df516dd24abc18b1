/*
 * Converts ItineraryResponse.Account to and from a JSON object holding one optional integer,
 * "airPassBalance". Reading skips any other key and leaves the balance null when the key is
 * missing or its value is null. There is no default-value path, so a missing key and an explicit
 * null produce the same object. Writing always emits the key through the nullable Int adapter.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItineraryResponse_AccountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ItineraryResponse.Account>() {
    private val options: JsonReader.Options = JsonReader.Options.of("airPassBalance")

    /**
     * The boxed Int type lets a JSON null become a Kotlin null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "airPassBalance")

    override fun toString(): String =
        buildString(
            capacity = 47,
        ) { append("GeneratedJsonAdapter(").append("ItineraryResponse.Account").append(')') }

    override fun fromJson(reader: JsonReader): ItineraryResponse.Account {
        var airPassBalance: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> airPassBalance = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ItineraryResponse.Account(
            airPassBalance = airPassBalance,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ItineraryResponse.Account?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airPassBalance")
        nullableIntAdapter.toJson(writer, value_.airPassBalance)
        writer.endObject()
    }
}
