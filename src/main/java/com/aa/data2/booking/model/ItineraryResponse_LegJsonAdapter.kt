/*
 * Converts ItineraryResponse.Leg to and from a JSON object of eighteen optional fields covering
 * aircraft, times, airports, flags and alerts. fromJson matches each key against options, which
 * yields the key's position in that list, and routes the value to one of nine nested adapters.
 * Fields of the same type share one adapter, as both date-times and both airports do. Every field
 * starts as null and stays null when its key is absent, and the Leg is then built with all
 * eighteen arguments, so property defaults are never applied. toJson writes all eighteen keys in a
 * fixed order, each through the adapter used for reading it.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.OffsetDateTime

class ItineraryResponse_LegJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ItineraryResponse.Leg>() {
    /**
     * Each name's position here is the number matched in fromJson's when, so inserting or
     * reordering a name means renumbering those cases, or values land in the wrong field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "aircraft",
            "arrivalDateTime",
            "brazilOnTimePerformance",
            "connectionTimeInMinutes",
            "departureDateTime",
            "destination",
            "durationInMinutes",
            "flight",
            "onTimePerformance",
            "operationalDisclosure",
            "origin",
            "productDetails",
            "wifiAvailable",
            "highSpeedWifiAvailable",
            "powerSourceAvailable",
            "alerts",
            "brazilian",
            "domestic",
        )

    /**
     * Every nested adapter is fetched from moshi once, when this adapter is constructed, and
     * reused for each call.
     */
    private val nullableAircraftAdapter: JsonAdapter<Aircraft?> =
        moshi.adapter(Aircraft::class.java, emptySet(), "aircraft")

    /**
     * Shared by arrivalDateTime and departureDateTime.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "arrivalDateTime")

    /**
     * Serves brazilOnTimePerformance and flight, whose shape is not fixed; with Moshi's standard
     * Object handling, objects become maps, arrays become lists and numbers become Double values.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "brazilOnTimePerformance")

    /**
     * Shared by connectionTimeInMinutes and durationInMinutes; the boxed type lets a JSON null map
     * to null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "connectionTimeInMinutes")

    /**
     * Shared by origin and destination.
     */
    private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> =
        moshi.adapter(AirportLocation::class.java, emptySet(), "destination")

    private val nullableOnTimePerformanceAdapter: JsonAdapter<OnTimePerformance?> =
        moshi.adapter(OnTimePerformance::class.java, emptySet(), "onTimePerformance")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "operationalDisclosure")

    /**
     * The parameterized type carries the element class at runtime, so the list holds ProductDetail
     * objects rather than raw maps.
     */
    private val nullableListOfProductDetailAdapter: JsonAdapter<List<ItineraryResponse.ProductDetail>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ItineraryResponse.ProductDetail::class.java),
            emptySet(),
            "productDetails",
        )

    /**
     * Shared by all five flags: wifiAvailable, highSpeedWifiAvailable, powerSourceAvailable,
     * brazilian and domestic.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "wifiAvailable")

    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "alerts")

    override fun toString(): String =
        buildString(
            capacity = 43,
        ) { append("GeneratedJsonAdapter(").append("ItineraryResponse.Leg").append(')') }

    /**
     * A key that appears twice keeps only its last value, and an empty object {} yields a Leg with
     * every field null.
     */
    override fun fromJson(reader: JsonReader): ItineraryResponse.Leg {
        var aircraft: Aircraft? = null
        var arrivalDateTime: OffsetDateTime? = null
        var brazilOnTimePerformance: Any? = null
        var connectionTimeInMinutes: Int? = null
        var departureDateTime: OffsetDateTime? = null
        var destination: AirportLocation? = null
        var durationInMinutes: Int? = null
        var flight: Any? = null
        var onTimePerformance: OnTimePerformance? = null
        var operationalDisclosure: String? = null
        var origin: AirportLocation? = null
        var productDetails: List<ItineraryResponse.ProductDetail>? = null
        var wifiAvailable: Boolean? = null
        var highSpeedWifiAvailable: Boolean? = null
        var powerSourceAvailable: Boolean? = null
        var alerts: List<String?>? = null
        var brazilian: Boolean? = null
        var domestic: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName and skipValue drop an unknown key together with its value, however
                    // deeply nested, so the reader stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> aircraft = nullableAircraftAdapter.fromJson(reader)
                1 -> arrivalDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)

                2 -> brazilOnTimePerformance = nullableAnyAdapter.fromJson(reader)
                3 -> connectionTimeInMinutes = nullableIntAdapter.fromJson(reader)
                4 -> departureDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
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
                15 -> alerts = nullableListOfStringAdapter.fromJson(reader)
                16 -> brazilian = nullableBooleanAdapter.fromJson(reader)
                17 -> domestic = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments tie each local to its property, so the order here need not follow the
        // options list.
        return ItineraryResponse.Leg(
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
            alerts = alerts,
            brazilian = brazilian,
            domestic = domestic,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ItineraryResponse.Leg?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order and every key is emitted even when its value is null;
        // whether a null pair shows in the output depends on the writer's serializeNulls setting
        // and on how each nested adapter writes null.
        writer.beginObject()
        writer.name("aircraft")
        nullableAircraftAdapter.toJson(writer, value_.aircraft)
        writer.name("arrivalDateTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.arrivalDateTime)
        writer.name("brazilOnTimePerformance")
        nullableAnyAdapter.toJson(writer, value_.brazilOnTimePerformance)
        writer.name("connectionTimeInMinutes")
        nullableIntAdapter.toJson(writer, value_.connectionTimeInMinutes)
        writer.name("departureDateTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.departureDateTime)
        writer.name("destination")
        nullableAirportLocationAdapter.toJson(writer, value_.destination)
        writer.name("durationInMinutes")
        nullableIntAdapter.toJson(writer, value_.durationInMinutes)
        writer.name("flight")
        // flight goes through the Object adapter, which chooses an adapter from the value's
        // runtime class, so it can only be written if moshi has an adapter for that class.
        nullableAnyAdapter.toJson(writer, value_.flight)
        writer.name("onTimePerformance")
        nullableOnTimePerformanceAdapter.toJson(writer, value_.onTimePerformance)
        writer.name("operationalDisclosure")
        nullableStringAdapter.toJson(writer, value_.operationalDisclosure)
        writer.name("origin")
        nullableAirportLocationAdapter.toJson(writer, value_.origin)
        writer.name("productDetails")
        nullableListOfProductDetailAdapter.toJson(writer, value_.productDetails)
        writer.name("wifiAvailable")
        nullableBooleanAdapter.toJson(writer, value_.wifiAvailable)
        writer.name("highSpeedWifiAvailable")
        nullableBooleanAdapter.toJson(writer, value_.highSpeedWifiAvailable)
        writer.name("powerSourceAvailable")
        nullableBooleanAdapter.toJson(writer, value_.powerSourceAvailable)
        writer.name("alerts")
        nullableListOfStringAdapter.toJson(writer, value_.alerts)
        writer.name("brazilian")
        nullableBooleanAdapter.toJson(writer, value_.brazilian)
        writer.name("domestic")
        nullableBooleanAdapter.toJson(writer, value_.domestic)
        writer.endObject()
    }
}
