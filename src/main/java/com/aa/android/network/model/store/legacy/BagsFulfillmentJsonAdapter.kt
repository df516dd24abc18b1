/*
 * Converts BagsFulfillment to and from a JSON object with six keys. Of these, only reasonForStatus
 * and status must be present and non-null. fromJson gathers each key in any order into local
 * variables, skips keys it does not know, and builds the object at the end. It fails only when one
 * of the two required values is null or absent. toJson writes all six names in a fixed order and
 * hands each value to its matching delegate adapter. These delegates are created once per adapter
 * instance.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@SuppressWarnings("all")
internal class BagsFulfillmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BagsFulfillment>() {
    /**
     * The position of each name is the index selectName returns, and it must match the when
     * branches: 0 for fieldErrors through 5 for successMessage.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "fieldErrors",
            "presentationErrors",
            "infoMessages",
            "reasonForStatus",
            "status",
            "successMessage",
        )

    /**
     * This is the same String lookup as stringAdapter, but typed nullable, so the three error and
     * info fields store its result without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "fieldErrors",
        )

    /**
     * Results from this adapter are checked for null in fromJson, which makes reasonForStatus and
     * status required.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "reasonForStatus",
        )

    /**
     * The nested successMessage object is decoded by whatever adapter Moshi supplies for
     * SuccessMessage, and it may be null.
     */
    private val nullableSuccessMessageAdapter: JsonAdapter<SuccessMessage?> =
        moshi.adapter(
            SuccessMessage::class.java,
            emptySet(),
            "successMessage",
        )

    override fun toString(): String = "GeneratedJsonAdapter(BagsFulfillment)"

    /**
     * For example, {"status":"OK","reasonForStatus":"x"} yields an object whose four optional
     * fields are null. {"status":null} throws unexpectedNull at once. An object that lacks
     * reasonForStatus throws missingProperty after it has been fully read. When a key repeats, the
     * last value wins.
     */
    override fun fromJson(reader: JsonReader): BagsFulfillment {
        var fieldErrors: String? = null
        var presentationErrors: String? = null
        var infoMessages: String? = null
        var reasonForStatus: String? = null
        var status: String? = null
        var successMessage: SuccessMessage? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null and an absent key both leave this field null, so the
                    // two cases cannot be told apart afterwards.
                    fieldErrors = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    presentationErrors = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    infoMessages = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    reasonForStatus =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reasonForStatus",
                            "reasonForStatus",
                            reader,
                        )
                }

                4 -> {
                    status =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "status",
                            "status",
                            reader,
                        )
                }

                5 -> {
                    successMessage = nullableSuccessMessageAdapter.fromJson(reader)
                }

                -1 -> {
                    // The unmatched name is not consumed by selectName, so it is skipped first and
                    // then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the two required values are checked here; the optional ones pass through as they
        // are, null included.
        return BagsFulfillment(
            fieldErrors = fieldErrors,
            presentationErrors = presentationErrors,
            infoMessages = infoMessages,
            reasonForStatus =
                reasonForStatus
                    ?: throw Util.missingProperty(
                        "reasonForStatus",
                        "reasonForStatus",
                        reader,
                    ),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            successMessage = successMessage,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BagsFulfillment?,
    ) {
        // A null top-level value is rejected; it needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six names are written every time. For the optional fields, the nullable adapters are
        // passed null values as they stand.
        writer.beginObject()
        writer.name("fieldErrors")
        nullableStringAdapter.toJson(
            writer,
            value_.fieldErrors,
        )

        writer.name("presentationErrors")
        nullableStringAdapter.toJson(
            writer,
            value_.presentationErrors,
        )

        writer.name("infoMessages")
        nullableStringAdapter.toJson(
            writer,
            value_.infoMessages,
        )

        writer.name("reasonForStatus")
        stringAdapter.toJson(
            writer,
            value_.reasonForStatus,
        )

        writer.name("status")
        stringAdapter.toJson(
            writer,
            value_.status,
        )

        writer.name("successMessage")
        nullableSuccessMessageAdapter.toJson(
            writer,
            value_.successMessage,
        )

        writer.endObject()
    }
}
