/*
 * Converts RtthPassengerStatus to and from a JSON object for Moshi, one field at a time. Each
 * incoming key is matched by its position in a fixed options list. Its value is read through one
 * of three delegate adapters, all built once from the Moshi instance. Only passengerId is
 * required: a missing key or an explicit null for it throws, while every other field may be null
 * or absent. Writing emits all ten names in a fixed order.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RtthPassengerStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RtthPassengerStatus>() {
    /**
     * The order matters because selectName returns an index into this list, and the when in
     * fromJson maps each index to a field, so reordering names means renumbering those branches as
     * well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("passengerId", "attestationStatus",
            "testVaccineDocsStatus", "firstName", "lastName", "attestationFormSubmitted", "dob",
            "recordLocator", "zonedDepartureDateTime", "originAirport")

    /**
     * Non-null String delegate, used only for passengerId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * Shared by all eight nullable String fields, even though it is labelled with one of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "attestationStatus")

    /**
     * Uses the boxed Boolean type so that a JSON null can be stored in attestationFormSubmitted.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "attestationFormSubmitted")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): RtthPassengerStatus {
        // Every local starts as null, so a key missing from the input leaves its field null, and a
        // key repeated in the input keeps its last value.
        var id: String? = null
        var attestationStatus: String? = null
        var testVaccineDocsStatus: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var attestationFormSubmitted: Boolean? = null
        var dob: String? = null
        var recordLocator: String? = null
        var zonedDepartureDateTime: String? = null
        var originAirport: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: key "dob" is index 6 and fills dob, while a key not in the options yields
            // -1.
            when (reader.selectName(options)) {
                // An explicit JSON null for passengerId fails right away, with both the Kotlin
                // property name and the JSON key in the error.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "passengerId", reader)
                1 -> attestationStatus = nullableStringAdapter.fromJson(reader)
                2 -> testVaccineDocsStatus = nullableStringAdapter.fromJson(reader)
                3 -> firstName = nullableStringAdapter.fromJson(reader)
                4 -> lastName = nullableStringAdapter.fromJson(reader)
                5 -> attestationFormSubmitted = nullableBooleanAdapter.fromJson(reader)
                6 -> dob = nullableStringAdapter.fromJson(reader)
                7 -> recordLocator = nullableStringAdapter.fromJson(reader)
                8 -> zonedDepartureDateTime = nullableStringAdapter.fromJson(reader)
                9 -> originAirport = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required id is only checked after the whole object has been consumed, so a missing
        // passengerId fails at the end rather than at the first field.
        return RtthPassengerStatus(
                id = id ?: throw Util.missingProperty("id", "passengerId", reader),
                attestationStatus = attestationStatus,
                testVaccineDocsStatus = testVaccineDocsStatus,
                firstName = firstName,
                lastName = lastName,
                attestationFormSubmitted = attestationFormSubmitted,
                dob = dob,
                recordLocator = recordLocator,
                zonedDepartureDateTime = zonedDepartureDateTime,
                originAirport = originAirport
        )
    }

    override fun toJson(writer: JsonWriter, value: RtthPassengerStatus?) {
        // A null top-level value is rejected, so callers wrap the adapter with nullSafe() when
        // they need to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written for null fields as well, and whether those pairs appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("passengerId")
        stringAdapter.toJson(writer, value.id)
        writer.name("attestationStatus")
        nullableStringAdapter.toJson(writer, value.attestationStatus)
        writer.name("testVaccineDocsStatus")
        nullableStringAdapter.toJson(writer, value.testVaccineDocsStatus)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("attestationFormSubmitted")
        nullableBooleanAdapter.toJson(writer, value.attestationFormSubmitted)
        writer.name("dob")
        nullableStringAdapter.toJson(writer, value.dob)
        writer.name("recordLocator")
        nullableStringAdapter.toJson(writer, value.recordLocator)
        writer.name("zonedDepartureDateTime")
        nullableStringAdapter.toJson(writer, value.zonedDepartureDateTime)
        writer.name("originAirport")
        nullableStringAdapter.toJson(writer, value.originAirport)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("RtthPassengerStatus").append(')')
        }
}
