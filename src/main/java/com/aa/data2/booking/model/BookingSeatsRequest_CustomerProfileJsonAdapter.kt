/*
 * Reads and writes BookingSeatsRequest.CustomerProfile as a JSON object through Moshi. fromJson
 * matches the five keys against options and decodes each value with the String, List<String> or
 * Boolean adapter. It clears one mask0 bit for each key it sees, and the mask then decides between
 * the plain constructor and the cached synthetic one. toJson writes all five properties in a fixed
 * order.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.BookingSeatsRequest.CustomerProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSeatsRequest_CustomerProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerProfile>() {
    /**
     * A name's position in this list is both its when index in fromJson and the mask bit it
     * clears: firstName is bit 0, and so on up to hasAssignedSeat at bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
            "passengerIndex", "passengerType", "hasAssignedSeat")

    /**
     * This one adapter decodes firstName, lastName and passengerIndex. The name passed here is
     * only the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    /**
     * Built from the parameterized List<String> type, so the list elements are decoded as strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "passengerType")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "hasAssignedSeat")

    @Volatile
    private var constructorRef: Constructor<CustomerProfile>? = null

    /**
     * 57 is the exact length: a 21-character prefix, a 35-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("BookingSeatsRequest.CustomerProfile").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomerProfile {
        var firstName: String? = null
        var lastName: String? = null
        var passengerIndex: String? = null
        var passengerType: List<String>? = null
        var hasAssignedSeat: Boolean? = null
        // All bits are set at the start. A cleared bit means the key appeared, even with a JSON
        // null value. If a key repeats, only its last value is kept.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    passengerIndex = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    passengerType = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    hasAssignedSeat = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has the low five bits cleared, meaning every key was present. For example,
        // firstName and lastName alone give 0xfffffffc, so bits 2 to 4 stay set and
        // passengerIndex, passengerType and hasAssignedSeat take their defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            CustomerProfile(
                    firstName = firstName,
                    lastName = lastName,
                    passengerIndex = passengerIndex,
                    passengerType = passengerType,
                    hasAssignedSeat = hasAssignedSeat
            )
        } else {
            // The lookup names the raw List class because the generic parameter is erased. The
            // trailing Int and marker types match the mask and the null passed below.
            val localConstructor: Constructor<CustomerProfile> = this.constructorRef ?: CustomerProfile::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    firstName,
                    lastName,
                    passengerIndex,
                    passengerType,
                    hasAssignedSeat,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CustomerProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("passengerIndex")
        nullableStringAdapter.toJson(writer, value_.passengerIndex)
        writer.name("passengerType")
        nullableListOfStringAdapter.toJson(writer, value_.passengerType)
        writer.name("hasAssignedSeat")
        nullableBooleanAdapter.toJson(writer, value_.hasAssignedSeat)
        writer.endObject()
    }
}
