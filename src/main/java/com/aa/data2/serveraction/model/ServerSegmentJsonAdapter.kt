/*
 * Converts ServerSegment to and from a JSON object whose only known key is "legs", handing the
 * array itself to a Moshi adapter for List<ServerLeg>. fromJson matches each name against a fixed
 * options table, keeps the last "legs" value seen, skips any other name and value, and builds the
 * segment only after the closing brace.
 */
package com.aa.data2.serveraction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class ServerSegmentJsonAdapter(moshi: Moshi) : JsonAdapter<ServerSegment>() {

    private val options: JsonReader.Options = JsonReader.Options.of("legs")

    /**
     * Resolved once per adapter from the Moshi instance; "legs" is the field name Moshi reports in
     * its error messages.
     */
    private val listOfServerLegAdapter: JsonAdapter<List<ServerLeg>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ServerLeg::class.java,
            ),
            emptySet(),
            "legs",
        )

    @Suppress("DegenerateMethod", "KotlinRedundantDiagnosticSuppress")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ServerSegment {
        var legs: List<ServerLeg>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "legs" fails here, while a missing key fails only
                    // after endObject below.
                    val value =
                        listOfServerLegAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legs", "legs", reader)
                    legs = value
                }

                -1 -> {
                    // Unknown property, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName consumes the key and skipValue consumes the
                    // whole value, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ServerSegment(
            legs = legs ?: throw Util.missingProperty("legs", "legs", reader),
        )
    }

    @Suppress("DegenerateMethod", "KotlinRedundantDiagnosticSuppress")
    override fun toJson(
        writer: JsonWriter,
        value_: ServerSegment?,
    ) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("legs")
        listOfServerLegAdapter.toJson(writer, value_.legs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServerSegment)"
}
