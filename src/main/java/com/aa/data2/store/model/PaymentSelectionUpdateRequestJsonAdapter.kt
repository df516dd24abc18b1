/*
 * Reads and writes PaymentSelectionUpdateRequest as a JSON object with the keys purchaseFlow, id
 * and newCard. Each field is handled by a delegate adapter obtained from the Moshi instance.
 * purchaseFlow is required and must not be null. id and newCard stay null when they are absent or
 * given as JSON null.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentSelectionUpdateRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentSelectionUpdateRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("purchaseFlow", "id", "newCard")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "purchaseFlow")

    /**
     * This is the same String lookup as stringAdapter, but the result is typed nullable, so a JSON
     * null for id is stored instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableCreditCardAdded2Adapter: JsonAdapter<CreditCardAdded2?> =
        moshi.adapter(CreditCardAdded2::class.java, emptySet(), "newCard")

    override fun fromJson(reader: JsonReader): PaymentSelectionUpdateRequest {
        reader.beginObject()

        var purchaseFlow: String? = null
        var id: String? = null
        var newCard: CreditCardAdded2? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull at once. A key that never appears is
                // caught after the loop by missingProperty.
                0 -> purchaseFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseFlow", "purchaseFlow", reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> newCard = nullableCreditCardAdded2Adapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader positioned at
                    // the next key. Unknown keys are dropped without failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only purchaseFlow can fail here. For example, {"id":"x"} throws missingProperty even
        // though id was read.
        return PaymentSelectionUpdateRequest(
            purchaseFlow = purchaseFlow ?: throw Util.missingProperty("purchaseFlow", "purchaseFlow", reader),
            id = id,
            newCard = newCard
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentSelectionUpdateRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are always written. For null id or newCard, the delegate adapters call
        // writer.nullValue(), so whether those keys appear depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("purchaseFlow")
        stringAdapter.toJson(writer, value.purchaseFlow)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("newCard")
        nullableCreditCardAdded2Adapter.toJson(writer, value.newCard)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentSelectionUpdateRequest)"
    }
}
