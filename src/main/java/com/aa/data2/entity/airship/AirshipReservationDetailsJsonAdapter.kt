/*
 * Converts AirshipReservationDetails to and from JSON, where channelID and deviceType are required
 * strings and recordLocators and flights are optional lists. fromJson records in a bit mask which
 * optional keys appeared; if both did it calls the primary constructor, otherwise it calls
 * Kotlin's synthetic defaults constructor, found by reflection once and cached, so absent keys get
 * the data class's defaults. toJson writes the four names in declaration order.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class AirshipReservationDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<AirshipReservationDetails>() {

    /**
     * This order fixes the indices used in fromJson: 0 channelID, 1 deviceType, 2 recordLocators,
     * 3 flights.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channelID",
        "deviceType",
        "recordLocators",
        "flights"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelID")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "recordLocators"
        )

    private val nullableListOfAirshipFlightAdapter: JsonAdapter<List<AirshipFlight>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AirshipFlight::class.java),
            emptySet(), "flights"
        )

    /**
     * Cache for the defaults constructor; Volatile makes a stored value visible to other threads,
     * and if two threads race, both look up the same constructor, so either result works.
     */
    @Volatile
    private var constructorRef: Constructor<AirshipReservationDetails>? = null

    override fun fromJson(reader: JsonReader): AirshipReservationDetails {
        var channelID: String? = null
        var deviceType: String? = null
        var recordLocators: List<String>? = null
        var flights: List<AirshipFlight>? = null
        // All bits start set, meaning every parameter should take its default; each optional key
        // that appears clears its own bit.
        var mask = -1 // 0xFFFF_FFFF (binary 1111 1111 1111 1111 1111 1111 1111 1111)

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    channelID = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channelID", "channelID", reader)
                }

                1 -> deviceType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)

                2 -> {
                    // An explicit JSON null here still clears the bit, so the property becomes
                    // null, which is also its default.
                    recordLocators = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFF_FFFB.toInt() // Clear bit 2: recordLocators was present
                }

                3 -> {
                    flights = nullableListOfAirshipFlightAdapter.fromJson(reader)
                    mask = mask and 0xFFFF_FFF7.toInt() // Clear bit 3: flights was present
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFF_FFF3 is the start value with bits 2 and 3 cleared, which happens only when both
        // recordLocators and flights were read. Example: only flights present gives 0xFFFF_FFF7,
        // bit 2 stays set, and the else branch runs.
        if (mask == 0xFFFF_FFF3.toInt()) {
            // All optional arguments were present, so the primary constructor can be used
            return AirshipReservationDetails(
                channelID = channelID ?: throw Util.missingProperty("channelID", "channelID", reader),
                deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
                recordLocators = recordLocators,
                flights = flights
            )
        } else {
            // Some optional arguments are missing. Filling in with default values
            val localConstructor = constructorRef ?: AirshipReservationDetails::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The synthetic constructor takes the four values, the mask and a marker passed as
            // null; for each set bit of a parameter with a default it ignores the passed value and
            // uses the default, so an unread recordLocators or flights becomes null. The required
            // fields are still checked before the call.
            return localConstructor.newInstance(
                channelID ?: throw Util.missingProperty("channelID", "channelID", reader),
                deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
                recordLocators,
                flights,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, details: AirshipReservationDetails?) {
        // Rejects a null details with a NullPointerException rather than writing JSON null.
        Objects.requireNonNull(details, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("channelID")
        stringAdapter.toJson(writer, details!!.channelID)
        writer.name("deviceType")
        stringAdapter.toJson(writer, details.deviceType)
        writer.name("recordLocators")
        nullableListOfStringAdapter.toJson(writer, details.recordLocators)
        writer.name("flights")
        nullableListOfAirshipFlightAdapter.toJson(writer, details.flights)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AirshipReservationDetails)"
}
