/*
 * Reads and writes BookingSeatsRequest.BookingEngineInfo as a JSON object through Moshi. fromJson
 * matches keys against options, decodes the values with the nullable String and Boolean adapters,
 * and records absent keys in mask0. toJson writes both properties back. constructorRef is the only
 * state kept between calls.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.BookingSeatsRequest.BookingEngineInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSeatsRequest_BookingEngineInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookingEngineInfo>() {
    /**
     * The index order here must match the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hostPartition",
            "hostSystemCommands")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "hostPartition")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "hostSystemCommands")

    /**
     * Set on the first read that misses a key, so later reads of that kind skip the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookingEngineInfo>? = null

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("BookingSeatsRequest.BookingEngineInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): BookingEngineInfo {
        var hostPartition: String? = null
        var hostSystemCommands: Boolean? = null
        // Starts with all bits set. Each key read clears its bit, even when its value is JSON
        // null, so a bit that stays set marks an absent key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hostPartition = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    hostSystemCommands = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown keys are dropped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. For example, if only hostPartition is present
        // the mask is 0xfffffffe, so the synthetic constructor runs with bit 1 set and
        // hostSystemCommands gets its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            BookingEngineInfo(
                    hostPartition = hostPartition,
                    hostSystemCommands = hostSystemCommands
            )
        } else {
            val localConstructor: Constructor<BookingEngineInfo> = this.constructorRef ?: BookingEngineInfo::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    hostPartition,
                    hostSystemCommands,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookingEngineInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always written. Null values go to the nullable adapters.
        writer.beginObject()
        writer.name("hostPartition")
        nullableStringAdapter.toJson(writer, value_.hostPartition)
        writer.name("hostSystemCommands")
        nullableBooleanAdapter.toJson(writer, value_.hostSystemCommands)
        writer.endObject()
    }
}
