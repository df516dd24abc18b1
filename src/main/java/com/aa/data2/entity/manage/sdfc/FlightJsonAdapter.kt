/*
 * Converts a Flight to and from a JSON object using Moshi's streaming reader and writer. fromJson
 * accepts keys in any order and collects each value into a nullable local, then builds the Flight.
 * An explicit JSON null and an absent key are both errors, reported at different points. toJson
 * writes all five fields in declaration order. The adapters are fetched from Moshi once and shared
 * by both directions.
 */
package com.aa.data2.entity.manage.sdfc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Flight>() {
    /**
     * selectName returns the position of a name in this list, so the when branches 0 to 4 depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flightId", "flightNumber", "departDate",
        "originAirportCode", "destinationAirportCode")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "flightId")
    /**
     * This one adapter decodes and encodes all four String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "flightNumber")

    override fun fromJson(reader: JsonReader): Flight {
        var _reader = reader
        _reader.beginObject()
        var flightId: Int? = null
        var flightNumber: String? = null
        var departDate: String? = null
        var originAirportCode: String? = null
        var destinationAirportCode: String? = null
        // A repeated key overwrites its local, so the last occurrence wins.
        while (_reader.hasNext()) {
            // A result of -1 means the name is not in options; both the name and its value are
            // skipped so the reader stays positioned at the next name.
            when (_reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null fails here, while an absent key is caught
                    // only after endObject.
                    flightId = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("flightId",
                            "flightId", _reader)
                }
                1 -> {
                    flightNumber = stringAdapter.fromJson(_reader) ?: throw
                            Util.unexpectedNull("flightNumber", "flightNumber", _reader)
                }
                2 -> departDate = stringAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("departDate", "departDate", _reader)
                3 -> originAirportCode = stringAdapter.fromJson(_reader) ?: throw
                        Util.unexpectedNull("originAirportCode", "originAirportCode", _reader)
                4 -> destinationAirportCode = stringAdapter.fromJson(_reader) ?: throw
                        Util.unexpectedNull("destinationAirportCode", "destinationAirportCode", _reader)
            }
        }
        _reader.endObject()
        // Any key never seen leaves its local null; for example, an object without departDate
        // throws missingProperty at that argument.
        return Flight(
                flightId = flightId ?: throw Util.missingProperty("flightId", "flightId", _reader),
                flightNumber = flightNumber ?: throw Util.missingProperty("flightNumber", "flightNumber", _reader),
                departDate = departDate ?: throw Util.missingProperty("departDate", "departDate", _reader),
                originAirportCode = originAirportCode ?: throw
                        Util.missingProperty("originAirportCode", "originAirportCode", _reader),
                destinationAirportCode = destinationAirportCode ?: throw
                        Util.missingProperty("destinationAirportCode", "destinationAirportCode", _reader)
        )
    }

    /**
     * Only a non-null Flight can be written; null throws instead of emitting JSON null, so
     * nullable callers wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, flight: Flight?) {
        var _writer = writer
        if (flight == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("flightId")
        intAdapter.toJson(_writer, flight.flightId)
        _writer.name("flightNumber")
        stringAdapter.toJson(_writer, flight.flightNumber)
        _writer.name("departDate")
        stringAdapter.toJson(_writer, flight.departDate)
        _writer.name("originAirportCode")
        stringAdapter.toJson(_writer, flight.originAirportCode)
        _writer.name("destinationAirportCode")
        stringAdapter.toJson(_writer, flight.destinationAirportCode)
        _writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Flight)"
}
