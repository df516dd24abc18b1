/*
 * Converts ItineraryRevenueSlice to and from a JSON object through Moshi, with twenty-one named
 * fields. The constructor fetches delegate adapters from the supplied Moshi, one per distinct
 * type, so several fields share a delegate. fromJson matches keys against a name table by index,
 * stores each value in a local, and builds the slice after the closing brace. No field is
 * required: a key that is absent or null leaves its property null. toJson writes all twenty-one
 * names back in the table's order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.OffsetDateTime

/**
 * ```
 * JsonAdapter for [ItineraryRevenueSlice].
 * ```
 */
class ItineraryRevenueSliceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ItineraryRevenueSlice>() {
    /**
     * Each name's index equals its branch number in fromJson's when, from durationInMinutes at 0
     * to productGroups at 20; adding a name at the front would shift every branch after it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "durationInMinutes",
            "segments",
            "alerts",
            "arrivalDateTime",
            "departureDateTime",
            "destination",
            "origin",
            "stops",
            "connectingCities",
            "tripTitle",
            "operationalDisclosure",
            "disclaimer1",
            "disclaimer2",
            "disclaimer3",
            "pricingDetail",
            "cheapestPrice",
            "ribbons",
            "priceLabel",
            "mustBookAtAirport",
            "arrivesNextDay",
            "productGroups",
        )

    /**
     * javaObjectType requests the boxed Integer so null can be represented; the same delegate
     * reads both durationInMinutes and stops.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "durationInMinutes",
        )

    private val nullableListOfSegmentAdapter: JsonAdapter<List<ItineraryRevenueSlice.Segment>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ItineraryRevenueSlice.Segment::class.java),
            emptySet(),
            "segments",
        )

    private val nullableListOfAlertAdapter: JsonAdapter<List<ItineraryRevenueSlice.Alert>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ItineraryRevenueSlice.Alert::class.java),
            emptySet(),
            "alerts",
        )

    /**
     * Moshi has no built-in adapter for java.time types, so the Moshi passed in must have one
     * registered for OffsetDateTime, or this lookup fails during construction; arrivalDateTime and
     * departureDateTime share it.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(
            OffsetDateTime::class.java,
            emptySet(),
            "arrivalDateTime",
        )

    /**
     * Shared by destination and origin, which are both single AirportLocation objects.
     */
    private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> =
        moshi.adapter(
            AirportLocation::class.java,
            emptySet(),
            "destination",
        )

