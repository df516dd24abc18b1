/*
 * Converts InstantUpsellFulfillmentResponse to and from JSON and maps the appMessages key to the
 * messages property. Three delegate adapters are built once from the Moshi instance: a non-null
 * String for redirectTo, a nullable String for recordLocator and a List of Notification for
 * messages. fromJson accepts keys in any order and leaves absent optional fields null. It fails
 * unless redirectTo ends up present and non-null. toJson writes all three keys, nulls included.
 */
package com.aa.data2.instantupsell.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InstantUpsellFulfillmentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstantUpsellFulfillmentResponse>() {
    /**
     * selectName returns indexes 0, 1 and 2 for these names in this order, and the branches in
     * fromJson depend on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "redirectTo",
        "recordLocator",
        "appMessages",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "redirectTo"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "recordLocator"
    )

    /**
     * Each list element is decoded by whatever adapter the Moshi instance supplies for
     * Notification.
     */
    private val nullableListOfNotificationAdapter: JsonAdapter<List<Notification>?> =
        moshi.adapter<List<Notification>?>(
            Types.newParameterizedType(
                List::class.java,
                Notification::class.java
            ),
            emptySet(),
            "messages"
        )

    override fun fromJson(reader: JsonReader): InstantUpsellFulfillmentResponse {
        reader.beginObject()
        // The locals start null so the check after the loop can tell that redirectTo never
        // appeared.
        var redirectTo: String? = null
        var recordLocator: String? = null
        var messages: List<Notification>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    redirectTo = stringAdapter.fromJson(reader)
                    // An explicit "redirectTo":null fails here at once, before the rest of the
                    // object is read.
                    if (redirectTo == null) {
                        throw Util.unexpectedNull("redirectTo", "redirectTo", reader)
                    }
                }
                1 -> {
                    recordLocator = nullableStringAdapter.fromJson(reader)
                }
                // An explicit null and an absent key both leave messages null. A repeated key
                // keeps its last value.
                2 -> messages = nullableListOfNotificationAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing redirectTo is only caught after endObject, so {"recordLocator":"ABC123"} is
        // read in full and then throws.
        if (redirectTo == null) {
            throw Util.missingProperty("redirectTo", "redirectTo", reader)
        }
        return InstantUpsellFulfillmentResponse(
            redirectTo = redirectTo,
            recordLocator = recordLocator,
            messages = messages
        )
    }

    override fun toJson(writer: JsonWriter, value: InstantUpsellFulfillmentResponse?) {
        // A null value is rejected, so callers that need null output must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirectTo")
        stringAdapter.toJson(writer, value.redirectTo)
        writer.name("recordLocator")
        nullableStringAdapter.toJson(writer, value.recordLocator)
        // The JSON name differs from the property name and must stay appMessages to match what
        // fromJson reads.
        writer.name("appMessages")
        nullableListOfNotificationAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InstantUpsellFulfillmentResponse)"
}
