/*
 * Converts AirTraveler to and from JSON with Moshi, delegating each field's value to a typed
 * adapter obtained from the shared Moshi instance at construction. fromJson walks the object's
 * keys, matches them against a fixed table of names, stores each value in a local, then builds the
 * AirTraveler once the whole object is consumed, failing if any of the nine required fields is
 * absent or null. toJson does the reverse, writing all seventeen keys in table order. The key
 * order in the options table must stay aligned with the numeric branches in fromJson.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AirTravelerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AirTraveler>() {
    /**
     * selectName returns a key's position in this list, so each index here is the branch number in
     * fromJson; inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "firstName",
            "lastName",
            "primary",
            "reservationTravelerID",
            "needResidentCard",
            "verifyDocs",
            "elite",
            "premiumCreditCardHolder",
            "checkedIn",
            "middleName",
            "secureFlightData",
            "passengerDocuments",
            "contactEmail",
            "verifyDocsReason",
            "upgradesBalance",
            "aadvantageNumber",
            "infant",
        )
    /**
     * Reused for firstName, lastName and reservationTravelerID, so the trailing name argument does
     * not limit it to one field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "firstName",
        )
    /**
     * Built on the primitive type, so it has no null value to give; required Boolean fields rely
     * on it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "primary",
        )
    /**
     * Fields typed Any keep whatever JSON shape arrives, in the form Moshi's Object adapter
     * produces (maps, lists, strings, numbers, booleans or null), so callers must inspect the
     * runtime type.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(
            Any::class.java,
            emptySet(),
            "middleName",
        )
    private val nullablePassengerDocumentsAdapter: JsonAdapter<PassengerDocuments?> =
        moshi.adapter(
            PassengerDocuments::class.java,
            emptySet(),
            "passengerDocuments",
        )
    /**
     * The boxed Integer type lets a JSON null come back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "upgradesBalance",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "aadvantageNumber",
        )
    /**
     * Serves the infant key, which maps to the isInfant property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isInfant",
        )

    /**
     * Every local starts null so that, after the loop, null means the key never appeared; for
     * required fields that is the signal to throw. If a key repeats, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): AirTraveler {
        reader.beginObject()
        var firstName: String? = null
        var lastName: String? = null
        var primary: Boolean? = null
        var reservationTravelerID: String? = null
        var needResidentCard: Boolean? = null
        var verifyDocs: Boolean? = null
        var elite: Boolean? = null
        var premiumCreditCardHolder: Boolean? = null
        var checkedIn: Boolean? = null
        var middleName: Any? = null
        var secureFlightData: Any? = null
        var passengerDocuments: PassengerDocuments? = null
        var contactEmail: Any? = null
        var verifyDocsReason: Any? = null
        var upgradesBalance: Int? = null
        var aadvantageNumber: String? = null
        var isInfant: Boolean? = null
        // Keys may arrive in any order; each is handled independently as it is read.
        while (reader.hasNext()) {
            // Example: a key "firstName" yields 0 and "extra" yields -1, which falls to the skip
            // branch.
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null value is rejected here, separately from the missing-key
                    // check after the loop, so the error message tells the two cases apart.
                    firstName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "firstName",
                                "firstName",
                                reader,
                            )
                }

                1 -> {
                    lastName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lastName",
                                "lastName",
                                reader,
                            )
                }

                2 -> {
                    primary =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "primary",
                                "primary",
                                reader,
                            )
                }

                3 -> {
                    reservationTravelerID =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "reservationTravelerID",
                                "reservationTravelerID",
                                reader,
                            )
                }

                4 -> {
                    needResidentCard =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "needResidentCard",
                                "needResidentCard",
                                reader,
                            )
                }

                5 -> {
                    verifyDocs =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "verifyDocs",
                                "verifyDocs",
                                reader,
                            )
                }

                6 -> {
                    elite =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("elite", "elite", reader)
                }

                7 -> {
                    premiumCreditCardHolder =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "premiumCreditCardHolder",
                                "premiumCreditCardHolder",
                                reader,
                            )
                }

                8 -> {
                    checkedIn =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "checkedIn",
                                "checkedIn",
                                reader,
                            )
                }

                // Branches 9 to 16 accept a JSON null and keep it, so these fields never cause a
                // failure on null.
                9 -> middleName = nullableAnyAdapter.fromJson(reader)
                10 -> secureFlightData = nullableAnyAdapter.fromJson(reader)
                11 -> passengerDocuments = nullablePassengerDocumentsAdapter.fromJson(reader)
                12 -> contactEmail = nullableAnyAdapter.fromJson(reader)
                13 -> verifyDocsReason = nullableAnyAdapter.fromJson(reader)
                14 -> upgradesBalance = nullableIntAdapter.fromJson(reader)
                15 -> aadvantageNumber = nullableStringAdapter.fromJson(reader)
                16 -> isInfant = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its whole value, however nested, must be consumed,
                    // or the next hasNext would land mid-value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before building keeps the reader positioned after this traveler even
        // if the constructor call throws.
        reader.endObject()
        // Example: an object with every key except primary parses fully, then throws here at
        // primary; optional fields not seen simply stay null.
        return AirTraveler(
            firstName =
                firstName ?: throw Util.missingProperty(
                    "firstName",
                    "firstName",
                    reader,
                ),
            lastName =
                lastName ?: throw Util.missingProperty(
                    "lastName",
                    "lastName",
                    reader,
                ),
            primary =
                primary ?: throw Util.missingProperty(
                    "primary",
                    "primary",
                    reader,
                ),
            reservationTravelerID =
                reservationTravelerID ?: throw Util.missingProperty(
                    "reservationTravelerID",
                    "reservationTravelerID",
                    reader,
                ),
            needResidentCard =
                needResidentCard ?: throw Util.missingProperty(
                    "needResidentCard",
                    "needResidentCard",
                    reader,
                ),
            verifyDocs =
                verifyDocs ?: throw Util.missingProperty(
                    "verifyDocs",
                    "verifyDocs",
                    reader,
                ),
            elite = elite ?: throw Util.missingProperty("elite", "elite", reader),
            premiumCreditCardHolder =
                premiumCreditCardHolder
                    ?: throw Util.missingProperty(
                        "premiumCreditCardHolder",
                        "premiumCreditCardHolder",
                        reader,
                    ),
            checkedIn = checkedIn ?: throw Util.missingProperty("checkedIn", "checkedIn", reader),
            middleName = middleName,
            secureFlightData = secureFlightData,
            passengerDocuments = passengerDocuments,
            contactEmail = contactEmail,
            verifyDocsReason = verifyDocsReason,
            upgradesBalance = upgradesBalance,
            aadvantageNumber = aadvantageNumber,
            isInfant = isInfant,
        )
    }

    /**
     * Always writes the same seventeen keys in a fixed order, matching the options table, so
     * output read back by fromJson restores the same values.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: AirTraveler?,
    ) {
        // A null traveler is refused outright; the message points callers to nullSafe(), which
        // wraps this adapter so null is written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether a null optional field below keeps its key in the output is decided by the
        // writer's serializeNulls setting, not by this method.
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("primary")
        booleanAdapter.toJson(writer, value_.primary)
        writer.name("reservationTravelerID")
        stringAdapter.toJson(writer, value_.reservationTravelerID)
        writer.name("needResidentCard")
        booleanAdapter.toJson(writer, value_.needResidentCard)
        writer.name("verifyDocs")
        booleanAdapter.toJson(writer, value_.verifyDocs)
        writer.name("elite")
        booleanAdapter.toJson(writer, value_.elite)
        writer.name("premiumCreditCardHolder")
        booleanAdapter.toJson(writer, value_.premiumCreditCardHolder)
        writer.name("checkedIn")
        booleanAdapter.toJson(writer, value_.checkedIn)
        writer.name("middleName")
        nullableAnyAdapter.toJson(writer, value_.middleName)
        writer.name("secureFlightData")
        nullableAnyAdapter.toJson(writer, value_.secureFlightData)
        writer.name("passengerDocuments")
        nullablePassengerDocumentsAdapter.toJson(writer, value_.passengerDocuments)
        writer.name("contactEmail")
        nullableAnyAdapter.toJson(writer, value_.contactEmail)
        writer.name("verifyDocsReason")
        nullableAnyAdapter.toJson(writer, value_.verifyDocsReason)
        writer.name("upgradesBalance")
        nullableIntAdapter.toJson(writer, value_.upgradesBalance)
        writer.name("aadvantageNumber")
        nullableStringAdapter.toJson(writer, value_.aadvantageNumber)
        // The JSON key is infant while the property is isInfant; fromJson reads the same key,
        // keeping the round trip consistent.
        writer.name("infant")
        nullableBooleanAdapter.toJson(writer, value_.isInfant)
        writer.endObject()
    }

    /**
     * Gives a fixed label so logs and error messages identify which adapter was in use.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AirTraveler)"
}
