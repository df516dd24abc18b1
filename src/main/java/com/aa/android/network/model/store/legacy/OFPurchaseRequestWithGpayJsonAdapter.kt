/*
 * Converts OFPurchaseRequestWithGpay to and from a JSON object whose five keys map one to one onto
 * its constructor arguments. fromJson reads each name through the options table and keeps the
 * values in local nullables. It builds the object only after the whole JSON object is read, so
 * every key is required and none may be JSON null. toJson writes the same five keys in a fixed
 * order, passing the wallet to the GooglePayment adapter and the four strings to one shared String
 * adapter.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.GooglePayment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class OFPurchaseRequestWithGpayJsonAdapter(moshi: Moshi) : JsonAdapter<OFPurchaseRequestWithGpay>() {

    /**
     * Each position in this list is the branch number in fromJson's when, so reordering it without
     * renumbering the branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "wallet", "aadvantageNumber", "recordLocator", "emailId", "appMode"
    )

    private val googlePaymentAdapter = moshi.adapter<GooglePayment>(GooglePayment::class.java, emptySet(), "wallet")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "aadvantageNumber")

    override fun fromJson(reader: JsonReader): OFPurchaseRequestWithGpay {
        var wallet: GooglePayment? = null
        var aadvantageNumber: String? = null
        var recordLocator: String? = null
        var emailId: String? = null
        var appMode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1, and its name and value are skipped, so an extra
            // "channel" key is ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> wallet = googlePaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wallet", "wallet", reader)
                1 -> aadvantageNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aadvantageNumber", "aadvantageNumber", reader)
                2 -> recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                3 -> emailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailId", "emailId", reader)
                4 -> appMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appMode", "appMode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a key missing anywhere in the object throws here
        // rather than where it would have appeared.
        return OFPurchaseRequestWithGpay(
            wallet ?: throw Util.missingProperty("wallet", "wallet", reader),
            aadvantageNumber ?: throw Util.missingProperty("aadvantageNumber", "aadvantageNumber", reader),
            recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
            emailId ?: throw Util.missingProperty("emailId", "emailId", reader),
            appMode ?: throw Util.missingProperty("appMode", "appMode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OFPurchaseRequestWithGpay?) {
        // A null value throws here instead of being written as JSON null, which is why value!!
        // below cannot fail.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("wallet")
        googlePaymentAdapter.toJson(writer, value!!.wallet)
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
        return "GeneratedJsonAdapter(OFPurchaseRequestWithGpay)"
    }
}
