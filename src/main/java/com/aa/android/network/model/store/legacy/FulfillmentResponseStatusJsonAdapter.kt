/*
 * Maps FulfillmentResponseStatus to and from JSON with Moshi. Seven names are matched by index
 * against the options table. Six string fields share one nullable String adapter, and alertMessage
 * uses an AlertMessage adapter. Unlike the enclosing response adapters, nothing here is required,
 * so absent or null keys leave fields null and reading never fails on missing data.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FulfillmentResponseStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FulfillmentResponseStatus>() {
    /**
     * The order of these names fixes the indices 0 to 6 used in fromJson; reordering or inserting
     * a name without updating those branches would store values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fieldErrors", "presentationErrors",
        "infoMessages", "alertMessage", "messageParams", "fulfillmentStatus",
        "reasonForStatus"
    )

    /**
     * Typed as nullable, so a JSON null just leaves the field null rather than throwing as the
     * other adapters do.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fieldErrors")

    private val nullableAlertMessageAdapter: JsonAdapter<AlertMessage?> =
        moshi.adapter(AlertMessage::class.java, emptySet(), "alertMessage")

    override fun fromJson(reader: JsonReader): FulfillmentResponseStatus {
        var _fieldErrors: String? = null
        var _presentationErrors: String? = null
        var _infoMessages: String? = null
        var _alertMessage: AlertMessage? = null
        var _messageParams: String? = null
        var _fulfillmentStatus: String? = null
        var _reasonForStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each matched index stores into one local. A repeated key overwrites the earlier
            // value, so two fulfillmentStatus entries keep the second.
            when (reader.selectName(options)) {
                0 -> {
                    _fieldErrors = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    _presentationErrors = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    _infoMessages = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    _alertMessage = nullableAlertMessageAdapter.fromJson(reader)
                }
                4 -> {
                    _messageParams = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    _fulfillmentStatus = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    _reasonForStatus = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned, so extra
                    // fields from the server are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built unconditionally: an empty object {} yields a status with all seven fields null.
        return FulfillmentResponseStatus(
            fieldErrors = _fieldErrors,
            presentationErrors = _presentationErrors,
            infoMessages = _infoMessages,
            alertMessage = _alertMessage,
            messageParams = _messageParams,
            fulfillmentStatus = _fulfillmentStatus,
            reasonForStatus = _reasonForStatus
        )
    }

    override fun toJson(writer: JsonWriter, value_: FulfillmentResponseStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all seven names in declaration order on every call. Whether null values actually
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("fieldErrors")
        nullableStringAdapter.toJson(writer, value_.fieldErrors)
        writer.name("presentationErrors")
        nullableStringAdapter.toJson(writer, value_.presentationErrors)
        writer.name("infoMessages")
        nullableStringAdapter.toJson(writer, value_.infoMessages)
        writer.name("alertMessage")
        nullableAlertMessageAdapter.toJson(writer, value_.alertMessage)
        writer.name("messageParams")
        nullableStringAdapter.toJson(writer, value_.messageParams)
        writer.name("fulfillmentStatus")
        nullableStringAdapter.toJson(writer, value_.fulfillmentStatus)
        writer.name("reasonForStatus")
        nullableStringAdapter.toJson(writer, value_.reasonForStatus)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FulfillmentResponseStatus)"
}
