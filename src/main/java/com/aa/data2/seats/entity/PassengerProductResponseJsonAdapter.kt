/*
 * Converts PassengerProductResponse to and from JSON through Moshi's streaming reader and writer.
 * fromJson walks the object's keys, matches each against the options table by index, decodes it
 * with the adapter for that field's type and keeps the result in a local nullable. The constructor
 * call then rejects any required field that never appeared. toJson writes all seven keys in a
 * fixed order, handing the two optional values to their nullable adapters.
 */
package com.aa.data2.seats.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PassengerProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PassengerProductResponse>() {
    /**
     * selectName returns the position of the key in this list, so the when branches 0 to 6 must
     * stay in this order; for example "totalAmount" gives 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seatId", "passengerId",
            "totalAmount", "segmentId", "legOriginAirportCode", "errorMessage", "status")
    /**
     * One adapter serves seatId, legOriginAirportCode, errorMessage and status; the string
     * argument is only the property name Moshi puts in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "seatId")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "passengerId")
    /**
     * javaObjectType requests the boxed java.lang.Double, so a JSON null can decode to null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "totalAmount")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
	    "segmentId")

    override fun fromJson(reader: JsonReader): PassengerProductResponse {
        // Locals start as null, so a required field that is still null after the loop means its
        // key was absent.
        var seatId: String? = null
        var passengerId: String? = null
        var totalAmount: Double? = null
        var segmentId: Int? = null
        var legOriginAirportCode: String? = null
	var errorMessage: String? = null
	var status: String? = null
	reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are both skipped, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but holds null fails here with unexpectedNull, which is a
                // separate error from the missingProperty thrown later when the key is absent.
                0 -> seatId = stringAdapter.fromJson(reader) ?:
		    throw Util.unexpectedNull("seatId", "seatId", reader)
		// Optional fields accept a JSON null and simply stay null.
		1 -> passengerId = nullableStringAdapter.fromJson(reader)
		2 -> totalAmount = nullableDoubleAdapter.fromJson(reader)
		3 -> segmentId = intAdapter.fromJson(reader) ?:
		    throw Util.unexpectedNull("segmentId", "segmentId", reader)
		4 -> legOriginAirportCode = stringAdapter.fromJson(reader) ?:
		    throw Util.unexpectedNull("legOriginAirportCode", "legOriginAirportCode", reader)
		5 -> errorMessage = stringAdapter.fromJson(reader)  ?:
		    throw Util.unexpectedNull("errorMessage", "errorMessage", reader)
		6 -> status = stringAdapter.fromJson(reader)  ?:
		    throw Util.unexpectedNull("status", "status", reader)
	    }
        }
        reader.endObject()
        // Any required local still null was never read, so missingProperty is thrown for the first
        // such field in constructor argument order.
        return PassengerProductResponse(
                seatId ?: throw Util.missingProperty("seatId", "seatId", reader),
		passengerId,
                totalAmount,
                segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
                legOriginAirportCode ?: throw Util.missingProperty("legOriginAirportCode",
                    "legOriginAirportCode", reader),
		errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage", reader),
		status ?: throw Util.missingProperty("status", "status", reader)
	)
    }

    override fun toJson(writer: JsonWriter, value: PassengerProductResponse?) {
        if (value == null) {
            // A null response cannot be written by this adapter; the message points callers to
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is followed by its value, written through the same adapter that reads it.
        writer.name("seatId")
        stringAdapter.toJson(writer, value.seatId)
        writer.name("passengerId")
        nullableStringAdapter.toJson(writer, value.passengerId)
        writer.name("totalAmount")
        nullableDoubleAdapter.toJson(writer, value.totalAmount)
        writer.name("segmentId")
        intAdapter.toJson(writer, value.segmentId)
        writer.name("legOriginAirportCode")
	stringAdapter.toJson(writer, value.legOriginAirportCode)
	writer.name("errorMessage")
	stringAdapter.toJson(writer, value.errorMessage)
	writer.name("status")
	stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PassengerProductResponse)"
}
