/*
 * Converts a slice JSON object to and from a ChangeTripSummaryInfo.SliceInfo by handing each
 * field's value to a Moshi adapter that the constructor looks up once. fromJson matches each key
 * against a fixed name table, stores the decoded value in a local variable, and builds the object
 * only after the whole JSON object has been read. Every field except operationalDisclosure is
 * required and must be non-null. toJson writes the same sixteen names in a fixed order. The
 * adapters are the only state, and they are shared across calls.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [ChangeTripSummaryInfo.SliceInfo].
 */
class ChangeTripSummaryInfo_SliceInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripSummaryInfo.SliceInfo>() {
    /**
     * selectName returns a name's position in this table, or -1 if the name is not in it, so the
     * order here must match the numbered branches in fromJson. For example, "stopCount" is at
     * position 11 and is decoded by branch 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sliceIndex", "direction",
        "trueOrigin", "trueDestination", "chooseClassHeader", "departureTime", "arrivalTime",
        "arrivalDate", "departureDate", "totalDurationMinutes", "stopText", "stopCount",
        "operationalDisclosure", "alerts", "viewDetailsDisclosures", "segments")

    /**
     * One Int adapter serves sliceIndex, totalDurationMinutes and stopCount, so the same lookup is
     * not repeated for each field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "sliceIndex")

    /**
     * One non-null String adapter serves direction, chooseClassHeader, both dates, both times and
     * stopText. A JSON null for any of these comes back as null and is then rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "direction")

    /**
     * One adapter of type SliceInfo.TrueDestination decodes and encodes both trueOrigin and
     * trueDestination.
     */
    private val trueDestinationAdapter: JsonAdapter<SliceInfo.TrueDestination>
        = moshi.adapter(SliceInfo.TrueDestination::class.java, emptySet(),
        "trueOrigin")

