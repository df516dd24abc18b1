/*
 * Converts SDFCOffersRequest objects to and from a JSON object with five keys whose names match
 * the properties. The constructor obtains four delegate adapters from Moshi: one for strings,
 * shared by recordLocator and reservationStatus, and one each for string lists, AirTraveler lists
 * and nested Flight lists. fromJson fills nullable locals in whatever order keys arrive, then
 * builds the request only if all five were seen. toJson writes the five keys in declaration order
 * through the same delegates.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi JSON adapter for [SDFCOffersRequest].
 * This adapter controls how the [SDFCOffersRequest] object is converted to and from JSON.
 */
@Suppress(names = ["ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport", "UnnecessaryVariable"])
public class SDFCOffersRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SDFCOffersRequest>() {
    /**
     * Moshi JSON reader options for the fields in [SDFCOffersRequest].
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "recordLocator",
            "reservationStatus",
            "offerTypes",
            "airTravelers",
            "flights",
        )

    /**
     * Shared by recordLocator and reservationStatus; neither field accepts a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recordLocator")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(),
            "offerTypes",
        )

    private val listOfAirTravelerAdapter: JsonAdapter<List<AirTraveler>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                AirTraveler::class.java,
            ),
            emptySet(),
            "airTravelers",
        )

    /**
     * The parameterized type is nested two levels, so Moshi resolves a list adapter whose elements
     * are themselves lists of Flight, matching the flights property.
     */
    private val listOfListOfFlightAdapter: JsonAdapter<List<List<Flight>>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Types.newParameterizedType(
                    MutableList::class.java,
                    Flight::class.java,
                ),
            ),
            emptySet(),
            "flights",
        )

    /**
     * Custom toString() implementation for the [SDFCOffersRequestJsonAdapter].
     */
    override fun toString(): String = "GeneratedJsonAdapter(${SDFCOffersRequest::class.java.simpleName})"

    /**
     * Reads a JSON object and maps it to a [SDFCOffersRequest] instance.
     * @throws JsonDataException if a required field is missing or has an unexpected null value.
     */
    override fun fromJson(reader: JsonReader): SDFCOffersRequest {
        // Each local starts null, so after the loop null means the key was absent. A key present
        // with a JSON null value never reaches a local, because it throws inside the loop.
        reader.beginObject()
        var recordLocator: String? = null
        var reservationStatus: String? = null
        var offerTypes: List<String>? = null
        var airTravelers: List<AirTraveler>? = null
        var flights: List<List<Flight>>? = null

        while (reader.hasNext()) {
            // Branch numbers are the positions of the names in options; reordering that list
            // without renumbering these branches would route values to the wrong fields.
            when (reader.selectName(this.options)) {
                0 ->
                    recordLocator =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "recordLocator",
                                "recordLocator",
                                reader,
                            )

                1 ->
                    reservationStatus =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "reservationStatus",
                                "reservationStatus",
                                reader,
                            )

                2 ->
                    offerTypes =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "offerTypes",
                                "offerTypes",
                                reader,
                            )

                3 ->
                    airTravelers =
                        listOfAirTravelerAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "airTravelers",
                                "airTravelers",
                                reader,
                            )

                // Inner lists are decoded by the nested adapter; an empty outer array is accepted
                // and yields an empty list.
                4 ->
                    flights =
                        listOfListOfFlightAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "flights",
                                "flights",
                                reader,
                            )

                -1 -> {
                    // selectName does not consume a name it fails to match, so skipName consumes
                    // it and skipValue then discards the value with any nested content, letting
                    // unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the presence checks, so a missing key is reported only after the
        // whole object has been read.
        reader.endObject()

        // Presence checks run in argument order; for example, the input {"offerTypes": []} fails
        // on recordLocator before the other missing keys are noticed.
        return SDFCOffersRequest(
            recordLocator = recordLocator ?: throw missingProperty("recordLocator", "recordLocator", reader),
            reservationStatus =
                reservationStatus
                    ?: throw missingProperty(
                        "reservationStatus",
                        "reservationStatus",
                        reader,
                    ),
            offerTypes =
                offerTypes
                    ?: throw missingProperty("offerTypes", "offerTypes", reader),
            airTravelers =
                airTravelers
                    ?: throw missingProperty("airTravelers", "airTravelers", reader),
            flights = flights ?: throw missingProperty("flights", "flights", reader),
        )
    }

    /**
     * Writes a [SDFCOffersRequest] object to a JSON object.
     */
    override fun toJson(writer: JsonWriter, request: SDFCOffersRequest?) {
        // A null request throws rather than producing JSON null; callers that need null output
        // wrap this adapter with nullSafe().
        val requestData =
            request ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )

        // Every key is written, even when its list is empty, so the output carries all five keys
        // that fromJson checks for.
        writer.beginObject()

        writer.name("recordLocator")
        stringAdapter.toJson(writer, requestData.recordLocator)

        writer.name("reservationStatus")
        stringAdapter.toJson(writer, requestData.reservationStatus)

        writer.name("offerTypes")
        listOfStringAdapter.toJson(writer, requestData.offerTypes)

        writer.name("airTravelers")
        listOfAirTravelerAdapter.toJson(writer, requestData.airTravelers)

        writer.name("flights")
        listOfListOfFlightAdapter.toJson(writer, requestData.flights)

        writer.endObject()
    }
}
