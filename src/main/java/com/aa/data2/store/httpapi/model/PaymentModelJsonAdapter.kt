/*
 * Converts PaymentModel to and from a JSON object with the keys title, subtitle, paymentOptions,
 * buttonLabel and editLabel. The four constructor values are required and may not be null.
 * editLabel is not a constructor parameter, so it is applied after construction. One string
 * adapter serves all four string keys, and the list adapter is requested with a parameterized List
 * of PaymentOption type, so elements are read with the PaymentOption adapter. toJson writes all
 * five keys in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaymentModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle",
            "paymentOptions", "buttonLabel", "editLabel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Types.newParameterizedType supplies the element type, which List::class.java alone does not
     * carry.
     */
    private val listOfPaymentOptionAdapter: JsonAdapter<List<PaymentOption>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PaymentOption::class.java),
                    emptySet(), "paymentOptions")

    override fun fromJson(reader: JsonReader): PaymentModel {
        var title: String? = null
        var subtitle: String? = null
        var paymentOptions: List<PaymentOption>? = null
        var buttonLabel: String? = null
        var editLabel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                        "subtitle", reader)
                2 -> paymentOptions = listOfPaymentOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentOptions",
                        "paymentOptions", reader)
                3 -> buttonLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonLabel",
                        "buttonLabel", reader)
                // editLabel may be absent, but not JSON null; a null value here throws in the same
                // way as it does for the required keys.
                4 -> editLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editLabel",
                        "editLabel", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property checks run in argument order, so when several keys are absent the
        // error names title first.
        return PaymentModel(
                title ?: throw Util.missingProperty("title", "title", reader),
                subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                paymentOptions ?: throw Util.missingProperty("paymentOptions", "paymentOptions", reader),
                buttonLabel ?: throw Util.missingProperty("buttonLabel", "buttonLabel", reader)
        ).apply {
            // The constructor initialises editLabel from buttonLabel, and this keeps that value
            // unless the JSON supplied its own. For example, buttonLabel "Add" with editLabel
            // "Change" yields "Change", while omitting editLabel yields "Add".
            this.editLabel = editLabel ?: this.editLabel
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("paymentOptions")
        listOfPaymentOptionAdapter.toJson(writer, value.paymentOptions)
        writer.name("buttonLabel")
        stringAdapter.toJson(writer, value.buttonLabel)
        writer.name("editLabel")
        // Because editLabel is always written, a round trip keeps a label that differs from
        // buttonLabel.
        stringAdapter.toJson(writer, value.editLabel)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaymentModel").append(')')
    }
}