    /**
     * Only operationalDisclosure goes through this nullable view of the String adapter, so a JSON
     * null there is kept instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "operationalDisclosure")

    /**
     * The element type is built with Types.newParameterizedType so that Moshi resolves an adapter
     * for the list and for each element.
     */
    private val listOfAlertAdapter:
        JsonAdapter<List<SliceInfo.Alert>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
        SliceInfo.Alert::class.java), emptySet(), "alerts")

    private val viewDetailsDisclosuresAdapter:
        JsonAdapter<SliceInfo.ViewDetailsDisclosures> =
        moshi.adapter(
        SliceInfo.ViewDetailsDisclosures::class.java, emptySet(),
        "viewDetailsDisclosures")

    /**
     * Same list construction as for alerts, here with ChangeTripSegment elements.
     */
    private val listOfChangeTripSegmentAdapter:
        JsonAdapter<List<ChangeTripSegment>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, ChangeTripSegment::class.java), emptySet(), "segments")

    /**
     * Reads one JSON object. An unknown key is skipped, a JSON null in a required field fails at
     * once, and a required field that never appears fails after the object is closed.
     */
    override fun fromJson(reader: JsonReader): ChangeTripSummaryInfo.SliceInfo {
        // A null local means the key has not been read yet. The required-field checks in the
        // constructor call depend on this.
        var sliceIndex: Int? = null
        var direction: String? = null
        var trueOrigin: SliceInfo.TrueDestination? = null
        var trueDestination: SliceInfo.TrueDestination? = null
        var chooseClassHeader: String? = null
        var departureTime: String? = null
        var arrivalTime: String? = null
        var arrivalDate: String? = null
        var departureDate: String? = null
        var totalDurationMinutes: Int? = null
        var stopText: String? = null
        var stopCount: Int? = null
        var operationalDisclosure: String? = null
        var alerts: List<SliceInfo.Alert>? = null
        var viewDetailsDisclosures: SliceInfo.ViewDetailsDisclosures? = null
        var segments: List<ChangeTripSegment>? = null
        reader.beginObject()
        // The loop runs once per key. If a key appears twice, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key is present with a JSON null, Util.unexpectedNull builds an exception
                // naming the property and the reader's position, which the code throws right away.
                0 -> sliceIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sliceIndex", "sliceIndex", reader)
                1 -> direction = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("direction", "direction", reader)
                2 -> trueOrigin = trueDestinationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trueOrigin", "trueOrigin", reader)
                3 -> trueDestination = trueDestinationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trueDestination", "trueDestination", reader)
                4 -> chooseClassHeader = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chooseClassHeader", "chooseClassHeader", reader)
                5 -> departureTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("departureTime", "departureTime", reader)
                6 -> arrivalTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("arrivalTime", "arrivalTime", reader)
                7 -> arrivalDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("arrivalDate", "arrivalDate", reader)
                8 -> departureDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("departureDate", "departureDate", reader)
                9 -> totalDurationMinutes = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalDurationMinutes", "totalDurationMinutes",
                        reader)
                10 -> stopText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stopText", "stopText", reader)
                11 -> stopCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stopCount", "stopCount", reader)
                // This branch has no null check, so both a JSON null and an absent key leave
                // operationalDisclosure null.
                12 -> operationalDisclosure = nullableStringAdapter.fromJson(reader)
                13 -> alerts = listOfAlertAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("alerts", "alerts", reader)
                14 -> viewDetailsDisclosures = viewDetailsDisclosuresAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("viewDetailsDisclosures", "viewDetailsDisclosures",
                        reader)
                15 -> segments = listOfChangeTripSegmentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("segments", "segments", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped right after its name so that the next hasNext and
                    // selectName start at the following key.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required fields are checked, so any missingProperty
        // error is raised after the entire object has been consumed.
        reader.endObject()
        // Each required local that is still null means its key never appeared. For example, JSON
        // with no "segments" key reaches this point with segments null and throws the
        // missingProperty error for "segments".
        return ChangeTripSummaryInfo.SliceInfo(
            sliceIndex = sliceIndex ?: throw Util.missingProperty("sliceIndex", "sliceIndex",
                reader),
            direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
            trueOrigin = trueOrigin ?: throw Util.missingProperty("trueOrigin", "trueOrigin",
                reader),
            trueDestination = trueDestination ?: throw Util.missingProperty("trueDestination",
                "trueDestination", reader),
            chooseClassHeader = chooseClassHeader ?: throw
                Util.missingProperty("chooseClassHeader", "chooseClassHeader", reader),
            departureTime = departureTime ?: throw Util.missingProperty("departureTime",
                "departureTime", reader),
            arrivalTime = arrivalTime ?: throw Util.missingProperty("arrivalTime", "arrivalTime",
                reader),
            arrivalDate = arrivalDate ?: throw Util.missingProperty("arrivalDate", "arrivalDate",
                reader),
            departureDate = departureDate ?: throw Util.missingProperty("departureDate",
                "departureDate", reader),
            totalDurationMinutes = totalDurationMinutes ?: throw
                Util.missingProperty("totalDurationMinutes", "totalDurationMinutes", reader),
            stopText = stopText ?: throw Util.missingProperty("stopText", "stopText", reader),
            stopCount = stopCount ?: throw Util.missingProperty("stopCount", "stopCount", reader),
            operationalDisclosure = operationalDisclosure,
            alerts = alerts ?: throw Util.missingProperty("alerts", "alerts", reader),
            viewDetailsDisclosures = viewDetailsDisclosures ?: throw
                Util.missingProperty("viewDetailsDisclosures", "viewDetailsDisclosures", reader),
            segments = segments ?: throw Util.missingProperty("segments", "segments", reader)
        )
    }

    /**
     * Writes one JSON object that contains every property, always in the same order as the options
     * table.
     */
    override fun toJson(writer: JsonWriter, value_: ChangeTripSummaryInfo.SliceInfo?) {
        if (value_ == null) {
            // A null top-level value is rejected here. Null handling is left to a nullSafe wrapper
            // around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sliceIndex")
        intAdapter.toJson(writer, value_.sliceIndex)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("trueOrigin")
        trueDestinationAdapter.toJson(writer, value_.trueOrigin)
        writer.name("trueDestination")
        trueDestinationAdapter.toJson(writer, value_.trueDestination)
        writer.name("chooseClassHeader")
        stringAdapter.toJson(writer, value_.chooseClassHeader)
        writer.name("departureTime")
        stringAdapter.toJson(writer, value_.departureTime)
        writer.name("arrivalTime")
        stringAdapter.toJson(writer, value_.arrivalTime)
        writer.name("arrivalDate")
        stringAdapter.toJson(writer, value_.arrivalDate)
        writer.name("departureDate")
        stringAdapter.toJson(writer, value_.departureDate)
        writer.name("totalDurationMinutes")
        intAdapter.toJson(writer, value_.totalDurationMinutes)
        writer.name("stopText")
        stringAdapter.toJson(writer, value_.stopText)
        writer.name("stopCount")
        intAdapter.toJson(writer, value_.stopCount)
        writer.name("operationalDisclosure")
        // Of all the values written, only this one may be null, and it is handed to the nullable
        // adapter unchanged.
        nullableStringAdapter.toJson(writer, value_.operationalDisclosure)
        writer.name("alerts")
        listOfAlertAdapter.toJson(writer, value_.alerts)
        writer.name("viewDetailsDisclosures")
        viewDetailsDisclosuresAdapter.toJson(writer, value_.viewDetailsDisclosures)
        writer.name("segments")
        listOfChangeTripSegmentAdapter.toJson(writer, value_.segments)
        writer.endObject()
    }

    /**
     * A fixed label that identifies which generated adapter this instance is.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ChangeTripSummaryInfo.SliceInfo)"
    }
}
