/*
 * Reads and writes a Passenger as a JSON object through Moshi, using one string adapter for the
 * four required fields and another for the two nullable ones. fromJson collects values by key in
 * any order and skips unknown keys. It then builds the Passenger directly, since every property is
 * passed explicitly and no defaults mask is involved. toJson writes all six names in declaration
 * order.
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PassengerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Passenger>() {

    /**
     * Positions 0 to 5 select the branches in fromJson, so this order and the when must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "middleName",
        "lastName", "dateOfBirth", "passengerId", "gender")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "firstName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "middleName")

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("Passenger").append(')') }

    override fun fromJson(reader: JsonReader): Passenger {
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var dateOfBirth: String? = null
        var passengerId: String? = null
        var gender: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped together with their full value, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required string throws immediately with the field name and
                // reader path, rather than waiting for the missing-property check.
                0 -> firstName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                // No null check here: middleName and gender accept an explicit JSON null and also
                // stay null when the key is absent.
                1 -> middleName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                3 -> dateOfBirth = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateOfBirth", "dateOfBirth", reader)
                4 -> passengerId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passengerId", "passengerId", reader)
                5 -> gender = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required field still null at this point means its key never appeared; the first such
        // field, in argument order, throws missingProperty and the rest are not checked.
        return Passenger(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            middleName = middleName,
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            dateOfBirth = dateOfBirth ?: throw Util.missingProperty("dateOfBirth", "dateOfBirth", reader),
            passengerId = passengerId ?: throw Util.missingProperty("passengerId", "passengerId", reader),
            gender = gender
        )
    }

    override fun toJson(writer: JsonWriter, value_: Passenger?) {
        // Writing a null Passenger needs this adapter wrapped with nullSafe(); here it throws
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("middleName")
        // Nullable fields are passed straight to the nullable adapter, so null values go to the
        // writer as JSON null.
        nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("dateOfBirth")
        stringAdapter.toJson(writer, value_.dateOfBirth)
        writer.name("passengerId")
        stringAdapter.toJson(writer, value_.passengerId)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.endObject()
    }
}
