/*
 * Reads and writes PassengerHealthDocs, with all three fields optional. fromJson matches each name
 * by index against options and stores the nullable string for that field. It skips unknown keys
 * and returns whatever it found, with no required-field checks. toJson hands every field to the
 * same string adapter in a fixed order.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PassengerHealthDocsJsonAdapter(moshi: Moshi) : JsonAdapter<PassengerHealthDocs>() {
    /**
     * Indices 0 to 2 here must line up with the when branches in fromJson.
     */
    private val options = JsonReader.Options
            .of(
                    "passengerId",
                    "attestationStatus",
                    "testVaccineDocsStatus")

    /**
     * A single nullable String adapter serves all three fields. There is no unexpectedNull check,
     * so {"passengerId":null} gives the same null as leaving the key out.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "passengerId")
    override fun toString(): String = "GeneratedJsonAdapter(PassengerHealthDocs)"
    override fun fromJson(reader: JsonReader): PassengerHealthDocs {
        reader.beginObject()
        var passengerId: String? = null
        var attestationStatus: String? = null
        var testVaccineDocsStatus: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> passengerId = nullableStringAdapter.fromJson(reader)
                1 -> attestationStatus = nullableStringAdapter.fromJson(reader)
                2 -> testVaccineDocsStatus = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it. 
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is required, so an empty object {} produces all three fields as null rather than
        // an error.
        return PassengerHealthDocs(
                passengerId = passengerId,
                attestationStatus = attestationStatus,
                testVaccineDocsStatus = testVaccineDocsStatus)
    }

    override fun toJson(writer: JsonWriter, value: PassengerHealthDocs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passengerId")
        nullableStringAdapter.toJson(writer, value.passengerId)
        writer.name("attestationStatus")
        nullableStringAdapter.toJson(writer, value.attestationStatus)
        writer.name("testVaccineDocsStatus")
        nullableStringAdapter.toJson(writer, value.testVaccineDocsStatus)
        writer.endObject()
    }
}
