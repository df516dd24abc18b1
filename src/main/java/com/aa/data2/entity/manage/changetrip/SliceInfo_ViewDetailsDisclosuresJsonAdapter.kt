/*
 * Converts a SliceInfo.ViewDetailsDisclosures to and from a JSON object with two optional
 * disclosure strings and one required amenitiesDisclosure. Reading keeps whichever of the three
 * keys appear and skips all others. It throws only when amenitiesDisclosure is null or absent.
 * Writing emits the three names in a fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SliceInfo_ViewDetailsDisclosuresJsonAdapter(moshi: Moshi) :
    JsonAdapter<SliceInfo.ViewDetailsDisclosures>() {
    /**
     * Index 0 is performanceDateDisclosure and index 1 is performanceDataDisclosure. The two names
     * differ by a single word, so swapping them here would silently cross the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("performanceDateDisclosure",
            "performanceDataDisclosure", "amenitiesDisclosure")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "performanceDateDisclosure")
    /**
     * This adapter differs from nullableStringAdapter only in the field name passed to the lookup.
     * Both read plain strings, and the branches below decide whether a null is allowed.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "amenitiesDisclosure")
    override fun fromJson(reader: JsonReader): SliceInfo.ViewDetailsDisclosures {
        reader.beginObject()
        var performanceDateDisclosure: String? = null
        var performanceDataDisclosure: String? = null
        var amenitiesDisclosure: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> performanceDateDisclosure = nullableStringAdapter.fromJson(reader)
                1 -> performanceDataDisclosure = nullableStringAdapter.fromJson(reader)
                2 -> amenitiesDisclosure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amenitiesDisclosure", "amenitiesDisclosure", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"performanceDataDisclosure":"x","amenitiesDisclosure":"y"} yields a null
        // performanceDateDisclosure, then "x", then "y".
        return SliceInfo.ViewDetailsDisclosures(
            performanceDateDisclosure = performanceDateDisclosure,
            performanceDataDisclosure = performanceDataDisclosure,
            amenitiesDisclosure = amenitiesDisclosure ?: throw Util.missingProperty("amenitiesDisclosure", "amenitiesDisclosure", reader)
        )
    }

    override fun toJson(writer: JsonWriter, disclosures: SliceInfo.ViewDetailsDisclosures?) {
        // A null object throws, so wrap this adapter with nullSafe() when null values must be
        // written.
        if (disclosures == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("performanceDateDisclosure")
        nullableStringAdapter.toJson(writer, disclosures.performanceDateDisclosure)
        writer.name("performanceDataDisclosure")
        nullableStringAdapter.toJson(writer, disclosures.performanceDataDisclosure)
        writer.name("amenitiesDisclosure")
        stringAdapter.toJson(writer, disclosures.amenitiesDisclosure)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SliceInfo.ViewDetailsDisclosures)"
}
