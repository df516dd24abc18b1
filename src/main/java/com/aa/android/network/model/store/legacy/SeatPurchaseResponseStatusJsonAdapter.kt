/*
 * Converts SeatPurchaseResponseStatus to and from a JSON object with eight named members, all
 * optional. fromJson walks the object's members in any order. It matches each name against the
 * options table and passes the value to one of three shared delegates: String, AlertMessage, or a
 * list of PaxItemPurchaseStatus. These delegates are obtained from the Moshi instance at
 * construction. A member that is absent or holds JSON null leaves its field null, and unknown
 * members are skipped. toJson writes all eight names in one fixed order through the same
 * delegates.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

class SeatPurchaseResponseStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<SeatPurchaseResponseStatus>() {
    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * depend on this exact order; for example "status" is index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fieldErrors",
        "presentationErrors",
        "infoMessages",
        "alertMessage",
        "messageParams",
        "status",
        "reasonForStatus",
        "paxProductsResponseList"
    )

    /**
     * One nullable String delegate is reused for all six string members, not only fieldErrors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "fieldErrors"
    )

    private val nullableAlertMessageAdapter: JsonAdapter<AlertMessage?> = moshi.adapter(
        AlertMessage::class.java,
        emptySet(), "alertMessage"
    )

    /**
     * Built with Types.newParameterizedType so the lookup asks for List<PaxItemPurchaseStatus>
     * rather than a raw List.
     */
    private val nullableListOfPaxItemPurchaseStatusAdapter:
            JsonAdapter<List<PaxItemPurchaseStatus>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaxItemPurchaseStatus::class.java
            ), emptySet(), "paxProductsResponseList"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SeatPurchaseResponseStatus {
        reader.beginObject()
        // Every local starts null, so a member missing from the JSON reaches the constructor as
        // null instead of failing.
        var fieldErrors: String? = null
        var presentationErrors: String? = null
        var infoMessages: String? = null
        var alertMessage: AlertMessage? = null
        var messageParams: String? = null
        var status: String? = null
        var reasonForStatus: String? = null
        var paxProductsResponseList: List<PaxItemPurchaseStatus>? = null
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index on a match; on -1 the name is
            // still unread, which is why that branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A repeated member simply overwrites the earlier value, so the last
                    // occurrence wins, and a JSON null here clears the field.
                    fieldErrors = nullableStringAdapter.fromJson(reader)
                    continue
                }
                1 -> {
                    presentationErrors = nullableStringAdapter.fromJson(reader)
                    continue
                }
                2 -> {
                    infoMessages = nullableStringAdapter.fromJson(reader)
                    continue
                }
                3 -> {
                    alertMessage = nullableAlertMessageAdapter.fromJson(reader)
                    continue
                }
                4 -> {
                    messageParams = nullableStringAdapter.fromJson(reader)
                    continue
                }
                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    continue
                }
                6 -> {
                    reasonForStatus = nullableStringAdapter.fromJson(reader)
                    continue
                }
                7 -> {
                    paxProductsResponseList =
                        nullableListOfPaxItemPurchaseStatusAdapter.fromJson(reader)
                    continue
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must match the constructor's parameter order.
        return SeatPurchaseResponseStatus(
            fieldErrors,
            presentationErrors,
            infoMessages,
            alertMessage,
            messageParams,
            status,
            reasonForStatus,
            paxProductsResponseList
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SeatPurchaseResponseStatus?) {
        // A null value is rejected outright; callers that need null output must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields are still handed to the delegates rather than skipped; whether they appear
        // as JSON null depends on the writer's serializeNulls setting.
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
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("reasonForStatus")
        nullableStringAdapter.toJson(writer, value_.reasonForStatus)
        writer.name("paxProductsResponseList")
        nullableListOfPaxItemPurchaseStatusAdapter.toJson(writer, value_.paxProductsResponseList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeatPurchaseResponseStatus)"
}
