/*
 * Converts Leg objects to and from JSON objects for Moshi. The constructor asks the given Moshi
 * instance for one adapter per property type, and fromJson and toJson hand each field's value to
 * those adapters. Reading matches keys against a fixed name table by index and builds the Leg once
 * the object closes. Writing emits the eleven names in the same order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.OffsetDateTime

class LegJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Leg>() {

    /**
     * A name's position in this list is the index selectName returns. The when branches in
     * fromJson depend on this order, so reordering or inserting a name without renumbering them
     * sends values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "aircraft",
        "arrivalDateTime",
        "connectionTimeInMinutes",
        "departureDateTime",
        "destination",
        "durationInMinutes",
        "onTimePerformance",
        "origin",
        "productDetails",
        "amenities",
        "arrivesNextDay"
    )

    private val nullableAircraftAdapter: JsonAdapter<Aircraft?> = moshi.adapter(
        Aircraft::class.java,
        emptySet(),
        "aircraft"
    )

    /**
     * Shared by arrivalDateTime and departureDateTime, and the string only labels lookup errors.
     * Moshi has no built-in OffsetDateTime adapter, so the Moshi passed in must supply one or
     * construction fails here.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(
        OffsetDateTime::class.java,
        emptySet(),
        "arrivalDateTime"
    )

    /**
     * javaObjectType requests the boxed Integer adapter rather than the primitive one, matching
     * Int?. It serves both minute counts.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "connectionTimeInMinutes"
    )

    /**
     * Used for both destination and origin.
     */
    private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> = moshi.adapter(
        AirportLocation::class.java,
        emptySet(),
        "destination"
    )

    private val nullableOnTimePerformanceAdapter: JsonAdapter<OnTimePerformance?> = moshi.adapter(
        OnTimePerformance::class.java,
        emptySet(),
        "onTimePerformance"
    )

    private val nullableListOfProductDetailAdapter: JsonAdapter<List<ProductDetail>?> = moshi
        .adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductDetail::class.java
            ),
            emptySet(),
            "productDetails"
        )

    /**
     * Built from the parameterized List<Amenity> type, so elements decode as Amenity rather than
     * as untyped maps.
     */
    private val nullableListOfNullableAmenityAdapter: JsonAdapter<List<Amenity>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Amenity::class.java),
        emptySet(),
        "amenities"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "arrivesNextDay"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Leg)"

    /**
     * Any key absent from the JSON leaves its local at null, so a partial object still yields a
     * Leg. A key repeated in one object overwrites the earlier value, and the last one wins.
     */
    override fun fromJson(reader: JsonReader): Leg {
        reader.beginObject()
        var aircraft: Aircraft? = null
        var arrivalDateTime: OffsetDateTime? = null
        var connectionTimeInMinutes: Int? = null
        var departureDateTime: OffsetDateTime? = null
        var destination: AirportLocation? = null
        var durationInMinutes: Int? = null
        var onTimePerformance: OnTimePerformance? = null
        var origin: AirportLocation? = null
        var productDetails: List<ProductDetail>? = null
        var amenities: List<Amenity>? = null
        var arrivesNextDay: String? = null

        while (reader.hasNext()) {
            // For example, the key "origin" is entry 7 in options, so selectName returns 7 and the
            // origin adapter consumes the value.
            when (reader.selectName(options)) {
                0 -> aircraft = nullableAircraftAdapter.fromJson(reader)
                1 -> arrivalDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                2 -> connectionTimeInMinutes = nullableIntAdapter.fromJson(reader)
                3 -> departureDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                4 -> destination = nullableAirportLocationAdapter.fromJson(reader)
                5 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
                6 -> onTimePerformance = nullableOnTimePerformanceAdapter.fromJson(reader)
                7 -> origin = nullableAirportLocationAdapter.fromJson(reader)
                8 -> productDetails = nullableListOfProductDetailAdapter.fromJson(reader)
                9 -> amenities = nullableListOfNullableAmenityAdapter.fromJson(reader)
                10 -> arrivesNextDay = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The key is unrecognised: selectName returned -1 without consuming the name.
                    // Both the name and its whole value, nested content included, are skipped to
                    // keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        return Leg(
            aircraft = aircraft,
            arrivalDateTime = arrivalDateTime,
            connectionTimeInMinutes = connectionTimeInMinutes,
            departureDateTime = departureDateTime,
            destination = destination,
            durationInMinutes = durationInMinutes,
            onTimePerformance = onTimePerformance,
            origin = origin,
            productDetails = productDetails,
            amenities = amenities,
            arrivesNextDay = arrivesNextDay
        )
    }

    /**
     * Always writes all eleven names in declaration order. The writer's serializeNulls setting
     * decides whether a null value appears as null or the pair is dropped.
     */
    override fun toJson(writer: JsonWriter, value_: Leg?) {
        // A null Leg itself is rejected here. A nullSafe() wrapper handles null before this method
        // is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name call must be followed by exactly one value write before the next name.
        with(writer) {
            name("aircraft")
            nullableAircraftAdapter.toJson(writer, value_.aircraft)
            name("arrivalDateTime")
            nullableOffsetDateTimeAdapter.toJson(writer, value_.arrivalDateTime)
            name("connectionTimeInMinutes")
            nullableIntAdapter.toJson(writer, value_.connectionTimeInMinutes)
            name("departureDateTime")
            nullableOffsetDateTimeAdapter.toJson(writer, value_.departureDateTime)
            name("destination")
            nullableAirportLocationAdapter.toJson(writer, value_.destination)
            name("durationInMinutes")
            nullableIntAdapter.toJson(writer, value_.durationInMinutes)
            name("onTimePerformance")
            nullableOnTimePerformanceAdapter.toJson(writer, value_.onTimePerformance)
            name("origin")
            nullableAirportLocationAdapter.toJson(writer, value_.origin)
            name("productDetails")
            nullableListOfProductDetailAdapter.toJson(writer, value_.productDetails)
            name("amenities")
            nullableListOfNullableAmenityAdapter.toJson(writer, value_.amenities)
            name("arrivesNextDay")
            nullableStringAdapter.toJson(writer, value_.arrivesNextDay)
        }
        writer.endObject()
    }

}
