/*
 * Reads and writes PassengerDocuments as a JSON object whose five fields are all optional.
 * fromJson matches names against the options table, hands each value to a per-type adapter from
 * the Moshi instance, and builds the object after the closing brace. toJson writes the five names
 * in the same order. No field is required here, so an empty object {} yields a PassengerDocuments
 * with every field null.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PassengerDocumentsJsonAdapter(moshi: Moshi) : JsonAdapter<PassengerDocuments>() {
    /**
     * This order must match the when branches in fromJson: index 0 is emergencyContact and index 4
     * is countryOfResidency.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "emergencyContact",
            "residentCardDoc",
            "passportDoc",
            "addressDoc",
            "countryOfResidency",
        )
    /**
     * Each nested document type gets its own adapter, resolved once at construction. As a result,
     * the Moshi instance must already be able to supply adapters for all four document classes
     * when this adapter is created.
     */
    private val nullableEmergencyContactAdapter: JsonAdapter<EmergencyContact?> =
        moshi.adapter(EmergencyContact::class.java, emptySet(), "emergencyContact")
    private val nullableResidentCardDocumentAdapter: JsonAdapter<ResidentCardDocument?> =
        moshi.adapter(ResidentCardDocument::class.java, emptySet(), "residentCardDoc")
    private val nullablePassportDocumentAdapter: JsonAdapter<PassportDocument?> =
        moshi.adapter(PassportDocument::class.java, emptySet(), "passportDoc")
    private val nullableAddressDocumentAdapter: JsonAdapter<AddressDocument?> =
        moshi.adapter(AddressDocument::class.java, emptySet(), "addressDoc")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "countryOfResidency")

    override fun fromJson(reader: JsonReader): PassengerDocuments {
        var emergencyContact: EmergencyContact? = null
        var residentCardDoc: ResidentCardDocument? = null
        var passportDoc: PassportDocument? = null
        var addressDoc: AddressDocument? = null
        var countryOfResidency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name repeated in the input overwrites the earlier value, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                0 -> emergencyContact = nullableEmergencyContactAdapter.fromJson(reader)
                1 -> residentCardDoc = nullableResidentCardDocumentAdapter.fromJson(reader)
                2 -> passportDoc = nullablePassportDocumentAdapter.fromJson(reader)
                3 -> addressDoc = nullableAddressDocumentAdapter.fromJson(reader)
                // Both an explicit null and an absent name leave countryOfResidency null.
                4 -> countryOfResidency = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no missingProperty checks because every constructor parameter accepts null.
        return PassengerDocuments(
            emergencyContact = emergencyContact,
            residentCardDoc = residentCardDoc,
            passportDoc = passportDoc,
            addressDoc = addressDoc,
            countryOfResidency = countryOfResidency,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PassengerDocuments?,
    ) {
        // A null top-level value throws rather than producing JSON null, and nullSafe() is the
        // wrapper for writing nullable values.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("emergencyContact")
        nullableEmergencyContactAdapter.toJson(writer, value.emergencyContact)
        writer.name("residentCardDoc")
        nullableResidentCardDocumentAdapter.toJson(writer, value.residentCardDoc)
        writer.name("passportDoc")
        nullablePassportDocumentAdapter.toJson(writer, value.passportDoc)
        writer.name("addressDoc")
        nullableAddressDocumentAdapter.toJson(writer, value.addressDoc)
        writer.name("countryOfResidency")
        // Null fields are handed to the nullable adapters, which write a JSON null, and the
        // writer's serializeNulls setting decides whether the name is kept.
        nullableStringAdapter.toJson(writer, value.countryOfResidency)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PassengerDocuments)"
}
