/*
 * Reads and writes SeatReaccomChangeInfo as a JSON object with two string arrays, using one Moshi
 * list adapter for both fields. fromJson reads keys against a name table and skips unknown ones.
 * Both tripUpdates and disclaimerTexts must be present and non-null. toJson writes the two arrays
 * in a fixed order and rejects a null value.
 */
package com.aa.android.schedulechange.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

internal class SeatReaccomChangeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SeatReaccomChangeInfo>() {

    /**
     * Index 0 and 1 here are the case numbers in fromJson, so the order must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tripUpdates", "disclaimerTexts")

    /**
     * Both fields have type List<String>, so this single adapter is shared by them.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),
        "tripUpdates")

    override fun fromJson(reader: JsonReader): SeatReaccomChangeInfo {
        var tripUpdates: List<String>? = null
        var disclaimerTexts: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null array fails immediately, while an empty array [] is accepted as
                // an empty list.
                0 -> tripUpdates = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripUpdates",
                    "tripUpdates", reader)
                1 -> disclaimerTexts = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("disclaimerTexts", "disclaimerTexts", reader)
            }
        }
        reader.endObject()
        // A key never read throws here; for example {"tripUpdates":[]} fails on disclaimerTexts.
        return SeatReaccomChangeInfo(
            tripUpdates = tripUpdates ?: throw Util.missingProperty("tripUpdates", "tripUpdates", reader),
            disclaimerTexts = disclaimerTexts ?: throw Util.missingProperty("disclaimerTexts",
                "disclaimerTexts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeatReaccomChangeInfo?) {
        // A null value throws a NullPointerException here, so the !! below cannot fail.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tripUpdates")
        listOfStringAdapter.toJson(writer, value_!!.tripUpdates)
        writer.name("disclaimerTexts")
        listOfStringAdapter.toJson(writer, value_.disclaimerTexts)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(49).append("GeneratedJsonAdapter(").append("SeatReaccomChangeInfo").append(')').toString()
}
