/*
 * Converts CheckinFlight objects to and from JSON objects with Moshi. Each property is handled by
 * an adapter for its type, and these adapters are obtained once from the Moshi instance when this
 * adapter is built. Reading walks the object's keys, matches each one against the options table
 * and stores the decoded value in a local variable. The CheckinFlight is built only after the
 * whole object has been consumed, so missing required keys are detected at the end. Writing emits
 * every property in a fixed order through the same adapters. checkinEligibility, boardingPass and
 * errorMessage may be absent or null, while the other eight properties must be present and
 * non-null.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
class CheckinFlightJsonAdapter(moshi: Moshi) : JsonAdapter<CheckinFlight>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order. Reordering names without reordering the branches would send
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flightId", "flightNumber",
            "originCode", "destinationCode", "checkinEligibility", "checkinTravelers", "boardingPass",
            "nonOperatingSegment", "alternateCheckinInfo", "oaflight", "errorMessage")

    /**
     * This Int adapter does not accept null, so a JSON null for flightId reaches the
     * unexpectedNull check in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "flightId")

    /**
     * Reused for flightNumber, originCode and destinationCode, even though it is looked up under
     * the flightNumber name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "flightNumber")

    /**
     * Nullable adapters like this one let a JSON null pass through to the property without an
     * error.
     */
    private val nullableCheckinEligibilityAdapter: JsonAdapter<CheckinEligibility?> =
            moshi.adapter(CheckinEligibility::class.java, emptySet(), "checkinEligibility")

    private val listOfCheckinTravelerAdapter: JsonAdapter<List<CheckinTraveler>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CheckinTraveler::class.java), emptySet(), "checkinTravelers")

    private val nullableBoardingPassAdapter: JsonAdapter<BoardingPass?> =
            moshi.adapter(BoardingPass::class.java, emptySet(), "boardingPass")

    /**
     * Shared by both nonOperatingSegment and oaflight.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "nonOperatingSegment")

    private val alternateCheckinInfoAdapter: JsonAdapter<AlternateCheckinInfo> =
            moshi.adapter(AlternateCheckinInfo::class.java, emptySet(), "alternateCheckinInfo")

    private val nullableErrorMessageAdapter: JsonAdapter<ErrorMessage?> =
            moshi.adapter(ErrorMessage::class.java, emptySet(), "errorMessage")

    /**
     * Every local starts as null, so a null after the loop means the key never appeared. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): CheckinFlight {
        var flightId: Int? = null
        var flightNumber: String? = null
        var originCode: String? = null
        var destinationCode: String? = null
        var checkinEligibility: CheckinEligibility? = null
        var checkinTravelers: List<CheckinTraveler>? = null
        var boardingPass: BoardingPass? = null
        var nonOperatingSegment: Boolean? = null
        var alternateCheckinInfo: AlternateCheckinInfo? = null
        var oaflight: Boolean? = null
        var errorMessage: ErrorMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options. For example,
            // {"flightId":7,"extra":1} stores 7 through branch 0 and skips "extra".
            when (reader.selectName(options)) {
                // A JSON null for a non-null property fails here with unexpectedNull. This is
                // separate from the missingProperty error raised after the loop when the key is
                // absent.
                0 -> flightId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("flightId", "flightId", reader)
                1 -> flightNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("flightNumber", "flightNumber", reader)
                2 -> originCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("originCode", "originCode", reader)
                3 -> destinationCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("destinationCode", "destinationCode", reader)
                // There is no null check because checkinEligibility is optional; it stays null
                // whether the key is absent or explicitly null.
                4 -> checkinEligibility = nullableCheckinEligibilityAdapter.fromJson(reader)
                5 -> checkinTravelers = listOfCheckinTravelerAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("checkinTravelers", "checkinTravelers", reader)
                6 -> boardingPass = nullableBoardingPassAdapter.fromJson(reader)
                7 -> nonOperatingSegment = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nonOperatingSegment", "nonOperatingSegment", reader)
                8 -> alternateCheckinInfo = alternateCheckinInfoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("alternateCheckinInfo", "alternateCheckinInfo", reader)
                9 -> oaflight = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("oaflight", "oaflight", reader)
                10 -> errorMessage = nullableErrorMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its whole value are dropped, including any
                    // nested object or array, so the reader is positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the required-property checks run only after this, once every
        // key has been seen.
        reader.endObject()
        // Each ?: throw turns a still-null required local into a missingProperty error, while the
        // three nullable properties pass through exactly as read.
        return CheckinFlight(flightId ?: throw Util.missingProperty("flightId", "flightId", reader),
                flightNumber ?: throw Util.missingProperty("flightNumber", "flightNumber", reader),
                originCode ?: throw Util.missingProperty("originCode", "originCode", reader),
                destinationCode ?: throw Util.missingProperty("destinationCode",
                "destinationCode", reader),
                checkinEligibility,
                checkinTravelers ?: throw Util.missingProperty("checkinTravelers",
                "checkinTravelers", reader),
                boardingPass,
                nonOperatingSegment ?: throw Util.missingProperty("nonOperatingSegment",
                "nonOperatingSegment", reader),
                alternateCheckinInfo ?: throw Util.missingProperty("alternateCheckinInfo",
                "alternateCheckinInfo", reader),
                oaflight ?: throw Util.missingProperty("oaflight", "oaflight", reader),
                errorMessage)
    }

    /**
     * This adapter does not accept a null CheckinFlight; callers must wrap it with nullSafe() to
     * write one.
     */
    override fun toJson(writer: JsonWriter, value: CheckinFlight?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and the nullable properties are
        // handed to their adapters even when their value is null.
        writer.beginObject()
        writer.name("flightId")
        intAdapter.toJson(writer, value.flightId)
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value.flightNumber)
        writer.name("originCode")
        stringAdapter.toJson(writer, value.originCode)
        writer.name("destinationCode")
        stringAdapter.toJson(writer, value.destinationCode)
        writer.name("checkinEligibility")
        nullableCheckinEligibilityAdapter.toJson(writer, value.checkinEligibility)
        writer.name("checkinTravelers")
        listOfCheckinTravelerAdapter.toJson(writer, value.checkinTravelers)
        writer.name("boardingPass")
        nullableBoardingPassAdapter.toJson(writer, value.boardingPass)
        writer.name("nonOperatingSegment")
        booleanAdapter.toJson(writer, value.nonOperatingSegment)
        writer.name("alternateCheckinInfo")
        alternateCheckinInfoAdapter.toJson(writer, value.alternateCheckinInfo)
        writer.name("oaflight")
        booleanAdapter.toJson(writer, value.oaflight)
        writer.name("errorMessage")
        nullableErrorMessageAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }

    /**
     * Returns the fixed text GeneratedJsonAdapter(CheckinFlight); 39 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("CheckinFlight").append(')')
    }
}
