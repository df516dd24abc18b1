/*
 * Reads and writes ChangeTripSummaryRequest as a JSON object with Moshi. fromJson walks the keys
 * in whatever order they arrive and stores each in a nullable local. It builds the request only
 * after endObject and throws if a required field is absent. Six fields are required and reject an
 * explicit null, while refundable, currentSlice, isCobrandedCardMember and eliteLevel accept null
 * and default to null when missing. toJson writes the ten properties in a fixed order through
 * child adapters resolved from Moshi once, at construction.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ChangeTripSummaryRequest].
 */
class ChangeTripSummaryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripSummaryRequest>() {
    /**
     * These indexes must match the when branches in fromJson, where "flightDetails" is index 8,
     * for example. Reordering this list without renumbering the branches would put values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cacheKey", "selectedSolutionIndex",
            "sliceHash", "lastName", "refundable", "currentSlice", "isCobrandedCardMember",
            "eliteLevel", "flightDetails", "paxCount")

    /**
     * This one adapter serves all three non-null String fields, cacheKey, sliceHash and lastName,
     * despite the "cacheKey" hint.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "cacheKey")

    /**
     * The primitive int adapter is shared by selectedSolutionIndex and paxCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "selectedSolutionIndex")

    /**
     * The boxed Boolean type lets a JSON null become a Kotlin null; both refundable and
     * isCobrandedCardMember use this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "refundable")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "currentSlice")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "eliteLevel")

    /**
     * The parameterized List type makes Moshi supply a collection adapter that hands each element
     * to the ChangeTripFlightDetails adapter.
     */
    private val listOfChangeTripFlightDetailsAdapter: JsonAdapter<List<ChangeTripFlightDetails>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ChangeTripFlightDetails::class.java), emptySet(), "flightDetails")

    override fun fromJson(reader: JsonReader): ChangeTripSummaryRequest {
        reader.beginObject()
        var cacheKey: String? = null
        var selectedSolutionIndex: Int? = null
        var sliceHash: String? = null
        var lastName: String? = null
        var refundable: Boolean? = null
        var currentSlice: Int? = null
        var isCobrandedCardMember: Boolean? = null
        var eliteLevel: String? = null
        var flightDetails: List<ChangeTripFlightDetails>? = null
        var paxCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognized key and its value, even a nested object or array, are
                    // skipped whole so that reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cacheKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheKey",
                            "cacheKey", reader)
                }
                1 -> {
                    // A null value for this field fails here instead of becoming 0.
                    selectedSolutionIndex = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("selectedSolutionIndex",
                            "selectedSolutionIndex", reader)
                }
                2 -> {
                    sliceHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sliceHash",
                            "sliceHash", reader)
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                            "lastName", reader)
                }
                // Optional fields store whatever the adapter returns, so an explicit null and an
                // absent key both leave the value null.
                4 -> refundable = nullableBooleanAdapter.fromJson(reader)
                5 -> currentSlice = nullableIntAdapter.fromJson(reader)
                6 -> isCobrandedCardMember = nullableBooleanAdapter.fromJson(reader)
                7 -> eliteLevel = nullableStringAdapter.fromJson(reader)
                8 -> {
                    // An empty array is accepted and yields an empty list; only a null value or a
                    // missing key fails.
                    flightDetails = listOfChangeTripFlightDetailsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("flightDetails", "flightDetails", reader)
                }
                9 -> {
                    paxCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paxCount",
                            "paxCount", reader)
                }
            }
        }
        reader.endObject()
        // Required values are checked only here, after the whole object has been consumed; if a
        // key was repeated, its last value is the one used.
        return ChangeTripSummaryRequest(
                cacheKey = cacheKey ?: throw Util.missingProperty("cacheKey", "cacheKey",
                        reader),
                selectedSolutionIndex = selectedSolutionIndex ?:
                throw Util.missingProperty("selectedSolutionIndex", "selectedSolutionIndex",
                        reader),
                sliceHash = sliceHash ?: throw Util.missingProperty("sliceHash", "sliceHash",
                        reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName",
                        reader),
                refundable = refundable,
                currentSlice = currentSlice,
                isCobrandedCardMember = isCobrandedCardMember,
                eliteLevel = eliteLevel,
                flightDetails = flightDetails ?:
                throw Util.missingProperty("flightDetails", "flightDetails", reader),
                paxCount = paxCount ?:
                throw Util.missingProperty("paxCount", "paxCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeTripSummaryRequest?) {
        // Null input is refused; wrapping this adapter with nullSafe() makes the writer emit a
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cacheKey")
        stringAdapter.toJson(writer, value_.cacheKey)
        writer.name("selectedSolutionIndex")
        intAdapter.toJson(writer, value_.selectedSolutionIndex)
        writer.name("sliceHash")
        stringAdapter.toJson(writer, value_.sliceHash)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("refundable")
        // Null optional values still go through name plus adapter, so whether the key appears in
        // the output depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.refundable)
        writer.name("currentSlice")
        nullableIntAdapter.toJson(writer, value_.currentSlice)
        writer.name("isCobrandedCardMember")
        nullableBooleanAdapter.toJson(writer, value_.isCobrandedCardMember)
        writer.name("eliteLevel")
        nullableStringAdapter.toJson(writer, value_.eliteLevel)
        writer.name("flightDetails")
        listOfChangeTripFlightDetailsAdapter.toJson(writer, value_.flightDetails)
        writer.name("paxCount")
        intAdapter.toJson(writer, value_.paxCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripSummaryRequest)"
}
