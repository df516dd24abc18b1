/*
 * Converts PassportDocument to and from JSON objects through Moshi. fromJson walks the object's
 * keys, matches each against the options list by position and passes its value to one of three
 * delegate adapters fetched from the Moshi instance at construction; keys not in the list are
 * skipped. passportExpired is the one required property, so both a null value and a missing key
 * fail. toJson writes all ten keys in a fixed order using the same delegates.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class PassportDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<PassportDocument>() {

    /**
     * Each property starts as null so that a key never seen can be told apart from one that was
     * read.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): PassportDocument {
        var firstName: String? = null
        var middleName: String? = null
        var lastName: String? = null
        var gender: String? = null
        var dateOfBirth: String? = null
        var issuingCountry: String? = null
        var documentNumber: String? = null
        var expirationDate: String? = null
        var passportExpired: Boolean? = null
        var isPassportSwiped: Boolean? = null
        reader.beginObject()
        // A key that appears twice is read twice and the later value wins, because each branch
        // simply reassigns its variable.
        while (reader.hasNext()) {
            // selectName returns the position of the matched name in options, so these branch
            // numbers must follow the same order as that list; an unmatched name gives -1.
            when (reader.selectName(options)) {
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> middleName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> gender = nullableStringAdapter.fromJson(reader)
                4 -> dateOfBirth = nullableStringAdapter.fromJson(reader)
                5 -> issuingCountry = nullableStringAdapter.fromJson(reader)
                6 -> documentNumber = nullableStringAdapter.fromJson(reader)
                7 -> expirationDate = nullableStringAdapter.fromJson(reader)
                8 -> {
                    passportExpired = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for this key is rejected at once, while the other keys
                    // keep null.
                    if (passportExpired == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("passportExpired", "passportExpired", reader)
                    }
                }
                // The boxed-Boolean adapter lets this optional flag be read as null.
                9 -> isPassportSwiped = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed along with their values, so extra JSON fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only passportExpired is forced here: {"firstName":"A"} fails with missingProperty, while
        // {"passportExpired":false} yields a document whose strings are all null.
        return PassportDocument(firstName,
            middleName,
            lastName,
            gender,
            dateOfBirth,
            issuingCountry,
            documentNumber,
            expirationDate,
            passportExpired ?: throw com.squareup.moshi.internal.Util.missingProperty("passportExpired",
                "passportExpired",
                reader),
            isPassportSwiped)
    }

    /**
     * The order of these names defines the indices that fromJson switches on.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("firstName",
        "middleName",
        "lastName",
        "gender",
        "dateOfBirth",
        "issuingCountry",
        "documentNumber",
        "expirationDate",
        "passportExpired",
        "isPassportSwiped")

    /**
     * One nullable string adapter serves all eight string properties; the last argument only names
     * a property for error reporting.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, java.util.Collections.emptySet(), "firstName")

    /**
     * Looked up by the primitive boolean type, for the one required property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, java.util.Collections.emptySet(), "passportExpired")

    /**
     * javaObjectType asks for the boxed Boolean type, so JSON null can pass through for this
     * optional property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, java.util.Collections.emptySet(), "isPassportSwiped")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PassportDocument").append(')')
        }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PassportDocument?) {
        // A null document is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() gives that behaviour.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options list, and null optional values are written
        // through the nullable adapters.
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("middleName")
        nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("dateOfBirth")
        nullableStringAdapter.toJson(writer, value_.dateOfBirth)
        writer.name("issuingCountry")
        nullableStringAdapter.toJson(writer, value_.issuingCountry)
        writer.name("documentNumber")
        nullableStringAdapter.toJson(writer, value_.documentNumber)
        writer.name("expirationDate")
        nullableStringAdapter.toJson(writer, value_.expirationDate)
        writer.name("passportExpired")
        booleanAdapter.toJson(writer, value_.passportExpired)
        writer.name("isPassportSwiped")
        nullableBooleanAdapter.toJson(writer, value_.isPassportSwiped)
        writer.endObject()
    }
}
