/*
 * Reads and writes OFPurchaseRequestWithStoredCreditCard as a flat JSON object of six string keys,
 * all handled by one String adapter. fromJson walks the object once, matching each name to an
 * index in the options table and holding the values in local nullables until endObject. Only then
 * does it build the request, and any missing key or JSON null value throws instead of returning a
 * partial object. toJson writes the same six keys in options order and rejects a null request
 * unless the adapter is wrapped with nullSafe.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class OFPurchaseRequestWithStoredCreditCardJsonAdapter(moshi: Moshi) :
    JsonAdapter<OFPurchaseRequestWithStoredCreditCard>() {

    /**
     * Positions 0 to 5 must match the when branches in fromJson, with last4 at 0 and appMode at 5.
     */
    private val options = JsonReader.Options.of(
        "last4", "storedCardId", "aadvantageNumber", "recordLocator", "emailId", "appMode"
    )

    /**
     * One adapter serves all six fields because each of them is a non-null String.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "last4")

    override fun fromJson(reader: JsonReader): OFPurchaseRequestWithStoredCreditCard {
        var last4: String? = null
        var storedCardId: String? = null
        var aadvantageNumber: String? = null
        var recordLocator: String? = null
        var emailId: String? = null
        var appMode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value, such as "last4": null, throws here
                // instead of leaving the field unset.
                0 -> last4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last4", "last4", reader)
                1 -> storedCardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storedCardId", "storedCardId", reader)
                2 -> aadvantageNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aadvantageNumber", "aadvantageNumber", reader)
                3 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                4 -> emailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailId", "emailId", reader)
                5 -> appMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appMode", "appMode", reader)
                -1 -> {
                    // For unknown keys, where selectName returned -1, skipName consumes the name
                    // and skipValue consumes the whole value, including any nested objects or
                    // arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in constructor order, so if two keys are missing, the error names
        // whichever of them comes first from last4 to appMode.
        return OFPurchaseRequestWithStoredCreditCard(
            last4 ?: throw Util.missingProperty("last4", "last4", reader),
            storedCardId ?: throw Util.missingProperty("storedCardId", "storedCardId", reader),
            aadvantageNumber ?: throw Util.missingProperty(
                "aadvantageNumber",
                "aadvantageNumber",
                reader
            ),
            recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
            emailId ?: throw Util.missingProperty("emailId", "emailId", reader),
            appMode ?: throw Util.missingProperty("appMode", "appMode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OFPurchaseRequestWithStoredCreditCard?) {
        // This check makes value!! below safe, and a null request fails with this message.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("last4")
        stringAdapter.toJson(writer, value!!.last4)
        writer.name("storedCardId")
        stringAdapter.toJson(writer, value.storedCardId)
        writer.name("aadvantageNumber")
        stringAdapter.toJson(writer, value.aadvantageNumber)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.name("emailId")
        stringAdapter.toJson(writer, value.emailId)
        writer.name("appMode")
        stringAdapter.toJson(writer, value.appMode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OFPurchaseRequestWithStoredCreditCard)"
    }
}
