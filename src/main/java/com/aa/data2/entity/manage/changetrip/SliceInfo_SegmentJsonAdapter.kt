/*
 * Reads and writes one SliceInfo.Segment as a JSON object with twelve named members. Each member
 * is delegated to a nested adapter obtained once from Moshi in the constructor. Several members of
 * the same type share one adapter: origin and destination, the three time and date strings, and
 * the two minute counts. fromJson collects the members into local nullable variables in any order,
 * then builds the Segment. Every member except operationalDisclosure must be present and non-null.
 * toJson writes all twelve members back in this fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SliceInfo_SegmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SliceInfo.Segment>() {
    /**
     * Positions in this list must line up with the when branches in fromJson. For example,
     * "aircraft" is index 5 and "cabinDetails" is index 11. Reordering names without renumbering
     * the branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("origin", "destination",
        "departureTime", "arrivalTime", "departureDate", "aircraft", "onTimePerformance",
        "durationMinutes", "amenities", "operationalDisclosure", "connectionMinutes", "cabinDetails")

    /**
     * The same adapter handles both origin and destination, because both are
     * SliceInfo.TrueDestination values.
     */
    private val trueDestinationAdapter: JsonAdapter<SliceInfo.TrueDestination> =
        moshi.adapter(SliceInfo.TrueDestination::class.java, emptySet(), "origin")

    /**
     * This non-null adapter is shared by departureTime, arrivalTime and departureDate.
     * operationalDisclosure uses its own nullable adapter instead.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "departureTime")

    private val aircraftAdapter: JsonAdapter<SliceInfo.Segment.Aircraft> =
        moshi.adapter(SliceInfo.Segment.Aircraft::class.java, emptySet(), "aircraft")

    private val onTimePerformanceAdapter:
        JsonAdapter<SliceInfo.Segment.OnTimePerformance> =
        moshi.adapter(SliceInfo.Segment.OnTimePerformance::class.java, emptySet(),
        "onTimePerformance")

    /**
     * This adapter is shared by durationMinutes and connectionMinutes, and both fields are
     * required.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "durationMinutes")

    /**
     * Types.newParameterizedType builds the List<Amenity> type so that Moshi can return an adapter
     * that decodes each element.
     */
    private val listOfAmenityAdapter:
        JsonAdapter<List<SliceInfo.Segment.Amenity>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, SliceInfo.Segment.Amenity::class.java), emptySet(), "amenities")

    /**
     * This is the only adapter whose null result is accepted rather than turned into an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "operationalDisclosure")

    private val listOfCabinDetailAdapter:
        JsonAdapter<List<SliceInfo.Segment.CabinDetail>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, SliceInfo.Segment.CabinDetail::class.java), emptySet(), "cabinDetails")

    /**
     * Each local starts as null so the method can tell an absent member from a present one. If a
     * name repeats, the last value read is kept.
     */
    public override fun fromJson(reader: JsonReader): SliceInfo.Segment {
        var origin: SliceInfo.TrueDestination? = null
        var destination: SliceInfo.TrueDestination? = null
        var departureTime: String? = null
        var arrivalTime: String? = null
        var departureDate: String? = null
        var aircraft: SliceInfo.Segment.Aircraft? = null
        var onTimePerformance: SliceInfo.Segment.OnTimePerformance? = null
        var durationMinutes: Int? = null
        var amenities: List<SliceInfo.Segment.Amenity>? = null
        var operationalDisclosure: String? = null
        var connectionMinutes: Int? = null
        var cabinDetails: List<SliceInfo.Segment.CabinDetail>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known name, or -1 for any name outside the
            // options, so unknown members are skipped instead of failing.
            when (reader.selectName(this.options)) {
                0 -> origin = this.trueDestinationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                1 -> destination = this.trueDestinationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination", "destination", reader)
                2 -> departureTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departureTime", "departureTime", reader)
                3 -> arrivalTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrivalTime", "arrivalTime", reader)
                4 -> departureDate = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("departureDate", "departureDate", reader)
                5 -> aircraft = this.aircraftAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aircraft", "aircraft", reader)
                6 -> onTimePerformance = this.onTimePerformanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onTimePerformance", "onTimePerformance", reader)
                7 -> durationMinutes = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationMinutes", "durationMinutes", reader)
                8 -> amenities = this.listOfAmenityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amenities", "amenities", reader)
                // A JSON null and a missing member both leave this field null, and no exception is
                // raised.
                9 -> operationalDisclosure = this.nullableStringAdapter.fromJson(reader)
                10 -> connectionMinutes = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectionMinutes", "connectionMinutes", reader)
                11 -> cabinDetails = this.listOfCabinDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cabinDetails", "cabinDetails", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required members are checked only after endObject. For example, an object without
        // "cabinDetails" is read to the end and then fails on the cabinDetails line with a
        // missing-property error.
        reader.endObject()
        return SliceInfo.Segment(
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
            departureTime = departureTime ?: throw Util.missingProperty("departureTime",
                "departureTime", reader),
            arrivalTime = arrivalTime ?: throw Util.missingProperty("arrivalTime", "arrivalTime",
                reader),
            departureDate = departureDate ?: throw Util.missingProperty("departureDate",
                "departureDate", reader),
            aircraft = aircraft ?: throw Util.missingProperty("aircraft", "aircraft", reader),
            onTimePerformance = onTimePerformance ?: throw Util.missingProperty("onTimePerformance",
                "onTimePerformance", reader),
            durationMinutes = durationMinutes ?: throw Util.missingProperty("durationMinutes",
                "durationMinutes", reader),
            amenities = amenities ?: throw Util.missingProperty("amenities", "amenities", reader),
            operationalDisclosure = operationalDisclosure,
            connectionMinutes = connectionMinutes ?: throw Util.missingProperty("connectionMinutes",
                "connectionMinutes", reader),
            cabinDetails = cabinDetails ?: throw Util.missingProperty("cabinDetails",
                "cabinDetails", reader)
        )
    }

    /**
     * The null check means that writing a nullable Segment requires wrapping the adapter with
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, segment: SliceInfo.Segment?) {
        if (segment == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin")
        this.trueDestinationAdapter.toJson(writer, segment.origin)
        writer.name("destination")
        this.trueDestinationAdapter.toJson(writer, segment.destination)
        writer.name("departureTime")
        this.stringAdapter.toJson(writer, segment.departureTime)
        writer.name("arrivalTime")
        this.stringAdapter.toJson(writer, segment.arrivalTime)
        writer.name("departureDate")
        this.stringAdapter.toJson(writer, segment.departureDate)
        writer.name("aircraft")
        this.aircraftAdapter.toJson(writer, segment.aircraft)
        writer.name("onTimePerformance")
        this.onTimePerformanceAdapter.toJson(writer, segment.onTimePerformance)
        writer.name("durationMinutes")
        this.intAdapter.toJson(writer, segment.durationMinutes)
        writer.name("amenities")
        this.listOfAmenityAdapter.toJson(writer, segment.amenities)
        writer.name("operationalDisclosure")
        // A null disclosure is passed to the writer as null. Whether the name is kept in the
        // output then depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, segment.operationalDisclosure)
        writer.name("connectionMinutes")
        this.intAdapter.toJson(writer, segment.connectionMinutes)
        writer.name("cabinDetails")
        this.listOfCabinDetailAdapter.toJson(writer, segment.cabinDetails)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact output length: 21 for "GeneratedJsonAdapter(", 17 for
     * "SliceInfo.Segment" and 1 for ")".
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("SliceInfo.Segment").append(')') }
}
