/*
 * Converts a ChangeTripFlightsRequest to and from JSON by hand with Moshi's streaming reader and
 * writer. Field names are matched through a fixed options table, and each value is passed to a
 * typed adapter that the Moshi instance resolves once, at construction. When reading, values are
 * kept in nullable locals until the object closes, and then the three required strings are
 * checked. The list and the nested selection object are handled by whatever adapters Moshi holds
 * for those types, so their format is defined outside this class.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ChangeTripFlightsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripFlightsRequest>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so
     * reordering them means renumbering the branches of the when block.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "nativeFlowEligibilityCheck", "recordLocator", "firstName",
            "lastName", "currentSlice", "flightDetails", "previousSelectionInfo"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "nativeFlowEligibilityCheck"
        )

    /**
     * One String adapter is shared by recordLocator, firstName and lastName; the name passed here
     * only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "recordLocator"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "currentSlice"
        )

    /**
     * Builds the List<ChangeTripFlightDetails> type at runtime because generic type arguments are
     * erased, which lets Moshi find the element adapter.
     */
    private val nullableListOfChangeTripFlightDetailsAdapter: JsonAdapter<List<ChangeTripFlightDetails>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChangeTripFlightDetails::class.java
            ),
            emptySet(), "flightDetails"
        )

    /**
     * Delegates the nested object to the adapter Moshi registers for PreviousSelectionInfo, such
     * as the one defined alongside this class.
     */
    private val nullablePreviousSelectionInfoAdapter: JsonAdapter<ChangeTripFlightsRequest.PreviousSelectionInfo?> =
        moshi.adapter(
            ChangeTripFlightsRequest.PreviousSelectionInfo::class.java, emptySet(),
            "previousSelectionInfo"
        )

    override fun fromJson(reader: JsonReader): ChangeTripFlightsRequest {
        // Every local starts as null, which stands for "not seen yet" until the object ends; when
        // a key repeats, the last value read wins.
        var nativeFlowEligibilityCheck: Boolean? = null
        var recordLocator: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var currentSlice: Int? = null
        var flightDetails: List<ChangeTripFlightDetails>? = null
        var previousSelectionInfo: ChangeTripFlightsRequest.PreviousSelectionInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 when the name is not listed.
            when (reader.selectName(this.options)) {
                0 -> nativeFlowEligibilityCheck = this.nullableBooleanAdapter.fromJson(reader)
                1 ->  {
                    recordLocator = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required string fails right away with
                    // unexpectedNull, unlike an absent key, which is caught after endObject.
                    if (recordLocator == null) {
                        throw Util.unexpectedNull(
                            "recordLocator",
                            "recordLocator", reader
                        )
                    }
                }

                2 -> {
                    firstName = this.stringAdapter.fromJson(reader)
                    if (firstName == null) {
                        throw Util.unexpectedNull(
                            "firstName",
                            "firstName", reader
                        )
                    }
                }

                3 -> {
                    lastName = this.stringAdapter.fromJson(reader)
                    if (lastName == null) {
                        throw Util.unexpectedNull(
                            "lastName",
                            "lastName", reader
                        )
                    }
                }

                // A missing or null currentSlice, flightDetails or previousSelectionInfo is
                // accepted and left as null in the result.
                4 -> currentSlice = this.nullableIntAdapter.fromJson(reader)
                5 -> flightDetails = this.nullableListOfChangeTripFlightDetailsAdapter.fromJson(reader)
                6 -> previousSelectionInfo = this.nullablePreviousSelectionInfoAdapter.fromJson(reader)
                -1 -> {
                    // Drops an unrecognised key together with its whole value, including any
                    // nested object or array, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object has been read, so a request without
        // recordLocator, firstName or lastName fails with missingProperty.
        if (recordLocator == null) {
            throw Util.missingProperty("recordLocator", "recordLocator", reader)
        }
        if (firstName == null) {
            throw Util.missingProperty("firstName", "firstName", reader)
        }
        if (lastName == null) {
            throw Util.missingProperty("lastName", "lastName", reader)
        }
        return ChangeTripFlightsRequest(
            nativeFlowEligibilityCheck, recordLocator, firstName, lastName,
            currentSlice, flightDetails, previousSelectionInfo
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, request: ChangeTripFlightsRequest?) {
        // A null request cannot be written directly; callers that may hold null need the
        // nullSafe() wrapper on this adapter.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all seven names in options order. Whether null values appear in the output is
        // left to the writer's own null setting.
        writer.beginObject()
        writer.name("nativeFlowEligibilityCheck")
        this.nullableBooleanAdapter.toJson(writer, request.nativeFlowEligibilityCheck)
        writer.name("recordLocator")
        this.stringAdapter.toJson(writer, request.recordLocator)
        writer.name("firstName")
        this.stringAdapter.toJson(writer, request.firstName)
        writer.name("lastName")
        this.stringAdapter.toJson(writer, request.lastName)
        writer.name("currentSlice")
        this.nullableIntAdapter.toJson(writer, request.currentSlice)
        writer.name("flightDetails")
        this.nullableListOfChangeTripFlightDetailsAdapter.toJson(writer, request.flightDetails)
        writer.name("previousSelectionInfo")
        this.nullablePreviousSelectionInfoAdapter.toJson(writer, request.previousSelectionInfo)
        writer.endObject()
    }

    /**
     * Gives a fixed label that names the target type, which helps when adapters appear in logs or
     * errors.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeTripFlightsRequest)"
    }
}
