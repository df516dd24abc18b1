/*
 * Converts ItineraryRevenueResponse to and from a JSON object using Moshi. The constructor asks
 * the supplied Moshi for one delegate adapter per distinct field type, and fromJson and toJson
 * route each JSON name through the matching delegate. Reading matches keys against a fixed name
 * table by index, holds values in locals, and builds the object only after the closing brace.
 * footerNotes must be present and non-null; every other field defaults to null.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * JsonAdapter for [ItineraryRevenueResponse].
 * ```
 */
class ItineraryRevenueResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ItineraryRevenueResponse>() {
    /**
     * Each name's position is the index that selectName returns and that the when branches in
     * fromJson switch on, so inserting or reordering a name means renumbering those branches; for
     * example "utag" sits at index 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "error",
            "responseMetadata",
            "slices",
            "utag",
            "callouts",
            "flagshipRiskyConnectionWarning",
            "productBenefits",
            "bookAtAirportWarning",
            "viewFareDetails",
            "footerNotes",
        )

    /**
     * One delegate serves error, flagshipRiskyConnectionWarning and bookAtAirportWarning, since
     * all three are BookingError; the trailing string only labels the field in Moshi's error
     * messages.
     */
    private val nullableBookingErrorAdapter: JsonAdapter<BookingError?> =
        moshi.adapter(
            BookingError::class.java,
            emptySet(),
            "error",
        )

    private val nullableResponseMetadataAdapter: JsonAdapter<ItineraryRevenueResponse.ResponseMetadata?> =
        moshi.adapter(
            ItineraryRevenueResponse.ResponseMetadata::class.java,
            emptySet(),
            "responseMetadata",
        )

    private val nullableListOfItineraryRevenueSliceAdapter: JsonAdapter<List<ItineraryRevenueSlice>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ItineraryRevenueSlice::class.java),
            emptySet(),
            "slices",
        )

    /**
     * Values typed as Any go through Moshi's generic object adapter, so a JSON number such as 2
     * arrives as the Double 2.0 and nested objects arrive as maps.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "utag",
        )

    private val nullableListOfCalloutAdapter: JsonAdapter<List<Callout>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Callout::class.java),
            emptySet(),
            "callouts",
        )

    private val nullableListOfProductBenefitsAdapter: JsonAdapter<List<ProductBenefits>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductBenefits::class.java,
            ),
            emptySet(),
            "productBenefits",
        )

    private val nullableListOfViewFareDetailsAdapter: JsonAdapter<List<ItineraryRevenueResponse.ViewFareDetails>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ItineraryRevenueResponse.ViewFareDetails::class.java,
            ),
            emptySet(),
            "viewFareDetails",
        )

    /**
     * Typed as nullable, but fromJson rejects a null result for footerNotes.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "footerNotes",
        )

    /**
     * Names may arrive in any order; a repeated name keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): ItineraryRevenueResponse {
        var error: BookingError? = null
        var responseMetadata: ItineraryRevenueResponse.ResponseMetadata? = null
        var slices: List<ItineraryRevenueSlice>? = null
        var utag: Map<String, Any>? = null
        var callouts: List<Callout>? = null
        var flagshipRiskyConnectionWarning: BookingError? = null
        var productBenefits: List<ProductBenefits>? = null
        var bookAtAirportWarning: BookingError? = null
        var viewFareDetails: List<ItineraryRevenueResponse.ViewFareDetails>? = null
        var footerNotes: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = nullableBookingErrorAdapter.fromJson(reader)
                1 -> responseMetadata = nullableResponseMetadataAdapter.fromJson(reader)
                2 -> slices = nullableListOfItineraryRevenueSliceAdapter.fromJson(reader)
                3 -> utag = nullableMapOfStringAnyAdapter.fromJson(reader)
                4 -> callouts = nullableListOfCalloutAdapter.fromJson(reader)
                5 -> flagshipRiskyConnectionWarning = nullableBookingErrorAdapter.fromJson(reader)
                6 -> productBenefits = nullableListOfProductBenefitsAdapter.fromJson(reader)
                7 -> bookAtAirportWarning = nullableBookingErrorAdapter.fromJson(reader)
                8 -> viewFareDetails = nullableListOfViewFareDetailsAdapter.fromJson(reader)
                // An explicit JSON null for footerNotes fails here at once with a
                // JsonDataException naming the field and path, whereas the other fields accept
                // null.
                9 ->
                    footerNotes =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("footerNotes", "footerNotes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name and its whole value, including any nested array or
                    // object, must both be consumed before hasNext is asked again, or the reader
                    // would be out of step with the next name.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace lets whatever is reading the enclosing JSON resume after
        // this object.
        reader.endObject()
        // If footerNotes never appeared, it is still null here and construction stops with a
        // missing-property JsonDataException instead of building a response.
        return ItineraryRevenueResponse(
            error = error,
            responseMetadata = responseMetadata,
            slices = slices,
            utag = utag,
            callouts = callouts,
            flagshipRiskyConnectionWarning = flagshipRiskyConnectionWarning,
            productBenefits = productBenefits,
            bookAtAirportWarning = bookAtAirportWarning,
            viewFareDetails = viewFareDetails,
            footerNotes = footerNotes ?: throw Util.missingProperty("footerNotes", "footerNotes", reader),
        )
    }

    /**
     * Writes all ten names in a fixed order regardless of what was present when read; null fields
     * are written as JSON null or dropped depending on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: ItineraryRevenueResponse?,
    ) {
        // To write a null response, callers must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        nullableBookingErrorAdapter.toJson(writer, value.error)
        writer.name("responseMetadata")
        nullableResponseMetadataAdapter.toJson(writer, value.responseMetadata)
        writer.name("slices")
        nullableListOfItineraryRevenueSliceAdapter.toJson(writer, value.slices)
        writer.name("utag")
        nullableMapOfStringAnyAdapter.toJson(writer, value.utag)
        writer.name("callouts")
        nullableListOfCalloutAdapter.toJson(writer, value.callouts)
        writer.name("flagshipRiskyConnectionWarning")
        nullableBookingErrorAdapter.toJson(writer, value.flagshipRiskyConnectionWarning)
        writer.name("productBenefits")
        nullableListOfProductBenefitsAdapter.toJson(writer, value.productBenefits)
        writer.name("bookAtAirportWarning")
        nullableBookingErrorAdapter.toJson(writer, value.bookAtAirportWarning)
        writer.name("viewFareDetails")
        nullableListOfViewFareDetailsAdapter.toJson(writer, value.viewFareDetails)
        writer.name("footerNotes")
        listOfStringAdapter.toJson(writer, value.footerNotes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ItineraryRevenueResponse)"
}
