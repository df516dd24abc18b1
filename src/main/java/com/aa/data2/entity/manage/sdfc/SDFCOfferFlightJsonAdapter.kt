/*
 * Converts SDFCOfferFlight values to and from JSON objects through Moshi. The constructor looks up
 * one delegate adapter per value type from the given Moshi instance. fromJson and toJson then send
 * each property through the matching delegate. Reading collects fields into local nullable slots
 * in whatever order the keys arrive, then checks that every non-null property was seen before
 * building the object. Writing emits all eleven keys in one fixed order. All fields are read-only
 * and set at construction, so calls share no changing state.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class SDFCOfferFlightJsonAdapter(moshi: Moshi) : JsonAdapter<SDFCOfferFlight>() {
    /**
     * The order of names here fixes the index that selectName returns: flightNumber is 0,
     * operatingCarrierCode is 1 and so on up to flightId at 10. The when branches in fromJson
     * depend on exactly this order, so inserting or reordering a name shifts every branch after
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flightNumber",
        "operatingCarrierCode", "departDate", "arrivalDate", "originAirportCode",
        "destinationAirportCode", "operatingCarrierName", "duration", "cabin", "wifiCarrier",
        "flightId")

    /**
     * One String delegate serves flightNumber, originAirportCode, destinationAirportCode and
     * cabin; fromJson null-checks each of their results itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "flightNumber")

    /**
     * Results from this delegate are stored without a null check, so operatingCarrierCode and
     * operatingCarrierName may end up null whether the key is absent or holds a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "operatingCarrierCode")

    /**
     * Shared by departDate and arrivalDate; the accepted text format is whatever the
     * OffsetDateTime adapter registered with the Moshi instance accepts.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "departDate")

    /**
     * Shared by duration and flightId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "duration")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "wifiCarrier")

    /**
     * Each local starts null, so after the loop null means the key never appeared (or, for the two
     * nullable strings, was null). If a key appears twice, the later value overwrites the earlier
     * one.
     */
    override fun fromJson(reader: JsonReader): SDFCOfferFlight {
        var flightNumber: String? = null
        var operatingCarrierCode: String? = null
        var departDate: OffsetDateTime? = null
        var arrivalDate: OffsetDateTime? = null
        var originAirportCode: String? = null
        var destinationAirportCode: String? = null
        var operatingCarrierName: String? = null
        var duration: Int? = null
        var cabin: String? = null
        var wifiCarrier: Boolean? = null
        var flightId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    flightNumber = stringAdapter.fromJson(reader)
                    // A key that is present but holds a JSON null fails here at once with
                    // unexpectedNull. This differs from the missingProperty error raised after the
                    // loop when the key is absent.
                    if (flightNumber == null) {
                        throw Util.unexpectedNull("flightNumber", "flightNumber",
                            reader)
                    }
                }
                1 -> operatingCarrierCode = nullableStringAdapter.fromJson(reader)
                2 -> {
                    departDate = offsetDateTimeAdapter.fromJson(reader)
                    if (departDate == null) {
                        throw Util.unexpectedNull("departDate", "departDate",
                            reader)
                    }
                }
                3 -> {
                    arrivalDate = offsetDateTimeAdapter.fromJson(reader)
                    if (arrivalDate == null) {
                        throw Util.unexpectedNull("arrivalDate", "arrivalDate",
                            reader)
                    }
                }
                4 -> {
                    originAirportCode = stringAdapter.fromJson(reader)
                    if (originAirportCode == null) {
                        throw Util.unexpectedNull("originAirportCode",
                            "originAirportCode", reader)
                    }
                }
                5 -> {
                    destinationAirportCode = stringAdapter.fromJson(reader)
                    if (destinationAirportCode == null) {
                        throw Util.unexpectedNull("destinationAirportCode",
                            "destinationAirportCode", reader)
                    }
                }
                6 -> operatingCarrierName = nullableStringAdapter.fromJson(reader)
                7 -> {
                    duration = intAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }
                8 -> {
                    cabin = stringAdapter.fromJson(reader)
                    if (cabin == null) {
                        throw Util.unexpectedNull("cabin", "cabin", reader)
                    }
                }
                9 -> {
                    wifiCarrier = booleanAdapter.fromJson(reader)
                    if (wifiCarrier == null) {
                        throw Util.unexpectedNull("wifiCarrier", "wifiCarrier", reader)
                    }
                }
                10 -> {
                    flightId = intAdapter.fromJson(reader)
                    if (flightId == null) {
                        throw Util.unexpectedNull("flightId", "flightId", reader)
                    }
                }
                -1 -> {
                    // -1 means the name matched nothing in options, so the name and its whole
                    // value are discarded. For example, {"foo":[1,2],"flightId":7} skips foo and
                    // its array, then sets flightId to 7.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run in declaration order, so the first absent field is the one reported. If
        // both flightNumber and cabin are missing, the error names flightNumber.
        if (flightNumber == null) {
            throw Util.missingProperty("flightNumber", "flightNumber", reader)
        }
        if (departDate == null) {
            throw Util.missingProperty("departDate", "departDate", reader)
        }
        if (arrivalDate == null) {
            throw Util.missingProperty("arrivalDate", "arrivalDate", reader)
        }
        if (originAirportCode == null) {
            throw Util.missingProperty("originAirportCode", "originAirportCode",
                reader)
        }
        if (destinationAirportCode == null) {
            throw Util.missingProperty("destinationAirportCode",
                "destinationAirportCode", reader)
        }
        if (duration == null) {
            throw Util.missingProperty("duration", "duration", reader)
        }
        if (cabin == null) {
            throw Util.missingProperty("cabin", "cabin", reader)
        }
        if (wifiCarrier == null) {
            throw Util.missingProperty("wifiCarrier", "wifiCarrier", reader)
        }
        if (flightId == null) {
            throw Util.missingProperty("flightId", "flightId", reader)
        }
        // Every required local has passed a null check by here, so smart casts let it be passed as
        // non-null.
        return SDFCOfferFlight(
            flightNumber = flightNumber,
            operatingCarrierCode = operatingCarrierCode,
            departDate = departDate,
            arrivalDate = arrivalDate,
            originAirportCode = originAirportCode,
            destinationAirportCode = destinationAirportCode,
            operatingCarrierName = operatingCarrierName,
            duration = duration,
            cabin = cabin,
            wifiCarrier = wifiCarrier,
            flightId = flightId,
        )
    }

    /**
     * A null value is rejected rather than written. Each nullable property is still given its name
     * and handed to the nullable delegate, so the writer's own null handling decides what appears.
     */
    override fun toJson(writer: JsonWriter, value: SDFCOfferFlight?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value.flightNumber)
        writer.name("operatingCarrierCode")
        nullableStringAdapter.toJson(writer, value.operatingCarrierCode)
        writer.name("departDate")
        offsetDateTimeAdapter.toJson(writer, value.departDate)
        writer.name("arrivalDate")
        offsetDateTimeAdapter.toJson(writer, value.arrivalDate)
        writer.name("originAirportCode")
        stringAdapter.toJson(writer, value.originAirportCode)
        writer.name("destinationAirportCode")
        stringAdapter.toJson(writer, value.destinationAirportCode)
        writer.name("operatingCarrierName")
        nullableStringAdapter.toJson(writer, value.operatingCarrierName)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("cabin")
        stringAdapter.toJson(writer, value.cabin)
        writer.name("wifiCarrier")
        booleanAdapter.toJson(writer, value.wifiCarrier)
        writer.name("flightId")
        intAdapter.toJson(writer, value.flightId)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, for example in debugging or error output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SDFCOfferFlight)"
}
