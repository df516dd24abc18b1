/*
 * Converts ReservationRegisterRequest to and from a JSON object with the keys deviceToken,
 * passengers and deviceType. Each value goes through an adapter obtained from Moshi. fromJson
 * collects the fields into locals and records in mask0 whether deviceType appeared. It then calls
 * either the plain constructor or a reflected constructor that takes that mask, so an absent
 * deviceType gets its Kotlin default. toJson always writes all three keys in a fixed order and
 * rejects a null value.
 */
package com.aa.data2.notification.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReservationRegisterRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationRegisterRequest>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceToken",
            "passengers", "deviceType")

    /**
     * One String adapter is reused for both deviceToken and deviceType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "deviceToken")

    private val listOfPassengerAdapter: JsonAdapter<List<Passenger>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Passenger::class.java),
            emptySet(), "passengers")

    @Volatile
    private var constructorRef: Constructor<ReservationRegisterRequest>? = null

    override fun fromJson(reader: JsonReader): ReservationRegisterRequest {
        var deviceToken: String? = null
        var passengers: List<Passenger>? = null
        var deviceType: String? = null
        // All bits start set; reading deviceType clears bit 2 (value 4), so -1 becomes 0xfffffffb,
        // which is -5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceToken = stringAdapter.fromJson(reader)
                    // An explicit JSON null is refused here, while a key that never appears is
                    // caught later by missingProperty.
                    if (deviceToken == null) {
                        throw Util.unexpectedNull("deviceToken", "deviceToken",
                                reader)
                    }
                }
                1 -> {
                    passengers = listOfPassengerAdapter.fromJson(reader)
                    if (passengers == null) {
                        throw Util.unexpectedNull("passengers", "passengers", reader)
                    }
                }
                2 -> {
                    deviceType = stringAdapter.fromJson(reader)
                    if (deviceType == null) {
                        throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Equality means deviceType was read, so the cast below cannot fail and the ordinary
        // constructor is enough.
        return if (mask0 == 0xfffffffb.toInt()) {
            ReservationRegisterRequest(
                    deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
                    passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
                    deviceType as String
            )
        } else {
            // With bit 2 still set (mask0 stays -1), the constructor taking the mask and a marker
            // is used, and it leaves deviceType to its declared default; the null passed last
            // below fills the marker slot.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ReservationRegisterRequest> =
            this.constructorRef ?:
            ReservationRegisterRequest::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
                    passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
                    deviceType,
                    mask0,
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReservationRegisterRequest?) {
        // A null request is an error here; wrap the adapter with nullSafe() when null must be
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value_.deviceToken)
        writer.name("passengers")
        listOfPassengerAdapter.toJson(writer, value_.passengers)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReservationRegisterRequest)"
    }
}
