/*
 * Converts ConnectionAirports to and from JSON, with one List<String> adapter serving both fields.
 * fromJson records in a bit mask which keys were present. When both were read, it calls the
 * primary constructor. Otherwise it calls the Kotlin defaults constructor through reflection, so
 * absent lists take the defaults declared on the class. That reflected constructor is looked up
 * once and cached in constructorRef.
 */
package com.aa.data2.entity.config.resource.airport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConnectionAirportsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConnectionAirports>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "restrictedAirports",
            "inboundInternational",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "restrictedAirports")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ConnectionAirports").append(')')
    }

    override fun fromJson(reader: JsonReader): ConnectionAirports {
        var restrictedAirports: List<String>? = null
        var inboundInternational: List<String>? = null
        // Starts with every bit set: bit 0 stands for restrictedAirports and bit 1 for
        // inboundInternational. A bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    restrictedAirports = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restrictedAirports", "restrictedAirports", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    inboundInternational = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("inboundInternational", "inboundInternational", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: if only inboundInternational is present, -1 becomes 0xfffffffd, leaving bit 0
        // set. This test then fails, and restrictedAirports gets its default empty list. With both
        // keys present the mask is 0xfffffffc.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ConnectionAirports(
                restrictedAirports = restrictedAirports!!,
                inboundInternational = inboundInternational!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ConnectionAirports> = this.constructorRef ?:
                ConnectionAirports::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter that only sets this constructor's
            // signature apart. Fields that were not read pass null and are replaced by their
            // defaults.
            localConstructor.newInstance(restrictedAirports, inboundInternational, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConnectionAirports?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restrictedAirports")
        listOfStringAdapter.toJson(writer, value_.restrictedAirports)
        writer.name("inboundInternational")
        listOfStringAdapter.toJson(writer, value_.inboundInternational)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is seen by others. Concurrent first calls
     * may each look it up before one of the stores wins.
     */
    @Volatile
    private var constructorRef: Constructor<ConnectionAirports>? = null
}
