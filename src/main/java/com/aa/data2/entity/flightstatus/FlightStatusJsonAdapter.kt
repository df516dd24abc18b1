/*
 * Converts FlightStatus to and from JSON with Moshi, using the same option-table read loop as
 * FlightStatusInfoJsonAdapter and handing the origin and destination objects to a FlightStatusInfo
 * adapter. Seven fields are required and the four flifo strings are optional. Required values are
 * checked twice: a null value fails as soon as it is read, and an absent key fails after
 * endObject, when the constructor arguments are built.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlightStatusJsonAdapter(moshi: Moshi) : JsonAdapter<FlightStatus>() {
    /**
     * selectName returns these positions, 0 for arrived through 10 for validDataPresent, and the
     * when in fromJson relies on exactly this order; -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "arrived",
        "cancelled",
        "departed",
        "originInfo",
        "destinationInfo",
        "flifoFlightStatusPrimary",
        "flifoFlightStatusPrimaryColor",
        "flifoFlightStatusSecondary",
        "flifoFlightStatusSecondaryColor",
        "flightStatus",
        "validDataPresent"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "arrived")

    /**
     * Nested objects go through the adapter Moshi supplies for FlightStatusInfo, so they are
     * parsed under that class's all-nullable rules.
     */
    private val flightStatusInfoAdapter: JsonAdapter<FlightStatusInfo> =
        moshi.adapter(FlightStatusInfo::class.java, emptySet(), "originInfo")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "flifoFlightStatusPrimary")

    /**
     * Both string adapters come from the same String lookup and differ only in Kotlin nullability;
     * the non-null one is paired with an explicit null check for flightStatus.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "flightStatus")

    override fun fromJson(reader: JsonReader): FlightStatus {
        reader.beginObject()
        // Nullable locals let a key that never appears stay null until the final checks, which
        // separates absent keys from values already read.
        var arrived: Boolean? = null
        var cancelled: Boolean? = null
        var departed: Boolean? = null
        var originInfo: FlightStatusInfo? = null
        var destinationInfo: FlightStatusInfo? = null
        var flifoFlightStatusPrimary: String? = null
        var flifoFlightStatusPrimaryColor: String? = null
        var flifoFlightStatusSecondary: String? = null
        var flifoFlightStatusSecondaryColor: String? = null
        var flightStatus: String? = null
        var validDataPresent: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> arrived = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("arrived", "arrived", reader)
                1 -> cancelled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cancelled", "cancelled", reader)
                2 -> departed = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("departed", "departed", reader)
                // For example, "originInfo": null makes the adapter return null, and
                // unexpectedNull turns that into a JsonDataException naming the property and the
                // JSON key, which are identical for every field here.
                3 -> originInfo = flightStatusInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("originInfo", "originInfo", reader)
                4 -> destinationInfo = flightStatusInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("destinationInfo", "destinationInfo",
                                reader)
                // The four flifo values accept null or absence and pass through unchecked.
                5 -> flifoFlightStatusPrimary = nullableStringAdapter.fromJson(reader)
                6 -> flifoFlightStatusPrimaryColor = nullableStringAdapter.fromJson(reader)
                7 -> flifoFlightStatusSecondary = nullableStringAdapter.fromJson(reader)
                8 -> flifoFlightStatusSecondaryColor = nullableStringAdapter.fromJson(reader)
                9 -> flightStatus = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flightStatus", "flightStatus", reader)
                10 -> validDataPresent = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("validDataPresent", "validDataPresent",
                                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must come first;
                    // skipValue then discards the value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in declaration order, so an object missing both arrived and
        // flightStatus reports arrived; a payload of {} fails on arrived through missingProperty.
        return FlightStatus(
                arrived = arrived ?: throw   Util.missingProperty("arrived", "arrived", reader),
                cancelled = cancelled ?: throw Util.missingProperty("cancelled", "cancelled",
                        reader),
                departed = departed ?: throw Util.missingProperty("departed", "departed",
                        reader),
                originInfo = originInfo ?: throw Util.missingProperty("originInfo",
                        "originInfo", reader),
                destinationInfo = destinationInfo ?:
                        throw Util.missingProperty("destinationInfo", "destinationInfo",
                                reader),
                flifoFlightStatusPrimary = flifoFlightStatusPrimary,
                flifoFlightStatusPrimaryColor = flifoFlightStatusPrimaryColor,
                flifoFlightStatusSecondary = flifoFlightStatusSecondary,
                flifoFlightStatusSecondaryColor = flifoFlightStatusSecondaryColor,
                flightStatus = flightStatus ?:
                        throw Util.missingProperty("flightStatus", "flightStatus", reader),
                validDataPresent = validDataPresent ?:
                        throw Util.missingProperty("validDataPresent", "validDataPresent",
                                reader)
        )
    }

    /**
     * A null FlightStatus is refused instead of being written as JSON null; wrapping this adapter
     * with nullSafe() moves that handling into Moshi.
     */
    override fun toJson(writer: JsonWriter, value_: FlightStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        // Keys are written in option-table order. Null flifo strings go through the writer's null
        // handling, which may drop them depending on its serializeNulls setting.
        writer.beginObject()
        writer.name("arrived")
        booleanAdapter.toJson(writer, value_.arrived)
        writer.name("cancelled")
        booleanAdapter.toJson(writer, value_.cancelled)
        writer.name("departed")
        booleanAdapter.toJson(writer, value_.departed)
        writer.name("originInfo")
        flightStatusInfoAdapter.toJson(writer, value_.originInfo)
        writer.name("destinationInfo")
        flightStatusInfoAdapter.toJson(writer, value_.destinationInfo)
        writer.name("flifoFlightStatusPrimary")
        nullableStringAdapter.toJson(writer, value_.flifoFlightStatusPrimary)
        writer.name("flifoFlightStatusPrimaryColor")
        nullableStringAdapter.toJson(writer, value_.flifoFlightStatusPrimaryColor)
        writer.name("flifoFlightStatusSecondary")
        nullableStringAdapter.toJson(writer, value_.flifoFlightStatusSecondary)
        writer.name("flifoFlightStatusSecondaryColor")
        nullableStringAdapter.toJson(writer, value_.flifoFlightStatusSecondaryColor)
        writer.name("flightStatus")
        stringAdapter.toJson(writer, value_.flightStatus)
        writer.name("validDataPresent")
        booleanAdapter.toJson(writer, value_.validDataPresent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlightStatus)"
}
