/*
 * Converts a ChangeTripNativeFlowInfo to and from a JSON object with five keys. Each property's
 * adapter is fetched from the Moshi instance once, at construction, and reused in both directions.
 * fromJson matches each key by its position in options, gathers the values into locals and builds
 * the object after the closing brace. toJson writes every key in the same fixed order. Only
 * passengerIds is required.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDate

/**
 * [JsonAdapter] for [ChangeTripNativeFlowInfo].
 */
class ChangeTripNativeFlowInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeTripNativeFlowInfo>() {

    /**
     * The position of each name here is the index that fromJson's when branches test, so
     * reordering or inserting names must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName",
        "lastName",
        "slices",
        "maxSelectableDate",
        "passengerIds"
    )

    /**
     * Shared by firstName and lastName, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "firstName"
    )

    private val nullableListOfChangeTripFlightInfoAdapter: JsonAdapter<List<ChangeTripFlightInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ChangeTripFlightInfo::class.java
            ),
            emptySet(),
            "slices"
        )

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(
        LocalDate::class.java,
        emptySet(),
        "maxSelectableDate"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "passengerIds"
    )

    /**
     * Locals start as null, so absent keys stay null, and a key repeated in the input overwrites
     * its earlier value. Example: {"firstName":"A","x":1,"passengerIds":["p1"]} yields firstName
     * A, skips x, sets passengerIds to [p1] and leaves lastName, slices and maxSelectableDate
     * null.
     */
    override fun fromJson(reader: JsonReader): ChangeTripNativeFlowInfo {
        var firstName: String? = null
        var lastName: String? = null
        var slices: List<ChangeTripFlightInfo>? = null
        var maxSelectableDate: LocalDate? = null
        var passengerIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> lastName = nullableStringAdapter.fromJson(reader)
                2 -> slices = nullableListOfChangeTripFlightInfoAdapter.fromJson(reader)
                3 -> maxSelectableDate = nullableLocalDateAdapter.fromJson(reader)
                // A present passengerIds key whose adapter yields null fails here, with the key
                // and the reader's path in the error.
                4 -> passengerIds = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passengerIds", "passengerIds", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent passengerIds key is caught only after the whole object is read, and it throws
        // a missing-property error instead of passing null.
        return ChangeTripNativeFlowInfo(
            firstName,
            lastName,
            slices,
            maxSelectableDate,
            passengerIds ?: throw Util.missingProperty("passengerIds", "passengerIds", reader)
        )
    }

    /**
     * A null value is rejected; callers that write nullable values need the nullSafe wrapper named
     * in the message.
     */
    override fun toJson(writer: JsonWriter, value: ChangeTripNativeFlowInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)

        writer.name("slices")
        nullableListOfChangeTripFlightInfoAdapter.toJson(writer, value.slices)

        writer.name("maxSelectableDate")
        nullableLocalDateAdapter.toJson(writer, value.maxSelectableDate)

        writer.name("passengerIds")
        listOfStringAdapter.toJson(writer, value.passengerIds)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeTripNativeFlowInfo)"
    }
}
