/*
 * Reads and writes EmergencyContact as a JSON object through Moshi. fromJson collects fields by
 * their index in options whatever the key order, skips unknown names, and builds the contact once
 * the object closes. toJson writes all four keys in a fixed order. One nullable string adapter
 * serves all three text fields, so contactDeclined is the only field checked for null or absence.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("CascadeIf")
class EmergencyContactJsonAdapter(moshi: Moshi) : JsonAdapter<EmergencyContact>() {
    /**
     * Each name's position is its branch number in fromJson, so the list and the when branches
     * must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contactDeclined",
        "contactName",
        "countryCode",
        "phoneNumber"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(),
        "contactDeclined"
    )
    /**
     * Although it is labelled contactName, this adapter also reads and writes countryCode and
     * phoneNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "contactName"
    )

    override fun fromJson(reader: JsonReader): EmergencyContact {
        var contactDeclined: Boolean? = null
        var contactName: String? = null
        var countryCode: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present null throws unexpectedNull here, while a missing key is caught after
                // the loop by missingProperty.
                0 -> contactDeclined = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                        "contactDeclined", "contactDeclined", reader)

                // An absent key and a JSON null both leave the field null, so
                // {"contactDeclined":false} yields a contact whose three strings are all null.
                1 -> contactName = nullableStringAdapter.fromJson(reader)
                2 -> countryCode = nullableStringAdapter.fromJson(reader)
                3 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmergencyContact(
            contactDeclined = contactDeclined ?: throw Util.missingProperty(
                    "contactDeclined", "contactDeclined", reader),
            contactName = contactName,
            countryCode = countryCode,
            phoneNumber = phoneNumber
        )
    }

    override fun toJson(
        writer: JsonWriter,
        contact: EmergencyContact?,
    ) {
        // A null contact throws before the writer is touched, which keeps the contact!! below from
        // ever seeing null.
        Objects.requireNonNull<EmergencyContact?>(contact, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contactDeclined")
        booleanAdapter.toJson(writer, contact!!.contactDeclined)
        writer.name("contactName")
        nullableStringAdapter.toJson(writer, contact.contactName)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, contact.countryCode)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, contact.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EmergencyContact)"
    }
}
