/*
 * Converts an Address to and from a JSON object with the keys line1, line2, state, city and
 * zipCode. fromJson reads the keys in any order into local nullable holders and builds the Address
 * only after the object is closed. toJson writes the keys in a fixed order. Both directions share
 * one String adapter for the four required fields and a nullable one for line2.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "line1",
        "line2",
        "state",
        "city",
        "zipCode"
    )

    /**
     * Shared by line1, state, city and zipCode. A JSON null read through it comes back as null,
     * and the caller turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "line1"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "line2"
    )

    /**
     * The capacity of 29 is the exact length: 21 for "GeneratedJsonAdapter(", 7 for "Address" and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Address").append(')')
    }

    override fun fromJson(reader: JsonReader): Address {
        var line1: String? = null
        var line2: String? = null
        var state: String? = null
        var city: String? = null
        var zipCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key outside the five options
            // yields -1.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    line1 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("line1",
                            "line1", reader)
                }
                // line2 takes both an explicit null and an absent key, and stays null in either
                // case.
                1 -> line2 = this.nullableStringAdapter.fromJson(reader)
                2 -> state = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                3 -> city = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                        "city", reader)
                4 -> zipCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode",
                        "zipCode", reader)
            }
        }
        // The missing-key checks run only after the whole object is consumed. So an explicit null
        // fails earlier with unexpectedNull, while an absent key fails below with missingProperty.
        reader.endObject()
        return Address(
            line1 = line1 ?: throw Util.missingProperty("line1", "line1", reader),
            line2 = line2,
            state = state ?: throw Util.missingProperty("state", "state", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Address?) {
        // A null Address is rejected rather than written, so callers that must write nulls need a
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("line1")
        this.stringAdapter.toJson(writer, value.line1)
        writer.name("line2")
        this.nullableStringAdapter.toJson(writer, value.line2)
        writer.name("state")
        this.stringAdapter.toJson(writer, value.state)
        writer.name("city")
        this.stringAdapter.toJson(writer, value.city)
        writer.name("zipCode")
        this.stringAdapter.toJson(writer, value.zipCode)
        writer.endObject()
    }
}
