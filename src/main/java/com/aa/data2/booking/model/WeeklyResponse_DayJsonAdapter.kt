/*
 * Converts one WeeklyResponse.Day to and from a JSON object, reading keys in any order into locals
 * and building the Day at the end. Three string fields share a single adapter, and the date goes
 * through whatever LocalDate adapter the Moshi instance supplies. Unknown keys are skipped, and
 * keys that are absent stay null.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDate

public class WeeklyResponse_DayJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeeklyResponse.Day>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "awardPointsTotal",
        "date",
        "price",
        "solutionId",
    )

    /**
     * Shared by awardPointsTotal, price and solutionId; the "awardPointsTotal" label only tags
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "awardPointsTotal",
    )

    /**
     * Moshi has no built-in java.time support, so the Moshi passed in must have a LocalDate
     * adapter registered, or this lookup fails when the adapter is constructed.
     */
    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(
        LocalDate::class.java,
        emptySet(),
        "date",
    )

    override fun fromJson(reader: JsonReader): WeeklyResponse.Day {
        var awardPointsTotal: String? = null
        var date: LocalDate? = null
        var price: String? = null
        var solutionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are the positions in options; unknown names return -1.
            when (reader.selectName(options)) {
                0 -> awardPointsTotal = nullableStringAdapter.fromJson(reader)
                1 -> date = nullableLocalDateAdapter.fromJson(reader)
                2 -> price = nullableStringAdapter.fromJson(reader)
                3 -> solutionId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The deprecated awardPointsTotal is still filled, so callers still reading it keep
        // working.
        return WeeklyResponse.Day(
            awardPointsTotal = awardPointsTotal,
            date = date,
            price = price,
            solutionId = solutionId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeeklyResponse.Day?) {
        if (value_ == null) {
            // A null Day cannot be written here; nullable callers need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("awardPointsTotal")
        nullableStringAdapter.toJson(writer, value_.awardPointsTotal)
        writer.name("date")
        nullableLocalDateAdapter.toJson(writer, value_.date)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.name("solutionId")
        nullableStringAdapter.toJson(writer, value_.solutionId)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("WeeklyResponse.Day").append(')')
    }
}
