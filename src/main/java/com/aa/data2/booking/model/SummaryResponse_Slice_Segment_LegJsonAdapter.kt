/*
 * Converts between JSON objects and SummaryResponse.Slice.Segment.Leg values using Moshi. The
 * constructor fetches one delegate adapter for each distinct property type, and both fromJson and
 * toJson route every field through these, so several fields share one delegate. Reading matches
 * each key against a prebuilt options table by index, collects values into nullable locals and
 * builds the Leg only after the object closes. Writing emits all twenty fields in the options
 * order. Every Leg argument is passed a nullable local, so a missing key never fails the read.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

class SummaryResponse_Slice_Segment_LegJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SummaryResponse.Slice.Segment.Leg>() {
    /**
     * Key table for selectName in fromJson; each name's position is the number of its when branch,
     * so "destination" at index 5 goes to branch 5. Inserting or reordering a name here means
     * renumbering every later branch to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aircraft",
        "arrivalDateTime", "brazilOnTimePerformance", "connectionTimeInMinutes",
        "departureDateTime", "destination", "durationInMinutes", "flight",
        "onTimePerformance", "operationalDisclosure", "origin", "productDetails",
        "wifiAvailable", "highSpeedWifiAvailable", "powerSourceAvailable", "lieFlatAvailable",
        "alerts", "amenities", "domestic", "brazilian")

    /**
     * The third argument is a field name Moshi can use in error messages; this delegate serves
     * only the aircraft field.
     */
    private val nullableAircraftAdapter: JsonAdapter<Aircraft?> = moshi.adapter(Aircraft::class.java,
        emptySet(), "aircraft")

    /**
     * Shared by arrivalDateTime and departureDateTime, although it is labelled with the first name
     * only.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "arrivalDateTime")

    /**
     * Untyped delegate used for both brazilOnTimePerformance and flight, so those values come back
     * as the generic maps, lists, strings, numbers or booleans Moshi builds for Any.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "brazilOnTimePerformance")

    /**
     * javaObjectType requests the boxed Integer adapter rather than primitive int, matching the
     * nullable Int? fields; shared by connectionTimeInMinutes and durationInMinutes.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "connectionTimeInMinutes")

    /**
     * Shared by destination and origin.
     */
    private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> =
        moshi.adapter(AirportLocation::class.java, emptySet(), "destination")

    private val nullableOnTimePerformanceAdapter: JsonAdapter<OnTimePerformance?> =
        moshi.adapter(OnTimePerformance::class.java, emptySet(), "onTimePerformance")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "operationalDisclosure")

    /**
     * newParameterizedType builds the List<ProductDetail> type, so Moshi supplies a list adapter
     * that reads each element with whatever adapter it resolves for ProductDetail.
     */
    private val nullableListOfProductDetailAdapter: JsonAdapter<List<SummaryResponse.Slice.Segment.Leg.ProductDetail>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SummaryResponse.Slice.Segment.Leg.ProductDetail::class.java), emptySet(),
            "productDetails")

    /**
     * Boxed Boolean delegate shared by six flags: wifiAvailable, highSpeedWifiAvailable,
     * powerSourceAvailable, lieFlatAvailable, domestic and brazilian.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "wifiAvailable")

    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Any::class.java), emptySet(), "alerts")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "amenities")

    /**
     * Capacity 55 is the exact result length: 21 for "GeneratedJsonAdapter(", 33 for the type name
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("SummaryResponse.Slice.Segment.Leg").append(')')
    }

    override fun fromJson(reader: JsonReader): SummaryResponse.Slice.Segment.Leg {
        reader.beginObject()
        // Each local starts null and stays null if its key never appears; a key that appears twice
        // keeps the later value.
        var aircraft: Aircraft? = null
        var arrivalDateTime: LocalDateTime? = null
        var brazilOnTimePerformance: Any? = null
        var connectionTimeInMinutes: Int? = null
        var departureDateTime: LocalDateTime? = null
        var destination: AirportLocation? = null
        var durationInMinutes: Int? = null
        var flight: Any? = null
        var onTimePerformance: OnTimePerformance? = null
        var operationalDisclosure: String? = null
        var origin: AirportLocation? = null
        var productDetails: List<SummaryResponse.Slice.Segment.Leg.ProductDetail>? = null
        var wifiAvailable: Boolean? = null
        var highSpeedWifiAvailable: Boolean? = null
        var powerSourceAvailable: Boolean? = null
        var lieFlatAvailable: Boolean? = null
        var alerts: List<Any>? = null
        var amenities: List<String>? = null
        var domestic: Boolean? = null
        var brazilian: Boolean? = null
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index, but on -1 it leaves the
            // name unread.
            when (reader.selectName(options)) {
                0 -> aircraft = nullableAircraftAdapter.fromJson(reader)
                1 -> arrivalDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
                2 -> brazilOnTimePerformance = nullableAnyAdapter.fromJson(reader)
                3 -> connectionTimeInMinutes = nullableIntAdapter.fromJson(reader)
                4 -> departureDateTime = nullableLocalDateTimeAdapter.fromJson(reader)
                5 -> destination = nullableAirportLocationAdapter.fromJson(reader)
                6 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
                7 -> flight = nullableAnyAdapter.fromJson(reader)
                8 -> onTimePerformance = nullableOnTimePerformanceAdapter.fromJson(reader)
                9 -> operationalDisclosure = nullableStringAdapter.fromJson(reader)
                10 -> origin = nullableAirportLocationAdapter.fromJson(reader)
                11 -> productDetails = nullableListOfProductDetailAdapter.fromJson(reader)
                12 -> wifiAvailable = nullableBooleanAdapter.fromJson(reader)
                13 -> highSpeedWifiAvailable = nullableBooleanAdapter.fromJson(reader)
                14 -> powerSourceAvailable = nullableBooleanAdapter.fromJson(reader)
                15 -> lieFlatAvailable = nullableBooleanAdapter.fromJson(reader)
                16 -> alerts = nullableListOfAnyAdapter.fromJson(reader)
                17 -> amenities = nullableListOfStringAdapter.fromJson(reader)
                18 -> domestic = nullableBooleanAdapter.fromJson(reader)
                19 -> brazilian = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key, so unknown keys are ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop, which exits once hasNext reports no more keys; the Leg is built
        // only after the object has been closed.
        reader.endObject()
        // Values pass straight through with no defaults, so an absent key reaches the Leg as null.
        return SummaryResponse.Slice.Segment.Leg(
            aircraft = aircraft,
            arrivalDateTime = arrivalDateTime,
            brazilOnTimePerformance = brazilOnTimePerformance,
            connectionTimeInMinutes = connectionTimeInMinutes,
            departureDateTime = departureDateTime,
            destination = destination,
            durationInMinutes = durationInMinutes,
            flight = flight,
            onTimePerformance = onTimePerformance,
            operationalDisclosure = operationalDisclosure,
            origin = origin,
            productDetails = productDetails,
            wifiAvailable = wifiAvailable,
            highSpeedWifiAvailable = highSpeedWifiAvailable,
            powerSourceAvailable = powerSourceAvailable,
            lieFlatAvailable = lieFlatAvailable,
            alerts = alerts,
            amenities = amenities,
            domestic = domestic,
            brazilian = brazilian
        )
    }

    override fun toJson(writer: JsonWriter, value: SummaryResponse.Slice.Segment.Leg?) {
        if (value == null) {
            // Only a non-null Leg can be written; callers that need null output must wrap this
            // adapter with nullSafe, which writes the JSON null itself.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table. When a delegate writes a JSON
        // null, the writer's serializeNulls setting decides whether that key is kept or dropped.
        writer.beginObject()
        writer.name("aircraft")
        nullableAircraftAdapter.toJson(writer, value.aircraft)
        writer.name("arrivalDateTime")
        nullableLocalDateTimeAdapter.toJson(writer, value.arrivalDateTime)
        writer.name("brazilOnTimePerformance")
        nullableAnyAdapter.toJson(writer, value.brazilOnTimePerformance)
        writer.name("connectionTimeInMinutes")
        nullableIntAdapter.toJson(writer, value.connectionTimeInMinutes)
        writer.name("departureDateTime")
        nullableLocalDateTimeAdapter.toJson(writer, value.departureDateTime)
        writer.name("destination")
        nullableAirportLocationAdapter.toJson(writer, value.destination)
        writer.name("durationInMinutes")
        nullableIntAdapter.toJson(writer, value.durationInMinutes)
        writer.name("flight")
        nullableAnyAdapter.toJson(writer, value.flight)
        writer.name("onTimePerformance")
        nullableOnTimePerformanceAdapter.toJson(writer, value.onTimePerformance)
        writer.name("operationalDisclosure")
        nullableStringAdapter.toJson(writer, value.operationalDisclosure)
        writer.name("origin")
        nullableAirportLocationAdapter.toJson(writer, value.origin)
        writer.name("productDetails")
        nullableListOfProductDetailAdapter.toJson(writer, value.productDetails)
        writer.name("wifiAvailable")
        nullableBooleanAdapter.toJson(writer, value.wifiAvailable)
        writer.name("highSpeedWifiAvailable")
        nullableBooleanAdapter.toJson(writer, value.highSpeedWifiAvailable)
        writer.name("powerSourceAvailable")
        nullableBooleanAdapter.toJson(writer, value.powerSourceAvailable)
        writer.name("lieFlatAvailable")
        nullableBooleanAdapter.toJson(writer, value.lieFlatAvailable)
        writer.name("alerts")
        nullableListOfAnyAdapter.toJson(writer, value.alerts)
        writer.name("amenities")
        nullableListOfStringAdapter.toJson(writer, value.amenities)
        writer.name("domestic")
        nullableBooleanAdapter.toJson(writer, value.domestic)
        writer.name("brazilian")
        nullableBooleanAdapter.toJson(writer, value.brazilian)
        writer.endObject()
    }
}
