/*
 * Reads and writes SeatReaccomAirTravelers as a JSON object through Moshi. fromJson reads keys
 * against a fixed name table, keeps the five known fields in locals and skips any other key. It
 * builds the object only after the closing brace and fails if firstName, lastName or
 * reservationTravelerID is missing or null. toJson writes all five names in one fixed order.
 */
package com.aa.android.schedulechange.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

internal class SeatReaccomAirTravelersJsonAdapter(moshi: Moshi) : JsonAdapter<SeatReaccomAirTravelers>() {

    /**
     * Each name's position in this list is the number matched in fromJson's when branches, so
     * reordering it means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "middleName",
        "lastName", "reservationTravelerID", "aadvantageNumber")
    /**
     * Non-null adapter for the three required fields; the String? adapter below serves middleName
     * and aadvantageNumber.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "middleName")

    override fun fromJson(reader: JsonReader): SeatReaccomAirTravelers {
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var reservationTravelerID: String? = null
        var aadvantageNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options; both the name and its whole value
            // are skipped, so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here at once, not later as a
                // missing property.
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                    "firstName", reader)
                1 -> middleName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                    "lastName", reader)
                3 -> reservationTravelerID = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("reservationTravelerID", "reservationTravelerID", reader)
                // If a key repeats, the later value overwrites the earlier one.
                4 -> aadvantageNumber = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required key never seen leaves its local null and throws here; for example
        // {"firstName":"A","lastName":"B"} fails on reservationTravelerID.
        return SeatReaccomAirTravelers(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            middleName = middleName,
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            reservationTravelerID = reservationTravelerID ?: throw Util.missingProperty("reservationTravelerID",
                "reservationTravelerID", reader),
            aadvantageNumber = aadvantageNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeatReaccomAirTravelers?) {
        // A null value throws a NullPointerException here, which is why the !! below cannot fail.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_!!.firstName)
        writer.name("middleName")
        nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("reservationTravelerID")
        stringAdapter.toJson(writer, value_.reservationTravelerID)
        writer.name("aadvantageNumber")
        nullableStringAdapter.toJson(writer, value_.aadvantageNumber)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(56).append("GeneratedJsonAdapter(").append("SeatReaccomAirTravelers").append(')').toString()
}
