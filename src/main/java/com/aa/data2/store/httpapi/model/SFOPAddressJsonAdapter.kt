/*
 * Converts SFOPAddress to and from a JSON object with five keys. Two string adapters share the
 * work: a non-null one for line1 and city, and a nullable one for line2, state and zipCode, so
 * only the first two reject a JSON null. Reading keeps each value in a local until the object
 * ends, then checks the required pair and builds the address. Writing visits the keys in a fixed
 * order and passes null values through the nullable adapter.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class SFOPAddressJsonAdapter(moshi: Moshi) : JsonAdapter<SFOPAddress>() {

    private val options: JsonReader.Options = JsonReader.Options.of("line1", "line2", "city", "state", "zipCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "line1")
    /**
     * Reused for all three optional fields; it yields null for a JSON null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "line2")

    override fun fromJson(reader: JsonReader): SFOPAddress {
        var line1: String? = null
        var line2: String? = null
        var city: String? = null
        var state: String? = null
        var zipCode: String? = null
        reader.beginObject()
        while (reader.hasNext())
            when (reader.selectName(options)) {
                0 -> line1 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("line1", "line1", reader)

                // An optional key may be null or absent, and either case leaves its field null.
                1 -> line2 = nullableStringAdapter.fromJson(reader)
                2 -> city = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("city", "city", reader)

                3 -> state = nullableStringAdapter.fromJson(reader)
                4 -> zipCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()

        // Example: {"line1":"A","city":"B"} builds an address with line2, state and zipCode null,
        // while a body that lacks city throws missingProperty.
        return SFOPAddress(line1
            ?: throw Util.missingProperty("line1", "line1", reader), line2, city
            ?: throw Util.missingProperty("city", "city", reader), state, zipCode)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, address: SFOPAddress?) {
        if (address == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("line1")
        stringAdapter.toJson(writer, address.line1)
        writer.name("line2")
        nullableStringAdapter.toJson(writer, address.line2)
        writer.name("city")
        stringAdapter.toJson(writer, address.city)
        writer.name("state")
        nullableStringAdapter.toJson(writer, address.state)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, address.zipCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SFOPAddress)"
}
