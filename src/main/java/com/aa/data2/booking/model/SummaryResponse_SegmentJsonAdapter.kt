/*
 * Converts SummaryResponse.Segment to and from a JSON object, handing each field's value to a
 * nested adapter fetched once from the Moshi passed in. fromJson reads keys in whatever order they
 * arrive and matches each one by its index in options. It collects the values into locals that
 * default to null, then builds the Segment positionally. toJson writes all eleven keys in one
 * fixed order. The options list, the when branches and the constructor arguments share one
 * ordering, so adding or moving a field means changing all three.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.LocalDateTime
import java.util.Objects

class SummaryResponse_SegmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SummaryResponse.Segment>() {
    /**
     * selectName returns each key's position in this list, so "origin" yields 5 and "destination"
     * yields 7; the when in fromJson depends on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alerts",
        "fares", "flight", "legs", "marriedSegmentIndex", "origin", "throughFlight",
        "destination", "departureDateTime", "arrivalDateTime", "changeOfGauge")

    /**
     * The elements are typed Any, so Moshi's built-in object adapter decodes each one into maps,
     * lists, strings, Doubles, booleans or null.
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(), "alerts")

    private val nullableListOfFareAdapter:
        JsonAdapter<List<SummaryResponse.Segment.Fare>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SummaryResponse.Segment.Fare::class.java), emptySet(), "fares")

    private val nullableFlightAdapter: JsonAdapter<Flight?> =
        moshi.adapter(Flight::class.java, emptySet(), "flight")

    private val nullableListOfLegAdapter: JsonAdapter<List<Leg>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Leg::class.java),
            emptySet(), "legs")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "marriedSegmentIndex")

    private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> =
        moshi.adapter(AirportLocation::class.java, emptySet(), "origin")

    /**
     * javaObjectType asks for the boxed Boolean so that a JSON null can be read; this adapter also
     * serves changeOfGauge, and the origin adapter likewise serves destination.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "throughFlight")

    /**
     * Moshi has no built-in LocalDateTime adapter, so the Moshi given to the constructor must have
     * one registered or this lookup fails while the adapter is being built.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "departureDateTime")

    override fun fromJson(reader: JsonReader): SummaryResponse.Segment {
        // An absent key and an explicit JSON null both leave the field null, so the two cases
        // cannot be told apart afterwards.
        var alerts: List<Any>? = null
        var fares: List<SummaryResponse.Segment.Fare>? = null
        var flight: Flight? = null
        var legs: List<Leg>? = null
        var marriedSegmentIndex: String? = null
        var origin: AirportLocation? = null
        var throughFlight: Boolean? = null
        var destination: AirportLocation? = null
        var departureDateTime: LocalDateTime? = null
        var arrivalDateTime: LocalDateTime? = null
        var changeOfGauge: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                0 -> alerts = nullableListOfAnyAdapter.fromJson(reader)
                1 -> fares = nullableListOfFareAdapter.fromJson(reader)
                2 -> flight = nullableFlightAdapter.fromJson(reader)
                3 -> legs = nullableListOfLegAdapter.fromJson(reader)
                4 -> marriedSegmentIndex = nullableStringAdapter.fromJson(reader)
                5 -> origin = nullableAirportLocationAdapter.fromJson(reader)
                6 -> throughFlight = nullableBooleanAdapter.fromJson(reader)
                7 -> destination = nullableAirportLocationAdapter.fromJson(reader)
                8 -> departureDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
                9 -> arrivalDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
                10 -> changeOfGauge = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // selectName consumes a matched name but leaves an unmatched one pending, so
                    // both the name and its value must be skipped before the loop can continue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These arguments are positional and must follow the order of Segment's constructor.
        return SummaryResponse.Segment(
            alerts,
            fares,
            flight,
            legs,
            marriedSegmentIndex,
            origin,
            throughFlight,
            destination,
            departureDateTime,
            arrivalDateTime,
            changeOfGauge
        )
    }

    override fun toJson(writer: JsonWriter, segment: SummaryResponse.Segment?) {
        // A null segment throws NullPointerException here, so the !! below is never reached with
        // null; callers who want null output use nullSafe().
        Objects.requireNonNull(segment, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("alerts")
        // Null fields are still passed to their adapters, so whether each name appears with a null
        // depends on the writer's serializeNulls setting.
        nullableListOfAnyAdapter.toJson(writer, segment!!.alerts)

        writer.name("fares")
        nullableListOfFareAdapter.toJson(writer, segment.fares)

        writer.name("flight")
        nullableFlightAdapter.toJson(writer, segment.flight)

        writer.name("legs")
        nullableListOfLegAdapter.toJson(writer, segment.legs)

        writer.name("marriedSegmentIndex")
        nullableStringAdapter.toJson(writer, segment.marriedSegmentIndex)

        writer.name("origin")
        nullableAirportLocationAdapter.toJson(writer, segment.origin)

        writer.name("throughFlight")
        nullableBooleanAdapter.toJson(writer, segment.throughFlight)

        writer.name("destination")
        nullableAirportLocationAdapter.toJson(writer, segment.destination)

        writer.name("departureDateTime")
        nullableLocalDateTimeAdapter.toJson(writer, segment.departureDateTime)

        writer.name("arrivalDateTime")
        nullableLocalDateTimeAdapter.toJson(writer, segment.arrivalDateTime)

        writer.name("changeOfGauge")
        nullableBooleanAdapter.toJson(writer, segment.changeOfGauge)

        writer.endObject()
    }

    /**
     * This fixed label names only the target type and carries no field data.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(SummaryResponse.Segment)"
    }
}
