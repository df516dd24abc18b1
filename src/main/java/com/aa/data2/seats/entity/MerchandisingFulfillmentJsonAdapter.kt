/*
 * Reads and writes MerchandisingFulfillment as a JSON object with Moshi, handing each key to the
 * adapter for its type. fromJson fills eight local variables as keys arrive, in any order, and
 * builds the object after the closing brace. toJson writes all eight keys in declaration order.
 * The nested alert message and the passenger product list go through adapters obtained from the
 * same Moshi instance, so their formats are decided there.
 */
package com.aa.data2.seats.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MerchandisingFulfillmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchandisingFulfillment>() {
    /**
     * The order of this list fixes the indices that the when branches in fromJson use: index 5 is
     * paxProductsResponseList, so reordering the list without the branches would send values to
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fieldErrors", "presentationErrors", "infoMessages",
        "alertMessage", "messageParams", "paxProductsResponseList", "status", "reasonForStatus")
    /**
     * Shared by the six string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fieldErrors")

    private val nullableAlertMessageAdapter: JsonAdapter<AlertMessage?> = moshi.adapter(AlertMessage::class.java,
        emptySet(), "alertMessage")

    /**
     * Types.newParameterizedType builds List<PassengerProductResponse> so Moshi can resolve an
     * element adapter; a plain List class would lose the element type.
     */
    private val nullableListOfPassengerProductResponseAdapter: JsonAdapter<List<PassengerProductResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PassengerProductResponse::class.java), emptySet(),
            "passengerProductsResponseList")

    /**
     * Keys absent from the JSON leave their field null, unknown keys are skipped with their
     * values, and a repeated key keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): MerchandisingFulfillment {
        var fieldErrors: String? = null
        var presentationErrors: String? = null
        var infoMessages: String? = null
        var alertMessage: AlertMessage? = null
        var messageParams: String? = null
        var passengerProductsResponseList: List<PassengerProductResponse>? = null
        var status: String? = null
        var reasonForStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fieldErrors = nullableStringAdapter.fromJson(reader)
                1 -> presentationErrors = nullableStringAdapter.fromJson(reader)
                2 -> infoMessages = nullableStringAdapter.fromJson(reader)
                3 -> alertMessage = nullableAlertMessageAdapter.fromJson(reader)
                4 -> messageParams = nullableStringAdapter.fromJson(reader)
                5 -> passengerProductsResponseList = nullableListOfPassengerProductResponseAdapter.fromJson(reader)
                6 -> status = nullableStringAdapter.fromJson(reader)
                7 -> reasonForStatus = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must match beginObject so the reader is positioned after this object for any
        // enclosing parse.
        reader.endObject()
        return MerchandisingFulfillment(
            fieldErrors = fieldErrors,
            presentationErrors = presentationErrors,
            infoMessages = infoMessages,
            alertMessage = alertMessage,
            messageParams = messageParams,
            passengerProductsResponseList = passengerProductsResponseList,
            status = status,
            reasonForStatus = reasonForStatus
        )
    }

    /**
     * Null fields are written as JSON null, which the writer drops together with its key unless
     * serializeNulls is on.
     */
    public override fun toJson(writer: JsonWriter, value_: MerchandisingFulfillment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("paxProductsResponseList")
        nullableListOfPassengerProductResponseAdapter.toJson(writer, value_.passengerProductsResponseList)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("reasonForStatus")
        nullableStringAdapter.toJson(writer, value_.reasonForStatus)
        writer.endObject()
    }

    /**
     * A capacity of 56 covers the 46-character result.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("MerchandisingFulfillment").append(')')
    }
}
