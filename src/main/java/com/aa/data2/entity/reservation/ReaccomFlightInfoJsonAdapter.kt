/*
 * Reads and writes ReaccomFlightInfo as a JSON object keyed by its six property names. fromJson
 * stores each recognized key in a local, skips unknown keys, and builds the object once the
 * closing brace is consumed. toJson emits all six names in a fixed order. Three adapters taken
 * from the supplied Moshi at construction split the work: a non-null String adapter for
 * airportCode, a nullable String adapter for the other text fields, and a nullable OffsetDateTime
 * adapter for the two times.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class ReaccomFlightInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReaccomFlightInfo>() {
    /**
     * Position in this list is the index selectName returns and the branch matched in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "airportCode",
            "gate",
            "seat",
            "departureTime",
            "arrivalTime",
            "baggageClaimArea",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "airportCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gate")

    /**
     * Moshi has no built-in OffsetDateTime adapter, so the Moshi passed in must have one
     * registered or this lookup throws at construction.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "departureTime")

    override fun toString(): String = "GeneratedJsonAdapter(ReaccomFlightInfo)"

    override fun fromJson(reader: JsonReader): ReaccomFlightInfo {
        reader.beginObject()

        var airportCode: String? = null
        var gate: String? = null
        var seat: String? = null
        var departureTime: OffsetDateTime? = null
        var arrivalTime: OffsetDateTime? = null
        var baggageClaimArea: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> airportCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "airportCode",
                    "airportCode",
                    reader,
                )

                // An explicit JSON null is accepted for these fields and overwrites any earlier
                // value of the same key.
                1 -> gate = nullableStringAdapter.fromJson(reader)
                2 -> seat = nullableStringAdapter.fromJson(reader)
                3 -> departureTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                4 -> arrivalTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                5 -> baggageClaimArea = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Only airportCode is checked here: if it is missing, a JsonDataException is thrown, while
        // absent optional keys stay null.
        return ReaccomFlightInfo(
            airportCode = airportCode ?: throw Util.missingProperty("airportCode", "airportCode", reader),
            gate = gate,
            seat = seat,
            departureTime = departureTime,
            arrivalTime = arrivalTime,
            baggageClaimArea = baggageClaimArea,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReaccomFlightInfo?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("airportCode")
        stringAdapter.toJson(writer, value.airportCode)

        // Null optionals are passed to the writer, which emits or drops the name/null pair
        // depending on its serializeNulls setting.
        writer.name("gate")
        nullableStringAdapter.toJson(writer, value.gate)

        writer.name("seat")
        nullableStringAdapter.toJson(writer, value.seat)

        writer.name("departureTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.departureTime)

        writer.name("arrivalTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.arrivalTime)

        writer.name("baggageClaimArea")
        nullableStringAdapter.toJson(writer, value.baggageClaimArea)

        writer.endObject()
    }
}
