/*
 * Converts a booking seats request between JSON and BookingSeatsRequest, mapping eleven keys to
 * properties and delegating each nested value to an adapter taken from the given Moshi. fromJson
 * walks the object once, fills local variables and records in a bit mask which defaultable
 * properties were present. If all nine of them were present, the plain constructor is called.
 * Otherwise the reflectively found synthetic constructor fills in the class's defaults, and that
 * constructor is cached. flightSegment and merchandisingPOS have no bit and are required. Both
 * they and customerProfile reject an explicit null. toJson writes all eleven properties in table
 * order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSeatsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BookingSeatsRequest>() {
    /**
     * Indexes 0 to 10 of this table are the selectName results handled by the when branches, so
     * order must match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("requestHeader", "bookingEngineInfo", "cabins", "clientMode",
            "transactable", "flightSegment", "customerProfile", "alternateCurrency",
            "merchandisingPOS", "reservationDetails", "requestOptions")

    private val nullableRequestHeaderAdapter: JsonAdapter<BookingSeatsRequest.RequestHeader?> =
        moshi.adapter(BookingSeatsRequest.RequestHeader::class.java, emptySet(), "requestHeader")

    private val nullableBookingEngineInfoAdapter: JsonAdapter<BookingSeatsRequest.BookingEngineInfo?> =
        moshi.adapter(BookingSeatsRequest.BookingEngineInfo::class.java, emptySet(),
            "bookingEngineInfo")

    /**
     * Shared by cabins and requestOptions, both nullable lists of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "cabins")

    /**
     * Shared by clientMode and alternateCurrency.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "clientMode")

    /**
     * javaObjectType gives the boxed Boolean, so a JSON null for transactable is read as null
     * instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "transactable")

    /**
     * Non-null adapter; flightSegment is required, so a null read is rejected by the caller.
     */
    private val flightSegmentAdapter: JsonAdapter<BookingSeatsRequest.FlightSegment> =
        moshi.adapter(BookingSeatsRequest.FlightSegment::class.java, emptySet(), "flightSegment")

    private val listOfCustomerProfileAdapter: JsonAdapter<List<BookingSeatsRequest.CustomerProfile>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            BookingSeatsRequest.CustomerProfile::class.java), emptySet(), "customerProfile")

    /**
     * Non-null counterpart of nullableStringAdapter, used only for the required merchandisingPOS.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "merchandisingPOS")

    private val nullableReservationDetailsAdapter: JsonAdapter<BookingSeatsRequest.ReservationDetails?> =
        moshi.adapter(BookingSeatsRequest.ReservationDetails::class.java, emptySet(),
            "reservationDetails")

    /**
     * Volatile so every thread sees the cached synthetic constructor; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookingSeatsRequest>? = null

    /**
     * The capacity 41 is the exact output length: 21 for "GeneratedJsonAdapter(", 19 for
     * "BookingSeatsRequest" and 1 for ")".
     */
    override fun toString(): String = buildString (41) {
        append("GeneratedJsonAdapter(").append("BookingSeatsRequest").append(')') }

    override fun fromJson(reader: JsonReader): BookingSeatsRequest {
        var requestHeader: BookingSeatsRequest.RequestHeader? = null
        var bookingEngineInfo: BookingSeatsRequest.BookingEngineInfo? = null
        var cabins: List<String>? = null
        var clientMode: String? = null
        var transactable: Boolean? = null
        var flightSegment: BookingSeatsRequest.FlightSegment? = null
        var customerProfile: List<BookingSeatsRequest.CustomerProfile>? = null
        var alternateCurrency: String? = null
        var merchandisingPOS: String? = null
        var reservationDetails: BookingSeatsRequest.ReservationDetails? = null
        var requestOptions: List<String>? = null
        // Bit i matches constructor parameter i; each bit starts set (use default) and is cleared
        // when that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    requestHeader = nullableRequestHeaderAdapter.fromJson(reader)
                    // An explicit null also clears the bit, so a null in the JSON overrides the
                    // property's default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bookingEngineInfo = nullableBookingEngineInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    cabins = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    clientMode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    transactable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // No mask bit: a missing flightSegment is reported by missingProperty when the
                    // object is built, not defaulted.
                    flightSegment = flightSegmentAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("flightSegment", "flightSegment", reader)
                }
                6 -> {
                    customerProfile = listOfCustomerProfileAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("customerProfile", "customerProfile", reader)
                    // customerProfile has a default (bit 6), but it rejects an explicit null
                    // instead of storing it.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    alternateCurrency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // Like flightSegment, merchandisingPOS (parameter 8) clears no bit and must be
                    // present.
                    merchandisingPOS = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("merchandisingPOS", "merchandisingPOS", reader)
                }
                9 -> {
                    reservationDetails = nullableReservationDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // Bit 10; it reuses the cabins list adapter.
                    requestOptions = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff920 has only bits 5, 8 and 11 upward set in its low twelve bits; bits 5 and 8
        // belong to the two required properties, so equality means every defaultable key was
        // present. Dropping cabins would leave bit 2 set, giving 0xfffff924 and the reflective
        // path.
        return if (mask0 == 0xfffff920.toInt()) {
            // We know there's no default-valued property missing, just use the native constructor.
            @Suppress("UNCHECKED_CAST")
            BookingSeatsRequest(
                requestHeader = requestHeader,
                bookingEngineInfo = bookingEngineInfo,
                cabins = cabins,
                clientMode = clientMode,
                transactable = transactable,
                flightSegment = flightSegment ?: throw Util.missingProperty("flightSegment",
                    "flightSegment", reader),
                customerProfile = customerProfile as List<BookingSeatsRequest.CustomerProfile>,
                alternateCurrency = alternateCurrency,
                merchandisingPOS = merchandisingPOS ?: throw Util.missingProperty("merchandisingPOS",
                    "merchandisingPOS", reader),
                reservationDetails = reservationDetails,
                requestOptions = requestOptions
            )
        } else {
            // There's a default value that needs to be applied.
            // Reflectively load the synthetic constructor.
            val localConstructorRef = this.constructorRef ?: BookingSeatsRequest::class.java.getDeclaredConstructor(
                BookingSeatsRequest.RequestHeader::class.java,
                BookingSeatsRequest.BookingEngineInfo::class.java,
                List::class.java, String::class.java, Boolean::class.javaObjectType,
                BookingSeatsRequest.FlightSegment::class.java,
                List::class.java,
                String::class.java, String::class.java,
                BookingSeatsRequest.ReservationDetails::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Passes the mask so only absent properties get defaults; bits 5 and 8 stay set, but
            // Kotlin consults bits only for parameters that declare defaults. Required properties
            // are still checked before the call.
            localConstructorRef.newInstance(
                requestHeader,
                bookingEngineInfo,
                cabins,
                clientMode,
                transactable,
                flightSegment ?: throw Util.missingProperty("flightSegment",
                    "flightSegment", reader),
                customerProfile,
                alternateCurrency,
                merchandisingPOS ?: throw Util.missingProperty("merchandisingPOS",
                    "merchandisingPOS", reader),
                reservationDetails,
                requestOptions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookingSeatsRequest?) {
        if (value == null) {
            // Nullable top-level values need a nullSafe() wrapper; this adapter throws instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property goes through its adapter in table order; whether null properties appear
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("requestHeader")
        nullableRequestHeaderAdapter.toJson(writer, value.requestHeader)
        writer.name("bookingEngineInfo")
        nullableBookingEngineInfoAdapter.toJson(writer, value.bookingEngineInfo)
        writer.name("cabins")
        nullableListOfStringAdapter.toJson(writer, value.cabins)
        writer.name("clientMode")
        nullableStringAdapter.toJson(writer, value.clientMode)
        writer.name("transactable")
        nullableBooleanAdapter.toJson(writer, value.transactable)
        writer.name("flightSegment")
        flightSegmentAdapter.toJson(writer, value.flightSegment)
        writer.name("customerProfile")
        listOfCustomerProfileAdapter.toJson(writer, value.customerProfile)
        writer.name("alternateCurrency")
        nullableStringAdapter.toJson(writer, value.alternateCurrency)
        writer.name("merchandisingPOS")
        stringAdapter.toJson(writer, value.merchandisingPOS)
        writer.name("reservationDetails")
        nullableReservationDetailsAdapter.toJson(writer, value.reservationDetails)
        writer.name("requestOptions")
        nullableListOfStringAdapter.toJson(writer, value.requestOptions)
        writer.endObject()
    }
}
