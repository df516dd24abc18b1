/*
 * Converts CancelTripRequest to and from a JSON object with eight named properties through Moshi.
 * Three delegate adapters are looked up once from the given Moshi instance and shared across
 * properties of the same type. fromJson collects each key into a nullable local, skips unknown
 * keys, and builds the object after the closing brace, failing if any of the five required strings
 * is null or missing. toJson writes all eight names in the same order as the options list.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelTripRequestJsonAdapter (
    moshi: Moshi
) : JsonAdapter<CancelTripRequest>() {
    /**
     * The when branches in fromJson use each name's index in this list, so changing the order or
     * adding a name requires renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recordLocator",
        "firstName", "lastName", "locale", "pnrType", "loyaltyId", "refundEligible",
        "refundMessage")

    /**
     * This single non-null delegate serves all five required string properties, not only
     * recordLocator.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "recordLocator")

    /**
     * Shared by loyaltyId and refundMessage.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "loyaltyId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "refundEligible")

    /**
     * The class name has 17 characters, so the result is 39 characters, within the starting
     * capacity of 42.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CancelTripRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): CancelTripRequest {
        // Locals stay null until their key is read; a repeated key keeps only its last value.
        var recordLocator: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var locale: String? = null
        var pnrType: String? = null
        var loyaltyId: String? = null
        var refundEligible: Boolean? = null
        var refundMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their entire value so that extra keys do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required string that arrives as JSON null fails immediately, naming the
                // property and the reader path, before any later keys are read.
                0 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator",
                    "recordLocator", reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                    "firstName", reader)
                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                    "lastName", reader)
                3 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
                    "locale", reader)
                4 -> pnrType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pnrType",
                    "pnrType", reader)
                // A JSON null and an absent key both leave the local null, so the two cases cannot
                // be told apart afterwards.
                5 -> loyaltyId = nullableStringAdapter.fromJson(reader)
                6 -> refundEligible = nullableBooleanAdapter.fromJson(reader)
                7 -> refundMessage = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required values are checked in constructor-argument order, so if both recordLocator and
        // locale are missing, the error names recordLocator.
        return CancelTripRequest(
            recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator",
                reader), firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader), locale = locale ?: throw
            Util.missingProperty("locale", "locale", reader), pnrType = pnrType ?: throw Util.missingProperty("pnrType",
                "pnrType", reader), loyaltyId = loyaltyId, refundEligible = refundEligible,
            refundMessage = refundMessage
        )
    }

    /**
     * A null value_ throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * handles that case.
     */
    override fun toJson(writer: JsonWriter, value_: CancelTripRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("pnrType")
        stringAdapter.toJson(writer, value_.pnrType)
        // loyaltyId is written even when null; whether it appears in the output depends on the
        // writer's serializeNulls setting.
        writer.name("loyaltyId")
        nullableStringAdapter.toJson(writer, value_.loyaltyId)
        writer.name("refundEligible")
        nullableBooleanAdapter.toJson(writer, value_.refundEligible)
        writer.name("refundMessage")
        nullableStringAdapter.toJson(writer, value_.refundMessage)
        writer.endObject()
    }
}
