/*
 * Converts between the Listfleet model and a JSON object using Moshi. The constructor asks the
 * Moshi instance for one delegate adapter per value type. fromJson walks the object key by key,
 * sends each known key through its delegate into a local variable, and builds Listfleet only after
 * the object is closed. toJson writes the same six keys in a fixed order. The two sides share only
 * the delegates and the key table, so the adapter keeps no per-call state and one instance can
 * serve repeated calls.
 */
package com.aa.data2.entity.config.resource.aircraft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ListfleetJsonAdapter(moshi: Moshi): JsonAdapter<Listfleet>() {
    /**
     * The order of these strings fixes the index that selectName returns, from fieldErrors at 0 to
     * listAllAircrafts at 5, so reordering them means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "fieldErrors", "presentationErrors", "infoMessages", "alertMessage",
            "messageParams", "listAllAircrafts"
        )
    /**
     * One delegate serves all three message fields; the last argument only labels the request in
     * Moshi's error text and does not select a key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fieldErrors")
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "alertMessage")
    /**
     * Reads and writes the array under listAllAircrafts, handing each element to whatever adapter
     * Moshi holds for Aircraft.
     */
    private val listOfAircraftAdapter: JsonAdapter<List<Aircraft>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Aircraft::class.java
            ), emptySet(), "aircraftList")

    override fun fromJson(reader: JsonReader): Listfleet {
        reader.beginObject()
        var fieldErrors: String? = null
        var presentationErrors: String? = null
        var infoMessages: String? = null
        var alertMessage: Any? = null
        var messageParams: Any? = null
        var aircraftList: List<Aircraft>? = null
        // Keys may arrive in any order, and a key that appears twice keeps the last value read,
        // because each branch simply overwrites its variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key (-1), both the name and its whole value, nested content
                    // included, must be consumed, or the next hasNext and selectName would start
                    // in the middle of a value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here fails at once with the key name instead of being treated as
                    // absent.
                    fieldErrors = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "fieldErrors", "fieldErrors",
                            reader
                        )
                }

                1 -> {
                    presentationErrors = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "presentationErrors",
                            "presentationErrors", reader
                        )
                }

                2 -> {
                    infoMessages = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "infoMessages", "infoMessages",
                            reader
                        )
                }

                // alertMessage and messageParams accept any JSON value, null included, so they
                // have no null check and stay null when their key is missing.
                3 -> alertMessage = nullableAnyAdapter.fromJson(reader)

                4 -> messageParams = nullableAnyAdapter.fromJson(reader)

                5 -> {
                    // The JSON key listAllAircrafts fills the property aircraftList, and both
                    // names go into the error so the message shows each.
                    aircraftList = listOfAircraftAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "aircraftList",
                            "listAllAircrafts", reader
                        )
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read, so for input
        // {"fieldErrors":"a"} the error names presentationErrors, the first missing one in this
        // argument order.
        return Listfleet(
            fieldErrors = fieldErrors ?: throw Util.missingProperty(
                "fieldErrors", "fieldErrors", reader
            ),
            presentationErrors = presentationErrors ?: throw Util.missingProperty(
                "presentationErrors", "presentationErrors", reader
            ),
            infoMessages = infoMessages ?: throw Util.missingProperty(
                "infoMessages", "infoMessages", reader
            ),
            alertMessage = alertMessage,
            messageParams = messageParams,
            aircraftList = aircraftList ?: throw Util.missingProperty(
                "aircraftList", "listAllAircrafts", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: Listfleet?) {
        // Null top-level values are refused, and callers who want null output must use the
        // nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldErrors")
        stringAdapter.toJson(writer, value_.fieldErrors)
        writer.name("presentationErrors")
        stringAdapter.toJson(writer, value_.presentationErrors)
        writer.name("infoMessages")
        stringAdapter.toJson(writer, value_.infoMessages)
        writer.name("alertMessage")
        nullableAnyAdapter.toJson(writer, value_.alertMessage)
        writer.name("messageParams")
        nullableAnyAdapter.toJson(writer, value_.messageParams)
        // Written under the JSON key, not the property name, so that output read back through
        // fromJson round-trips.
        writer.name("listAllAircrafts")
        listOfAircraftAdapter.toJson(writer, value_.aircraftList)
        writer.endObject()
    }

    /**
     * This is only a debug label, and the number is an initial buffer size, not a limit.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Listfleet").append(')')
    }
}
