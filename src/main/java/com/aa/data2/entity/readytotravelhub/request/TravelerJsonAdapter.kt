/*
 * Converts Traveler to and from JSON with Moshi, using delegate adapters for String, Passport and
 * Boolean looked up once at construction. fromJson collects the six keys into nullable locals and
 * skips unknown keys. Every field is required and none has a default, so it then calls the
 * Traveler constructor directly, with no mask or reflection. toJson writes the six keys in
 * constructor order and needs a non-null Traveler.
 */
package com.aa.data2.entity.readytotravelhub.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TravelerJsonAdapter(moshi: Moshi) : JsonAdapter<Traveler>() {

    /**
     * selectName returns the position in this list, 0 for firstName through 5 for isInfant, which
     * the when branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "firstName", "lastName", "travelerId", "aadvantageNumber", "passport", "isInfant")

    /**
     * Shared by the four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    private val passportAdapter: JsonAdapter<Passport> = moshi.adapter(Passport::class.java, emptySet(), "passport")

    /**
     * Boolean::class.java is the primitive boolean class, so this is Moshi's boolean adapter; the
     * caller rejects null results.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isInfant")

    override fun fromJson(reader: JsonReader): Traveler {
        // Boxed and nullable so that an absent isInfant is caught by missingProperty instead of
        // silently reading as false.
        var isInfant: Boolean? = null
        var firstName: String? = null
        var lastName: String? = null
        var travelerId: String? = null
        var aadvantageNumber: String? = null
        var passport: Passport? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "firstName",
                        reader)
                1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                2 -> travelerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("travelerId", "travelerId",
                        reader)
                3 -> aadvantageNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aadvantageNumber",
                        "aadvantageNumber", reader)
                4 -> passport = passportAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passport", "passport", reader)
                5 -> isInfant = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInfant", "isInfant", reader)
                -1 -> {
                    // Unknown names are discarded together with their values, so extra fields do
                    // not fail parsing. Matching is exact, so a key differing only in case also
                    // lands here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so when several are missing the error
        // names the earliest, for example firstName before isInfant.
        return Traveler(
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                travelerId = travelerId ?: throw Util.missingProperty("travelerId", "travelerId", reader),
                aadvantageNumber = aadvantageNumber ?: throw Util.missingProperty("aadvantageNumber", "aadvantageNumber",
                        reader),
                passport = passport ?: throw Util.missingProperty("passport", "passport", reader),
                isInfant = isInfant ?: throw Util.missingProperty("isInfant", "isInfant", reader)
        )
    }

    /**
     * Every Traveler property is non-null, so each of the six keys is always written with a value,
     * using the same delegates fromJson reads with.
     */
    override fun toJson(writer: JsonWriter, value_: Traveler?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("travelerId")
        stringAdapter.toJson(writer, value_.travelerId)
        writer.name("aadvantageNumber")
        stringAdapter.toJson(writer, value_.aadvantageNumber)
        writer.name("passport")
        passportAdapter.toJson(writer, value_.passport)
        writer.name("isInfant")
        booleanAdapter.toJson(writer, value_.isInfant)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(Traveler), 30 characters, within the 33 reserved.
     */
    override fun toString(): String {
        return StringBuilder(33)
            .append("GeneratedJsonAdapter(")
            .append("Traveler")
            .append(')')
            .toString()
    }
}
