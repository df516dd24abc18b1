/*
 * Reads and writes CabinClass as a JSON object through Moshi. fromJson scans the object once,
 * storing each of the six recognised keys in a nullable local and discarding any other key along
 * with its value. After endObject it builds the CabinClass, throwing if any key was missing.
 * toJson mirrors this by writing all six keys in the same order as options. The String and Int
 * adapters are looked up from Moshi in the constructor and shared across calls.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CabinClassJsonAdapter(moshi: Moshi) : JsonAdapter<CabinClass>() {

    /**
     * selectName returns the position of the matched name in this list, from 0 for name through 5
     * for code, or -1 for an unlisted key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "cabin",
        "cabinOriginalName",
        "numberOfSeatsAuthorizedToSell",
        "numberOfSeatsBooked",
        "code"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Uses the primitive int class, so each numeric field is read as an Int, and a value such as
     * 1.5 or one beyond Int range fails in the reader.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "cabin")

    override fun toString(): String = "GeneratedJsonAdapter(CabinClass)"

    override fun fromJson(reader: JsonReader): CabinClass {
        reader.beginObject()
        var name: String? = null
        var cabin: Int? = null
        var cabinOriginalName: String? = null
        var numberOfSeatsAuthorizedToSell: Int? = null
        var numberOfSeatsBooked: Int? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                // Every field is required and non-null, so a JSON null for any of the six keys,
                // such as "cabin": null, throws immediately.
                1 -> cabin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cabin",
                    "cabin",
                    reader
                )
                2 -> cabinOriginalName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cabinOriginalName",
                    "cabinOriginalName",
                    reader
                )
                3 -> numberOfSeatsAuthorizedToSell =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numberOfSeatsAuthorizedToSell",
                        "numberOfSeatsAuthorizedToSell",
                        reader
                    )
                4 -> numberOfSeatsBooked =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numberOfSeatsBooked",
                        "numberOfSeatsBooked",
                        reader
                    )
                5 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The reader must pass the unknown key's name before its value can be skipped,
                    // so the next loop pass starts at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected here rather than in the loop. For example, an object with
        // every key but code parses fully and then throws for code.
        return CabinClass(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            cabin = cabin ?: throw Util.missingProperty("cabin", "cabin", reader),
            cabinOriginalName = cabinOriginalName
                ?: throw Util.missingProperty("cabinOriginalName", "cabinOriginalName", reader),
            numberOfSeatsAuthorizedToSell = numberOfSeatsAuthorizedToSell
                ?: throw Util.missingProperty(
                    "numberOfSeatsAuthorizedToSell",
                    "numberOfSeatsAuthorizedToSell",
                    reader
                ),
            numberOfSeatsBooked = numberOfSeatsBooked ?: throw Util.missingProperty(
                "numberOfSeatsBooked",
                "numberOfSeatsBooked",
                reader
            ),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    /**
     * A null value is rejected because a non-null CabinClass always produces a full object here.
     * Callers that need null output wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CabinClass?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("cabin")
        intAdapter.toJson(writer, value.cabin)
        writer.name("cabinOriginalName")
        stringAdapter.toJson(writer, value.cabinOriginalName)
        writer.name("numberOfSeatsAuthorizedToSell")
        intAdapter.toJson(writer, value.numberOfSeatsAuthorizedToSell)
        writer.name("numberOfSeatsBooked")
        intAdapter.toJson(writer, value.numberOfSeatsBooked)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
