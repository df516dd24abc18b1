/*
 * Converts BookingSearchRequest to and from a JSON object with seven keys, each delegated to a
 * nested adapter from the supplied Moshi. metadata, passengers, slices and tripOptions must be
 * present and non-null. queryParams, requestHeader and loyaltyInfo may be absent, and mask0
 * records which of those three were read. When all three appear, the primary constructor is called
 * directly; otherwise a mask-taking constructor is found by reflection, cached in constructorRef,
 * and fills in the declared defaults. toJson writes each key in a fixed order.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.BookingSearchRequest.LoyaltyInfo
import com.aa.data2.booking.model.BookingSearchRequest.Metadata
import com.aa.data2.booking.model.BookingSearchRequest.Passenger
import com.aa.data2.booking.model.BookingSearchRequest.QueryParams
import com.aa.data2.booking.model.BookingSearchRequest.RequestHeader
import com.aa.data2.booking.model.BookingSearchRequest.Slice
import com.aa.data2.booking.model.BookingSearchRequest.TripOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BookingSearchRequest>() {

    /**
     * Positions 0 to 6 are the cases in fromJson and also fix the mask0 bits: position 2 is 0x4, 3
     * is 0x8 and 6 is 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "metadata",
        "passengers",
        "queryParams",
        "requestHeader",
        "slices",
        "tripOptions",
        "loyaltyInfo",
    )

    private val metadataAdapter: JsonAdapter<Metadata> =
        moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    private val listOfPassengerAdapter: JsonAdapter<List<Passenger>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Passenger::class.java,
        ),
        emptySet(),
        "passengers",
    )

    private val queryParamsAdapter: JsonAdapter<QueryParams> =
        moshi.adapter(QueryParams::class.java, emptySet(), "queryParams")

    private val requestHeaderAdapter: JsonAdapter<RequestHeader> =
        moshi.adapter(RequestHeader::class.java, emptySet(), "requestHeader")

    private val listOfSliceAdapter: JsonAdapter<List<Slice>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Slice::class.java,
        ),
        emptySet(),
        "slices",
    )

    private val tripOptionsAdapter: JsonAdapter<TripOptions> =
        moshi.adapter(TripOptions::class.java, emptySet(), "tripOptions")

    /**
     * This is the only nullable adapter, so an explicit JSON null is accepted for loyaltyInfo,
     * whereas a null from any other adapter is rejected in fromJson.
     */
    private val nullableLoyaltyInfoAdapter: JsonAdapter<LoyaltyInfo?> =
        moshi.adapter(LoyaltyInfo::class.java, emptySet(), "loyaltyInfo")

    @Volatile
    private var constructorRef: Constructor<BookingSearchRequest>? = null

    override fun toString(): String = buildString(
        capacity = 49,
    ) {
        append("GeneratedJsonAdapter(")
        append("BookingSearchRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): BookingSearchRequest {
        var metadata: Metadata? = null
        var passengers: List<Passenger>? = null
        var queryParams: QueryParams? = null
        var requestHeader: RequestHeader? = null
        var slices: List<Slice>? = null
        var tripOptions: TripOptions? = null
        var loyaltyInfo: LoyaltyInfo? = null
        // All 32 bits start set, meaning "use the default" for each parameter; reading a
        // defaultable key clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null for a required key fails here with unexpectedNull, while an
                    // absent key is reported later by missingProperty.
                    metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "metadata",
                        "metadata",
                        reader,
                    )
                }
                1 -> {
                    passengers = listOfPassengerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "passengers",
                        "passengers",
                        reader,
                    )
                }
                2 -> {
                    queryParams = queryParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "queryParams",
                        "queryParams",
                        reader,
                    )

                    // The bit is cleared only after a non-null value is stored, so a cleared 0x4
                    // guarantees queryParams is non-null.
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    requestHeader = requestHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestHeader",
                        "requestHeader",
                        reader,
                    )

                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    slices = listOfSliceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "slices",
                        "slices",
                        reader,
                    )
                }
                5 -> {
                    tripOptions = tripOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tripOptions",
                        "tripOptions",
                        reader,
                    )
                }
                6 -> {
                    loyaltyInfo = nullableLoyaltyInfoAdapter.fromJson(reader)

                    // The bit is cleared even when the value is null, so {"loyaltyInfo": null}
                    // yields null rather than the default.
                    mask0 = mask0 and 0x00000040.inv()
                }
                -1 -> {
                    // Unknown keys are dropped with their value; a repeated known key overwrites
                    // the earlier one.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly
        if (mask0 == 0xffffffb3.toInt()) {
            // 0xffffffb3 is -1 with 0x4, 0x8 and 0x40 cleared, so the casts below cannot fail. If
            // loyaltyInfo is omitted, for example, mask0 ends at 0xfffffff3 and the reflective
            // path runs instead.
            return BookingSearchRequest(
                metadata = metadata ?: throw Util.missingProperty(
                    "metadata",
                    "metadata",
                    reader,
                ),
                passengers = passengers ?: throw Util.missingProperty(
                    "passengers",
                    "passengers",
                    reader,
                ),
                queryParams = queryParams as QueryParams,
                requestHeader = requestHeader as RequestHeader,
                slices = slices ?: throw Util.missingProperty(
                    "slices",
                    "slices",
                    reader,
                ),
                tripOptions = tripOptions ?: throw Util.missingProperty(
                    "tripOptions",
                    "tripOptions",
                    reader,
                ),
                loyaltyInfo = loyaltyInfo,
            )
        }
        // Kotlin's default-argument constructor takes the seven values, then the mask, then a
        // marker parameter; for each set bit it ignores the passed value and uses the declared
        // default.
        val localConstructor = constructorRef ?: BookingSearchRequest::class.java.getDeclaredConstructor(
            Metadata::class.java,
            List::class.java,
            QueryParams::class.java,
            RequestHeader::class.java,
            List::class.java,
            TripOptions::class.java,
            LoyaltyInfo::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also {
            constructorRef = it
        }
        // queryParams and requestHeader may be null here only because their bits are still set, so
        // the constructor replaces them. Required fields are checked while the arguments are
        // evaluated, so a missing metadata throws before newInstance runs, and the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            metadata ?: throw Util.missingProperty(
                "metadata",
                "metadata",
                reader,
            ),
            passengers ?: throw Util.missingProperty(
                "passengers",
                "passengers",
                reader,
            ),
            queryParams,
            requestHeader,
            slices ?: throw Util.missingProperty(
                "slices",
                "slices",
                reader,
            ),
            tripOptions ?: throw Util.missingProperty(
                "tripOptions",
                "tripOptions",
                reader,
            ),
            loyaltyInfo,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: BookingSearchRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("passengers")
        listOfPassengerAdapter.toJson(writer, value.passengers)
        writer.name("queryParams")
        queryParamsAdapter.toJson(writer, value.queryParams)
        writer.name("requestHeader")
        requestHeaderAdapter.toJson(writer, value.requestHeader)
        writer.name("slices")
        listOfSliceAdapter.toJson(writer, value.slices)
        writer.name("tripOptions")
        tripOptionsAdapter.toJson(writer, value.tripOptions)
        writer.name("loyaltyInfo")
        // loyaltyInfo may be null; whether its key then appears depends on the writer's
        // serializeNulls setting.
        nullableLoyaltyInfoAdapter.toJson(writer, value.loyaltyInfo)
        writer.endObject()
    }
}
