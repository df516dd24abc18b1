/*
 * Reads and writes ResidentCardDocument as a JSON object through Moshi. fromJson matches each key
 * against the options table, keeps each value in a local variable, and builds the document only
 * after the whole object is read. toJson writes the six keys back in the same fixed order. Both
 * directions use string adapters fetched once from the Moshi instance at construction.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResidentCardDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<ResidentCardDocument>() {

    /**
     * The order of these keys fixes the indexes that selectName returns, so firstName is 0 and
     * documentNumber is 5 in fromJson's branches; reordering one side alone mismatches fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName", "middleName", "lastName", "issuingCountry",
        "expirationDate", "documentNumber"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "firstName"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "middleName"
    )

    override fun fromJson(reader: JsonReader): ResidentCardDocument {
        reader.beginObject()

        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var issuingCountry: String? = null
        var expirationDate: String? = null
        var documentNumber: String? = null

        while (reader.hasNext()) {
            // Example: for {"lastName":"B","extra":1} the first key selects index 2 and "extra"
            // returns -1. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // A present key holding JSON null fails here with unexpectedNull, which differs
                // from the missingProperty error raised later for an absent key.
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstName",
                    "firstName", reader
                )

                1 -> middleName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastName",
                    "lastName", reader
                )

                3 -> issuingCountry = nullableStringAdapter.fromJson(reader)
                4 -> expirationDate = nullableStringAdapter.fromJson(reader)
                5 -> documentNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "documentNumber", "documentNumber", reader
                    )

                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped first and then
                    // its value, which lets unknown keys pass.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Arguments are checked in order, so for {} the error names firstName even though lastName
        // and documentNumber are also missing.
        return ResidentCardDocument(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            middleName = middleName,
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            issuingCountry = issuingCountry,
            expirationDate = expirationDate,
            documentNumber = documentNumber ?: throw Util.missingProperty(
                "documentNumber",
                "documentNumber", reader
            )
        )
    }

    /**
     * A null document throws instead of writing JSON null; as the message says, callers must wrap
     * this adapter with nullSafe() for null output.
     */
    override fun toJson(writer: JsonWriter, document: ResidentCardDocument?) {
        if (document == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, document.firstName)
        writer.name("middleName")
        nullableStringAdapter.toJson(writer, document.middleName)
        writer.name("lastName")
        stringAdapter.toJson(writer, document.lastName)
        writer.name("issuingCountry")
        nullableStringAdapter.toJson(writer, document.issuingCountry)
        writer.name("expirationDate")
        nullableStringAdapter.toJson(writer, document.expirationDate)
        writer.name("documentNumber")
        stringAdapter.toJson(writer, document.documentNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ResidentCardDocument)"
    }
}
