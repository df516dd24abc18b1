/*
 * Converts CheckinInfo to and from JSON with Moshi, using one adapter for the Boolean flag and one
 * for the nested list of flights. While reading, a bit mask records which defaulted properties
 * were supplied. When promptForNativeSeat was read, the primary constructor is called directly.
 * Otherwise the synthetic defaults constructor is found by reflection, cached, and called with the
 * mask so that the default false applies. checkinFlights is required on both paths.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
class CheckinInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckinInfo>() {
    /**
     * Indexes 0 and 1 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promptForNativeSeat",
            "checkinFlights")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "promptForNativeSeat")

    private val listOfListOfCheckinFlightAdapter: JsonAdapter<List<List<CheckinFlight>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, CheckinFlight::class.java)), emptySet(), "checkinFlights")

    @Volatile
    private var constructorRef: Constructor<CheckinInfo>? = null

    override fun fromJson(reader: JsonReader): CheckinInfo {
        // Starting at false only gives the local an initial value; whether the key was actually
        // read is tracked by mask0, not by this variable.
        var promptForNativeSeat: Boolean? = false
        var checkinFlights: List<List<CheckinFlight>>? = null
        // All bits set means no defaulted property has been supplied yet; bit 0 stands for
        // promptForNativeSeat.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    promptForNativeSeat = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("promptForNativeSeat", "promptForNativeSeat",
                                    reader)

                    // Clears bit 0, marking the flag as supplied; for example, -1 (0xFFFFFFFF)
                    // becomes 0xFFFFFFFE.
                    mask0 = mask0 and 1.inv()
                }
                1 -> checkinFlights = listOfListOfCheckinFlightAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("checkinFlights", "checkinFlights", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"promptForNativeSeat":true,"checkinFlights":[[]]} leaves mask0 at
        // 0xFFFFFFFE and takes the direct path, while {"checkinFlights":[[]]} leaves it at -1 and
        // takes the reflective path.
        return if (mask0 == 0xfffffffeL.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CheckinInfo(promptForNativeSeat!!, checkinFlights ?: throw
                    Util.missingProperty("checkinFlights", "checkinFlights", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CheckinInfo> = this.constructorRef ?:
                    CheckinInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The mask tells the synthetic constructor which arguments to replace with their
            // defaults, and the trailing null fills its DefaultConstructorMarker parameter.
            localConstructor.newInstance(promptForNativeSeat,
                    checkinFlights ?: throw Util.missingProperty("checkinFlights",
                    "checkinFlights", reader), mask0, null)
        }
    }

    /**
     * This adapter does not accept null; wrap it with nullSafe() to write a null CheckinInfo. The
     * flag is always written, even when it equals its default.
     */
    override fun toJson(writer: JsonWriter, value: CheckinInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promptForNativeSeat")
        booleanAdapter.toJson(writer, value.promptForNativeSeat)
        writer.name("checkinFlights")
        listOfListOfCheckinFlightAdapter.toJson(writer, value.checkinFlights)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter").append('(').append("CheckinInfo").append(')')
    }
}
