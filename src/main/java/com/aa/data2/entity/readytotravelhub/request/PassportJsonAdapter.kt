/*
 * Converts a Passport to and from a JSON object with Moshi. Reading walks the object once, matches
 * each key to a position in a fixed option list and stores each value in its own local slot. The
 * Passport is built only after the closing brace, so a missing or null field fails with a Moshi
 * exception that names it. Writing emits all four keys in a fixed order through one shared string
 * adapter.
 */
package com.aa.data2.entity.readytotravelhub.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class PassportJsonAdapter(moshi: Moshi) : JsonAdapter<Passport>() {
    /**
     * Positions here must match the branches in fromJson, from 0 for dateOfBirth to 3 for
     * passportIssuingCountry.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dateOfBirth", "passportNumber", "passportExpiration",
            "passportIssuingCountry")

    /**
     * This single string adapter is shared by all four fields for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "dateOfBirth")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Passport").append(')')
    }

    override fun fromJson(reader: JsonReader): Passport {
        var dateOfBirth: String? = null
        var passportNumber: String? = null
        var passportExpiration: String? = null
        var passportIssuingCountry: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option position, or -1 for a key not in options; for
            // example {"passportNumber":"X1"} lands in branch 1.
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws here at once, before the
                // missing-property check runs.
                0 -> dateOfBirth = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateOfBirth", "dateOfBirth", reader)
                1 -> passportNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passportNumber", "passportNumber", reader)
                2 -> passportExpiration = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passportExpiration", "passportExpiration",
                        reader)
                3 -> passportIssuingCountry = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passportIssuingCountry",
                        "passportIssuingCountry", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its slot null and throws missingProperty here, so an object
        // holding only unknown keys still fails.
        return Passport(
            dateOfBirth = dateOfBirth ?: throw Util.missingProperty("dateOfBirth",
                "dateOfBirth", reader),
            passportNumber = passportNumber ?: throw Util.missingProperty("passportNumber",
                "passportNumber", reader),
            passportExpiration = passportExpiration ?: throw Util.missingProperty(
                "passportExpiration", "passportExpiration", reader),
            passportIssuingCountry = passportIssuingCountry ?: throw Util.missingProperty(
                "passportIssuingCountry", "passportIssuingCountry", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Passport?) {
        // A null value is rejected; nullable values need the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateOfBirth")
        stringAdapter.toJson(writer, value.dateOfBirth)
        writer.name("passportNumber")
        stringAdapter.toJson(writer, value.passportNumber)
        writer.name("passportExpiration")
        stringAdapter.toJson(writer, value.passportExpiration)
        writer.name("passportIssuingCountry")
        stringAdapter.toJson(writer, value.passportIssuingCountry)
        writer.endObject()
    }
}
