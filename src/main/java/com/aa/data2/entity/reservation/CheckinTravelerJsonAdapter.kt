/*
 * Converts CheckinTraveler to and from JSON with Moshi. fromJson walks the object's keys once,
 * sends each known key by its index in options to a child adapter and keeps values in locals; only
 * after endObject does it check the three required strings and build the instance. toJson writes
 * all seven fields in a fixed order through the same child adapters, which are built once in the
 * constructor and reused on every call.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

internal class CheckinTravelerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckinTraveler>() {
    /**
     * These names must stay in step with the when branches in fromJson: selectName gives 0 for
     * travelerID through 6 for baggageInfo, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("travelerID", "seatNumber",
        "checkinEligibility", "passengerKey", "optinMessages", "optOutMessages", "baggageInfo")

    /**
     * One String adapter serves travelerID, seatNumber and passengerKey.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "travelerID")

    private val nullableCheckinEligibilityAdapter: JsonAdapter<CheckinEligibility?> =
        moshi.adapter(CheckinEligibility::class.java, emptySet(), "checkinEligibility")

    /**
     * Shared by optinMessages and optOutMessages.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "optinMessages")

    private val nullableBaggageInfoAdapter: JsonAdapter<BaggageInfo?> =
        moshi.adapter(BaggageInfo::class.java, emptySet(), "baggageInfo")

    override fun fromJson(reader: JsonReader): CheckinTraveler {
        // Every local starts null so that keys absent from the JSON can be detected after the
        // loop; a repeated key simply overwrites the earlier value.
        var travelerID: String? = null
        var seatNumber: String? = null
        var checkinEligibility: CheckinEligibility? = null
        var passengerKey: String? = null
        var optinMessages: List<String>? = null
        var optOutMessages: List<String>? = null
        var baggageInfo: BaggageInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required string given as JSON null fails at once, e.g. "seatNumber":null
                // throws before any later key is read.
                0 -> travelerID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("travelerID",
                    "travelerID", reader)
                1 -> seatNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seatNumber",
                    "seatNumber", reader)
                2 -> checkinEligibility = nullableCheckinEligibilityAdapter.fromJson(reader)
                3 -> passengerKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passengerKey",
                    "passengerKey", reader)
                4 -> optinMessages = nullableListOfStringAdapter.fromJson(reader)
                5 -> optOutMessages = nullableListOfStringAdapter.fromJson(reader)
                6 -> baggageInfo = nullableBaggageInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared fail here, e.g.
        // {"travelerID":"T1","passengerKey":"P1"} throws for seatNumber; absent nullable fields
        // pass through as null.
        return CheckinTraveler(travelerID ?: throw Util.missingProperty("travelerID", "travelerID", reader),
            seatNumber ?: throw Util.missingProperty("seatNumber", "seatNumber", reader), checkinEligibility,
            passengerKey ?: throw Util.missingProperty("passengerKey", "passengerKey", reader), optinMessages,
            optOutMessages, baggageInfo)
    }

    override fun toJson(writer: JsonWriter, value: CheckinTraveler?) {
        // A null value throws rather than writing JSON null.
        val valueNonNull: CheckinTraveler = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        writer.name("travelerID")
        stringAdapter.toJson(writer, valueNonNull.travelerID)
        writer.name("seatNumber")
        stringAdapter.toJson(writer, valueNonNull.seatNumber)
        writer.name("checkinEligibility")
        nullableCheckinEligibilityAdapter.toJson(writer, valueNonNull.checkinEligibility)
        writer.name("passengerKey")
        stringAdapter.toJson(writer, valueNonNull.passengerKey)
        writer.name("optinMessages")
        nullableListOfStringAdapter.toJson(writer, valueNonNull.optinMessages)
        writer.name("optOutMessages")
        nullableListOfStringAdapter.toJson(writer, valueNonNull.optOutMessages)
        writer.name("baggageInfo")
        nullableBaggageInfoAdapter.toJson(writer, valueNonNull.baggageInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CheckinTraveler" + ")"
    }
}