    /**
     * Reads an array of arrays: [[A,B],[C]] becomes an outer list of two, whose first inner list
     * holds two AirportLocation values and whose second holds one.
     */
    private val nullableListOfListOfAirportLocationAdapter: JsonAdapter<List<List<AirportLocation>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    AirportLocation::class.java,
                ),
            ),
            emptySet(),
            "connectingCities",
        )

    /**
     * One String delegate serves tripTitle, operationalDisclosure, the three disclaimers and
     * arrivesNextDay; the "tripTitle" argument only names the field in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "tripTitle",
        )

    private val nullableListOfPriceAdapter: JsonAdapter<List<ItineraryRevenueSlice.Price>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ItineraryRevenueSlice.Price::class.java),
            emptySet(),
            "pricingDetail",
        )

    /**
     * pricingDetail is an array of Price while cheapestPrice is a single Price object, so the two
     * need separate delegates.
     */
    private val nullablePriceAdapter: JsonAdapter<ItineraryRevenueSlice.Price?> =
        moshi.adapter(
            ItineraryRevenueSlice.Price::class.java,
            emptySet(),
            "cheapestPrice",
        )

    private val nullableListOfRibbonsAdapter: JsonAdapter<List<ItineraryRevenueSlice.Ribbons>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ItineraryRevenueSlice.Ribbons::class.java),
            emptySet(),
            "ribbons",
        )

    private val nullablePriceLabelAdapter: JsonAdapter<ItineraryRevenueSlice.PriceLabel?> =
        moshi.adapter(
            ItineraryRevenueSlice.PriceLabel::class.java,
            emptySet(),
            "priceLabel",
        )

    /**
     * A boxed Boolean lets a missing or null mustBookAtAirport stay null instead of becoming
     * false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "mustBookAtAirport",
        )

    private val nullableListOfProductGroupsAdapter: JsonAdapter<List<ItineraryRevenueSlice.ProductGroups>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ItineraryRevenueSlice.ProductGroups::class.java,
            ),
            emptySet(),
            "productGroups",
        )

    /**
     * Keys are accepted in any order, and a repeated key overwrites the earlier value. There is no
     * required-field check, so an empty object {} yields a slice with every property null.
     */
    override fun fromJson(reader: JsonReader): ItineraryRevenueSlice {
        var durationInMinutes: Int? = null
        var segments: List<ItineraryRevenueSlice.Segment>? = null
        var alerts: List<ItineraryRevenueSlice.Alert>? = null
        var arrivalDateTime: OffsetDateTime? = null
        var departureDateTime: OffsetDateTime? = null
        var destination: AirportLocation? = null
        var origin: AirportLocation? = null
        var stops: Int? = null
        var connectingCities: List<List<AirportLocation>>? = null
        var tripTitle: String? = null
        var operationalDisclosure: String? = null
        var disclaimer1: String? = null
        var disclaimer2: String? = null
        var disclaimer3: String? = null
        var pricingDetail: List<ItineraryRevenueSlice.Price>? = null
        var cheapestPrice: ItineraryRevenueSlice.Price? = null
        var ribbons: List<ItineraryRevenueSlice.Ribbons>? = null
        var priceLabel: ItineraryRevenueSlice.PriceLabel? = null
        var mustBookAtAirport: Boolean? = null
        var arrivesNextDay: String? = null
        var productGroups: List<ItineraryRevenueSlice.ProductGroups>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Branches 0 and 7 share nullableIntAdapter; a value that is not an integral
                // number, such as 1.5, fails to read.
                0 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
                1 -> segments = nullableListOfSegmentAdapter.fromJson(reader)
                2 -> alerts = nullableListOfAlertAdapter.fromJson(reader)
                3 -> arrivalDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                4 -> departureDateTime = nullableOffsetDateTimeAdapter.fromJson(reader)
                5 -> destination = nullableAirportLocationAdapter.fromJson(reader)
                6 -> origin = nullableAirportLocationAdapter.fromJson(reader)
                7 -> stops = nullableIntAdapter.fromJson(reader)
                8 -> connectingCities = nullableListOfListOfAirportLocationAdapter.fromJson(reader)
                9 -> tripTitle = nullableStringAdapter.fromJson(reader)
                10 -> operationalDisclosure = nullableStringAdapter.fromJson(reader)
                11 -> disclaimer1 = nullableStringAdapter.fromJson(reader)
                12 -> disclaimer2 = nullableStringAdapter.fromJson(reader)
                13 -> disclaimer3 = nullableStringAdapter.fromJson(reader)
                14 -> pricingDetail = nullableListOfPriceAdapter.fromJson(reader)
                15 -> cheapestPrice = nullablePriceAdapter.fromJson(reader)
                16 -> ribbons = nullableListOfRibbonsAdapter.fromJson(reader)
                17 -> priceLabel = nullablePriceLabelAdapter.fromJson(reader)
                18 -> mustBookAtAirport = nullableBooleanAdapter.fromJson(reader)
                // arrivesNextDay goes through the String delegate, so it accepts only a string or
                // null; a JSON boolean here fails to read.
                19 -> arrivesNextDay = nullableStringAdapter.fromJson(reader)
                20 -> productGroups = nullableListOfProductGroupsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire unknown value, including nested arrays or
                    // objects, keeping the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace lets whatever is reading the enclosing array or object
        // resume after this slice.
        reader.endObject()
        // All twenty-one properties are passed by name, so the constructor's parameter order does
        // not matter here.
        return ItineraryRevenueSlice(
            durationInMinutes = durationInMinutes,
            segments = segments,
            alerts = alerts,
            arrivalDateTime = arrivalDateTime,
            departureDateTime = departureDateTime,
            destination = destination,
            origin = origin,
            stops = stops,
            connectingCities = connectingCities,
            tripTitle = tripTitle,
            operationalDisclosure = operationalDisclosure,
            disclaimer1 = disclaimer1,
            disclaimer2 = disclaimer2,
            disclaimer3 = disclaimer3,
            pricingDetail = pricingDetail,
            cheapestPrice = cheapestPrice,
            ribbons = ribbons,
            priceLabel = priceLabel,
            mustBookAtAirport = mustBookAtAirport,
            arrivesNextDay = arrivesNextDay,
            productGroups = productGroups,
        )
    }

    /**
     * Names go out in the fixed table order, not the order they were read, and keys skipped as
     * unknown in fromJson are not reproduced. Null properties become JSON null or are dropped
     * depending on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: ItineraryRevenueSlice?,
    ) {
        // To write a null slice, callers must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("durationInMinutes")
        nullableIntAdapter.toJson(writer, value.durationInMinutes)
        writer.name("segments")
        nullableListOfSegmentAdapter.toJson(writer, value.segments)
        writer.name("alerts")
        nullableListOfAlertAdapter.toJson(writer, value.alerts)
        writer.name("arrivalDateTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.arrivalDateTime)
        writer.name("departureDateTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value.departureDateTime)
        writer.name("destination")
        nullableAirportLocationAdapter.toJson(writer, value.destination)
        writer.name("origin")
        nullableAirportLocationAdapter.toJson(writer, value.origin)
        writer.name("stops")
        nullableIntAdapter.toJson(writer, value.stops)
        writer.name("connectingCities")
        nullableListOfListOfAirportLocationAdapter.toJson(writer, value.connectingCities)
        writer.name("tripTitle")
        nullableStringAdapter.toJson(writer, value.tripTitle)
        writer.name("operationalDisclosure")
        nullableStringAdapter.toJson(writer, value.operationalDisclosure)
        writer.name("disclaimer1")
        nullableStringAdapter.toJson(writer, value.disclaimer1)
        writer.name("disclaimer2")
        nullableStringAdapter.toJson(writer, value.disclaimer2)
        writer.name("disclaimer3")
        nullableStringAdapter.toJson(writer, value.disclaimer3)
        writer.name("pricingDetail")
        nullableListOfPriceAdapter.toJson(writer, value.pricingDetail)
        writer.name("cheapestPrice")
        nullablePriceAdapter.toJson(writer, value.cheapestPrice)
        writer.name("ribbons")
        nullableListOfRibbonsAdapter.toJson(writer, value.ribbons)
        writer.name("priceLabel")
        nullablePriceLabelAdapter.toJson(writer, value.priceLabel)
        writer.name("mustBookAtAirport")
        nullableBooleanAdapter.toJson(writer, value.mustBookAtAirport)
        writer.name("arrivesNextDay")
        nullableStringAdapter.toJson(writer, value.arrivesNextDay)
        writer.name("productGroups")
        nullableListOfProductGroupsAdapter.toJson(writer, value.productGroups)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ItineraryRevenueSlice)"
}
