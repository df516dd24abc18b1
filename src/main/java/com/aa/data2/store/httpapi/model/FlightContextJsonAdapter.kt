/*
 * Converts between JSON objects and FlightContext with Moshi, reading the required recordLocator
 * through one String adapter and the seven optional fields through a nullable one. Reading accepts
 * keys in any order and records in a bitmask which optional keys appeared. After the object closes
 * it picks the ordinary constructor when all seven appeared. Otherwise it uses a defaults-aware
 * constructor, found once by reflection and cached in constructorRef, so absent fields take their
 * declared defaults. Writing emits all eight names in declaration order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlightContextJsonAdapter(moshi: Moshi) : JsonAdapter<FlightContext>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("recordLocator", "originAirportCode", "destinationAirportCode",
            "flightNumber", "cabinClass", "firstName", "lastName", "travelerId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "recordLocator")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "originAirportCode")

    @Volatile
    private var constructorRef: Constructor<FlightContext>? = null

    override fun fromJson(reader: JsonReader): FlightContext {
        var recordLocator: String? = null
        var originAirportCode: String? = null
        var destinationAirportCode: String? = null
        var flightNumber: String? = null
        var cabinClass: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var travelerId: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // recordLocator has no mask bit. An explicit JSON null throws here, while an
                // absent key leaves it null until missingProperty fails the read below.
                0 -> recordLocator = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                1 -> {
                    originAirportCode = this.nullableStringAdapter.fromJson(reader)
                    // Bit n belongs to option index n. It is cleared even when the value is JSON
                    // null, so an explicit null is kept rather than replaced by the default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    destinationAirportCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    flightNumber = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    cabinClass = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    firstName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    lastName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    travelerId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                -1 -> {
                    // Unknown keys return -1, and their names and whole values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all seven optional keys seen, bits 1 through 7 (together 254) are cleared from -1,
        // leaving -1 - 254 = -255. Bit 0 is never cleared, and any absent key leaves its own bit
        // set, so the value differs.
        if (mask0 == -255) {
            // All optional properties were present
            return FlightContext(recordLocator
                ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
                originAirportCode, destinationAirportCode, flightNumber, cabinClass,
                firstName, lastName, travelerId)
        } else {
            // Use the synthetic defaults constructor for the missing properties
            val localConstructor: Constructor<FlightContext> = this.constructorRef
                ?: FlightContext::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 fills the Int parameter, and its still-set bits make the constructor use the
            // declared default for those parameters. The final null fills the marker parameter.
            return localConstructor.newInstance(
                recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
                originAirportCode, destinationAirportCode, flightNumber, cabinClass,
                firstName, lastName, travelerId, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FlightContext?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written every time. For a null optional field, whether the name and
        // null appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("recordLocator")
        this.stringAdapter.toJson(writer, value.recordLocator)
        writer.name("originAirportCode")
        this.nullableStringAdapter.toJson(writer, value.originAirportCode)
        writer.name("destinationAirportCode")
        this.nullableStringAdapter.toJson(writer, value.destinationAirportCode)
        writer.name("flightNumber")
        this.nullableStringAdapter.toJson(writer, value.flightNumber)
        writer.name("cabinClass")
        this.nullableStringAdapter.toJson(writer, value.cabinClass)
        writer.name("firstName")
        this.nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        this.nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("travelerId")
        this.nullableStringAdapter.toJson(writer, value.travelerId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlightContext)"
}
