/*
 * Converts a Slice to and from a JSON object with Moshi, one field at a time. The constructor
 * looks up one delegate adapter for each distinct field type from the given Moshi, and every
 * fromJson and toJson call reuses these delegates. Reading matches each key against a fixed name
 * table whose positions select a local variable, and builds the Slice only after the object
 * closes. Writing emits the same 22 keys in table order. Fields of the same type share a delegate,
 * so the two date-times, the two airport locations, the two Ints and the six Strings each pass
 * through a single adapter.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.OffsetDateTime

/**
 * [JsonAdapter] of [Slice]
 */
class SliceJsonAdapter(moshi: Moshi) : JsonAdapter<Slice>() {
    /**
     * The positions in this table are the indexes that selectName returns in fromJson. Inserting
     * or reordering a name shifts every later branch of the when: for example, "stops" is entry 7
     * and must stay paired with branch 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("durationInMinutes", "segments", "alerts",
        "arrivalDateTime", "departureDateTime", "destination", "origin", "stops", "connectingCities", "tripTitle",
        "operationalDisclosure", "disclaimer1", "disclaimer2", "disclaimer3", "productBenefits", "pricingDetail",
        "cheapestPrice", "ribbons", "priceLabel", "mustBookAtAirport", "arrivesNextDay", "productGroups")

    /**
     * javaObjectType selects the boxed Integer adapter rather than the primitive one. The field
     * name passed to moshi.adapter only labels lookup errors, and this one instance also reads and
     * writes stops.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "durationInMinutes")

    private val nullableListOfSegmentAdapter: JsonAdapter<List<ItineraryResponse.Segment>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ItineraryResponse.Segment::class.java),
            emptySet(), "segments")

    private val nullableListOfAlertAdapter: JsonAdapter<List<ItineraryResponse.Alert>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ItineraryResponse.Alert::class.java),
            emptySet(), "alerts")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "arrivalDateTime")

    private val nullableAirportLocationAdapter: JsonAdapter<AirportLocation?> =
        moshi.adapter(AirportLocation::class.java, emptySet(), "destination")

    /**
     * The element type is itself parameterized, so newParameterizedType is nested to describe
     * List<List<AirportLocation>>.
     */
    private val nullableListOfListOfAirportLocationAdapter:
            JsonAdapter<List<List<AirportLocation>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, AirportLocation::class.java)), emptySet(), "connectingCities")

    /**
     * This adapter is shared by tripTitle, operationalDisclosure, the three disclaimers and
     * arrivesNextDay.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "tripTitle")

    private val nullableProductBenefitsAdapter: JsonAdapter<ProductBenefits?> =
        moshi.adapter(ProductBenefits::class.java, emptySet(), "productBenefits")

    private val nullableListOfPriceAdapter: JsonAdapter<List<ItineraryResponse.Price>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ItineraryResponse.Price::class.java),
            emptySet(), "pricingDetail")

    private val nullablePriceAdapter: JsonAdapter<ItineraryResponse.Price?> =
        moshi.adapter(ItineraryResponse.Price::class.java, emptySet(), "cheapestPrice")

    private val nullableListOfRibbonsAdapter: JsonAdapter<List<Ribbons>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Ribbons::class.java),
            emptySet(), "ribbons")

    private val nullablePriceLabelAdapter: JsonAdapter<Slice.PriceLabel?> =
        moshi.adapter(Slice.PriceLabel::class.java, emptySet(), "priceLabel")

    /**
     * Only mustBookAtAirport uses this Boolean adapter. arrivesNextDay is read and written as a
     * String.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "mustBookAtAirport")

    private val nullableListOfProductGroupsAdapter: JsonAdapter<List<Slice.ProductGroups>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Slice.ProductGroups::class.java), emptySet(), "productGroups")

    /**
     * This label appears when the adapter is printed, such as in Moshi error messages or logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Slice)"

    /**
     * Every local starts as null, so a key missing from the input leaves that Slice property null.
     * No key is required, and keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): Slice {
        // This throws if the next token is not the start of an object.
        reader.beginObject()
        var durationInMinutes: Int? = null
        var segments: List<ItineraryResponse.Segment>? = null
        var alerts: List<ItineraryResponse.Alert>? = null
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
        var productBenefits: ProductBenefits? = null
        var pricingDetail: List<ItineraryResponse.Price>? = null
        var cheapestPrice: ItineraryResponse.Price? = null
        var ribbons: List<Ribbons>? = null
        var priceLabel: Slice.PriceLabel? = null
        var mustBookAtAirport: Boolean? = null
        var arrivesNextDay: String? = null
        var productGroups: List<Slice.ProductGroups>? = null
        while (reader.hasNext()) {
            // For input {"stops":1,"x":{"a":[]},"stops":2}, "stops" maps to 7 and sets stops to 1.
            // "x" maps to -1 and is skipped. The second "stops" overwrites the first, so a
            // duplicate key keeps its last value and stops ends as 2.
            when (reader.selectName(options)) {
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
                14 -> productBenefits = nullableProductBenefitsAdapter.fromJson(reader)
                15 -> pricingDetail = nullableListOfPriceAdapter.fromJson(reader)
                16 -> cheapestPrice = nullablePriceAdapter.fromJson(reader)
                17 -> ribbons = nullableListOfRibbonsAdapter.fromJson(reader)
                18 -> priceLabel = nullablePriceLabelAdapter.fromJson(reader)
                19 -> mustBookAtAirport = nullableBooleanAdapter.fromJson(reader)
                20 -> arrivesNextDay = nullableStringAdapter.fromJson(reader)
                21 -> productGroups = nullableListOfProductGroupsAdapter.fromJson(reader)
                -1 -> {
                    // Both calls are needed. skipName consumes the unmatched key, and skipValue
                    // consumes its whole value however deeply nested. Without them, the next loop
                    // pass would start in the middle of that value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The loop exits when hasNext sees the closing brace, which this call then consumes.
        reader.endObject()
        // The arguments are passed by position, so their order must follow Slice's constructor
        // parameter order, not the order of the name table.
        return Slice(
            durationInMinutes,
            segments,
            alerts,
            arrivalDateTime,
            departureDateTime,
            destination,
            origin,
            stops,
            connectingCities,
            tripTitle,
            operationalDisclosure,
            disclaimer1,
            disclaimer2,
            disclaimer3,
            productBenefits,
            pricingDetail,
            cheapestPrice,
            ribbons,
            priceLabel,
            mustBookAtAirport,
            arrivesNextDay,
            productGroups
        )
    }

    override fun toJson(writer: JsonWriter, value: Slice?) {
        // A null Slice is rejected here rather than written as JSON null. Callers that need nulls
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written in table order, whatever order the input used. Null property values
        // are still handed to their delegates, so whether those keys appear depends on the
        // delegate and the writer's null handling.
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
        writer.name("productBenefits")
        nullableProductBenefitsAdapter.toJson(writer, value.productBenefits)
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
        // This closes the object opened by beginObject, which keeps the writer's nesting balanced
        // for any enclosing document.
        writer.endObject()
    }
}
