/*
 * Converts CancelTripEligibility to and from a JSON object with six named properties through
 * Moshi. The constructor looks up one delegate adapter per value type from the given Moshi
 * instance, and both fromJson and toJson route each property through the matching delegate.
 * Reading stores each property in a nullable local and builds the object only after the closing
 * brace. As a result, eligibleUi and cancelEligible must be present and non-null, while the other
 * four may be absent or null.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelTripEligibilityJsonAdapter (
    moshi: Moshi
) : JsonAdapter<CancelTripEligibility>() {
    /**
     * Each name's position in this list is the index that selectName returns, so the numbered when
     * branches in fromJson depend on this order; adding or reordering names means renumbering
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eligibleUi",
        "cancelEligible", "refundEligible", "refundMessage", "popupContent", "modalContent")

    /**
     * Serves both eligibleUi and cancelEligible; fromJson still treats a null result from it as an
     * error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "eligibleUi")

    /**
     * Built on the boxed Boolean class so that refundEligible can be read and written as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "refundEligible")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "refundMessage")

    private val nullablePopupContentAdapter: JsonAdapter<PopupContent?> =
        moshi.adapter(PopupContent::class.java, emptySet(), "popupContent")

    private val nullableModalContentAdapter: JsonAdapter<ModalContent?> =
        moshi.adapter(ModalContent::class.java, emptySet(), "modalContent")

    /**
     * The resulting 43-character string fits within the builder's starting capacity of 45.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CancelTripEligibility").append(')')
    }

    override fun fromJson(reader: JsonReader): CancelTripEligibility {
        // Null here means not yet seen; a duplicate key simply overwrites the earlier value.
        var eligibleUi: Boolean? = null
        var cancelEligible: Boolean? = null
        var refundEligible: Boolean? = null
        var refundMessage: String? = null
        var popupContent: PopupContent? = null
        var modalContent: ModalContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name (selectName returned -1) is skipped together with its whole
                    // value, so extra keys, including nested objects, do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null eligibleUi fails at once with an error naming the reader
                // path, which is separate from the missing-property error raised after the loop.
                0 -> eligibleUi = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligibleUi",
                    "eligibleUi", reader)
                1 -> cancelEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelEligible",
                    "cancelEligible", reader)
                // For the four optional properties, null and absence end the same way, with the
                // local left null.
                2 -> refundEligible = nullableBooleanAdapter.fromJson(reader)
                3 -> refundMessage = nullableStringAdapter.fromJson(reader)
                4 -> popupContent = nullablePopupContentAdapter.fromJson(reader)
                5 -> modalContent = nullableModalContentAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required values never seen in the loop raise missingProperty here; for example, an
        // object holding only cancelEligible fails on eligibleUi.
        return CancelTripEligibility(
            eligibleUi = eligibleUi ?: throw Util.missingProperty("eligibleUi", "eligibleUi", reader),
            cancelEligible = cancelEligible ?: throw Util.missingProperty("cancelEligible", "cancelEligible", reader),
            refundEligible = refundEligible, refundMessage = refundMessage, popupContent = popupContent,
            modalContent = modalContent
        )
    }

    /**
     * Writes all six names in a fixed order; for a null optional value, the writer's
     * serializeNulls setting decides whether the name and null appear. A null value_ is refused
     * rather than written, so callers must use nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value_: CancelTripEligibility?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eligibleUi")
        booleanAdapter.toJson(writer, value_.eligibleUi)
        writer.name("cancelEligible")
        booleanAdapter.toJson(writer, value_.cancelEligible)
        writer.name("refundEligible")
        nullableBooleanAdapter.toJson(writer, value_.refundEligible)
        writer.name("refundMessage")
        nullableStringAdapter.toJson(writer, value_.refundMessage)
        writer.name("popupContent")
        nullablePopupContentAdapter.toJson(writer, value_.popupContent)
        writer.name("modalContent")
        nullableModalContentAdapter.toJson(writer, value_.modalContent)
        writer.endObject()
    }
}
