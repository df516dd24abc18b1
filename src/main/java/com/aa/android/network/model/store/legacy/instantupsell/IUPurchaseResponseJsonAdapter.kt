/*
 * Reads and writes IUPurchaseResponse as JSON with Moshi. fromJson matches names to option indices
 * and requires redirectTo, while recordLocator and messages stay null when missing or null.
 * Unknown names are skipped together with their values. toJson writes all three names back,
 * emitting JSON nulls through the nullable adapters.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IUPurchaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IUPurchaseResponse>() {

    /**
     * Index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("redirectTo", "recordLocator",
        "messages"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "redirectTo"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "recordLocator")
    /**
     * Built from the parameterized type List<IUMessage> so each element is read and written by the
     * adapter Moshi supplies for IUMessage.
     */
    private val nullableListOfIUMessageAdapter: JsonAdapter<List<IUMessage>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java, IUMessage::class.java),
        emptySet(), "messages")

    override fun fromJson(reader: JsonReader): IUPurchaseResponse {
        var redirectTo: String? = null
        var recordLocator: String? = null
        var messages: List<IUMessage>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // redirectTo rejects an explicit null at once; if the name never appears, the
                // missingProperty check after the loop throws instead, and a repeated name keeps
                // the last value.
                0 -> redirectTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectTo", "redirectTo", reader)
                1 -> recordLocator = nullableStringAdapter.fromJson(reader)
                2 -> messages = nullableListOfIUMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return IUPurchaseResponse(
            redirectTo ?: throw Util.missingProperty("redirectTo", "redirectTo", reader),
            recordLocator,
            messages,
        )
    }

    /**
     * A null value throws; callers that need nullable output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: IUPurchaseResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("redirectTo")
        stringAdapter.toJson(writer, value.redirectTo)
        writer.name("recordLocator")
        nullableStringAdapter.toJson(writer, value.recordLocator)
        writer.name("messages")
        nullableListOfIUMessageAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IUPurchaseResponse)"
    }
}
