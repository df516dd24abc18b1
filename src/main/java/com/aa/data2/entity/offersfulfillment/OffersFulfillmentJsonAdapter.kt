/*
 * Converts OffersFulfillment to and from a JSON object in the same way as the alert adapter. Six
 * string fields share one nullable String adapter, and the nested alert object is passed to the
 * adapter Moshi supplies for AlertMessage. Unknown keys are skipped when reading, and all seven
 * keys are written in declaration order.
 */
package com.aa.data2.entity.offersfulfillment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OffersFulfillmentJsonAdapter(moshi: Moshi) : JsonAdapter<OffersFulfillment>() {

    /**
     * Index i in this list is branch i of the when in fromJson, so adding or moving a key means
     * changing both places together.
     */
    private val options =
        JsonReader.Options.of(
            "fieldErrors",
            "presentationErrors",
            "infoMessages",
            "alertMessage",
            "messageParams",
            "fulfillmentStatus",
            "reasonForStatus",
        )

    /**
     * One adapter is reused for every String field; the "fieldErrors" label does not limit it to
     * that field.
     */
    private val nullableStringAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "fieldErrors",
        )

    /**
     * Parsing of the nested alert object, including its own unknown keys, is left to this adapter.
     */
    private val nullableAlertMessageAdapter =
        moshi.adapter<AlertMessage?>(
            AlertMessage::class.java,
            emptySet(),
            "alertMessage",
        )

    override fun toString(): String = "GeneratedJsonAdapter(OffersFulfillment)"

    override fun fromJson(reader: JsonReader): OffersFulfillment {
        reader.beginObject()
        var fieldErrors: String? = null
        var presentationErrors: String? = null
        var infoMessages: String? = null
        var alertMessage: AlertMessage? = null
        var messageParams: String? = null
        var fulfillmentStatus: String? = null
        var reasonForStatus: String? = null
        // For example, {"fulfillmentStatus":"OK","extra":1} matches index 5 and sets
        // fulfillmentStatus, then gets -1 for "extra" and skips it, so the other six fields stay
        // null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fieldErrors = nullableStringAdapter.fromJson(reader)
                1 -> presentationErrors = nullableStringAdapter.fromJson(reader)
                2 -> infoMessages = nullableStringAdapter.fromJson(reader)
                // A JSON null here leaves alertMessage null.
                3 -> alertMessage = nullableAlertMessageAdapter.fromJson(reader)
                4 -> messageParams = nullableStringAdapter.fromJson(reader)
                5 -> fulfillmentStatus = nullableStringAdapter.fromJson(reader)
                6 -> reasonForStatus = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the input reaches the constructor as null, and none of the
        // parameters rejects null.
        return OffersFulfillment(
            fieldErrors,
            presentationErrors,
            infoMessages,
            alertMessage,
            messageParams,
            fulfillmentStatus,
            reasonForStatus,
        )
    }

    override fun toJson(writer: JsonWriter, value_: OffersFulfillment?) {
        // A null object is refused, as in the alert adapter; use nullSafe() to write null.
        val value_ =
            value_ ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        // Null fields are still passed to the writer, and whether they appear in the output
        // depends on the writer's serializeNulls setting.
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
}
