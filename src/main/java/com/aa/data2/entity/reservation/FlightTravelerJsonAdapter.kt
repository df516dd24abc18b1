/*
 * Converts FlightTraveler to and from JSON with Moshi. Decoding reads the object key by key and
 * matches each key to a slot in options. It hands each value to the matching delegate adapter and
 * builds the traveler only after endObject, so required fields are checked once. Encoding writes
 * the six properties in a fixed order through the same delegates.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FlightTravelerJsonAdapter(moshi: Moshi) : JsonAdapter<FlightTraveler>() {
    /**
     * The order of these keys fixes the index that selectName returns, and the when branches in
     * fromJson depend on it, so reordering the keys mismatches fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seatNumber", "seat",
        "reservationTravelerID", "specialAssistanceSSRs", "ssrInfo",
        "exitRowChallengeQuestionRequired")

    /**
     * Both seatNumber and seat use this adapter, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "seatNumber")

    /**
     * A null result from this adapter becomes an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "reservationTravelerID")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "specialAssistanceSSRs")

    private val nullableSSRInfoAdapter: JsonAdapter<SSRInfo?> = moshi.adapter(SSRInfo::class.java,
        emptySet(), "ssrInfo")

    /**
     * javaObjectType requests the boxed Boolean, so this property can hold null instead of a
     * primitive value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "exitRowChallengeQuestionRequired")

    override fun toString(): String = "GeneratedJsonAdapter(FlightTraveler)"

    /**
     * Locals start as null so the code can tell a key that never appeared from one that did.
     * Duplicate keys overwrite the local, so the last value wins.
     */
    override fun fromJson(reader: JsonReader): FlightTraveler {
        reader.beginObject()
        var seatNumber: String? = null
        var seat: String? = null
        var reservationTravelerID: String? = null
        var specialAssistanceSSRs: List<String>? = null
        var ssrInfo: SSRInfo? = null
        var exitRowChallengeQuestionRequired: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> seatNumber = nullableStringAdapter.fromJson(reader)
                1 -> seat = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // A reservationTravelerID that is present but null fails here with
                    // unexpectedNull. An absent one fails later with missingProperty.
                    reservationTravelerID = stringAdapter.fromJson(reader) ?: throw
                     Util.unexpectedNull("reservationTravelerID", "reservationTravelerID", reader)
                }
                3 -> {
                    specialAssistanceSSRs = listOfStringAdapter.fromJson(reader) ?: throw
                     Util.unexpectedNull("specialAssistanceSSRs", "specialAssistanceSSRs", reader)
                }
                4 -> ssrInfo = nullableSSRInfoAdapter.fromJson(reader)
                5 -> exitRowChallengeQuestionRequired = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only reservationTravelerID 7 and an empty specialAssistanceSSRs
        // array gives a traveler with ID 7, an empty list and the other four properties null.
        // Dropping either key throws a JsonDataException here.
        return FlightTraveler(
            seatNumber = seatNumber,
            seat = seat,
            reservationTravelerID = reservationTravelerID ?: throw
             Util.missingProperty("reservationTravelerID", "reservationTravelerID", reader),
            specialAssistanceSSRs = specialAssistanceSSRs ?: throw
                 Util.missingProperty("specialAssistanceSSRs", "specialAssistanceSSRs", reader),
            ssrInfo = ssrInfo,
            exitRowChallengeQuestionRequired = exitRowChallengeQuestionRequired
        )
    }

    override fun toJson(writer: JsonWriter, value: FlightTraveler?) {
        // This adapter rejects null. Wrapping it with nullSafe writes a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names are written in the same order as the options keys, so the output reads back
        // through fromJson.
        writer.beginObject()
        writer.name("seatNumber")
        nullableStringAdapter.toJson(writer, value.seatNumber)
        writer.name("seat")
        nullableStringAdapter.toJson(writer, value.seat)
        writer.name("reservationTravelerID")
        stringAdapter.toJson(writer, value.reservationTravelerID)
        writer.name("specialAssistanceSSRs")
        listOfStringAdapter.toJson(writer, value.specialAssistanceSSRs)
        writer.name("ssrInfo")
        nullableSSRInfoAdapter.toJson(writer, value.ssrInfo)
        writer.name("exitRowChallengeQuestionRequired")
        nullableBooleanAdapter.toJson(writer, value.exitRowChallengeQuestionRequired)
        writer.endObject()
    }
}
