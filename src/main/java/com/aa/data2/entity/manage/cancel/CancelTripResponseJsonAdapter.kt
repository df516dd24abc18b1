/*
 * Converts CancelTripResponse to and from a JSON object with Moshi, using one delegate adapter per
 * field, each taken from the Moshi instance at construction. fromJson walks the object's keys and
 * matches each one by index against a fixed name table. It fills local variables as it goes and
 * builds the response only after the object closes. toJson writes all three keys in a fixed order.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelTripResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CancelTripResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is cancelSuccess, 1 is
     * modalContent and 2 is popupContent.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cancelSuccess", "modalContent", "popupContent")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "cancelSuccess")

    private val nullableCancelSuccessModalContentAdapter: JsonAdapter<CancelSuccessModalContent?> = moshi.adapter(CancelSuccessModalContent::class.java, emptySet(), "modalContent")

    private val nullableCancelFailurePopupContentAdapter: JsonAdapter<CancelFailurePopupContent?> = moshi.adapter(CancelFailurePopupContent::class.java, emptySet(), "popupContent")

    override fun fromJson(reader: JsonReader): CancelTripResponse {
        // Starts as null so that a missing cancelSuccess key can be told apart from an explicit
        // false.
        var cancelSuccess: Boolean? = null
        var modalContent: CancelSuccessModalContent? = null
        var popupContent: CancelFailurePopupContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for cancelSuccess fails here at once instead of being treated as
                    // absent. A repeated key overwrites the earlier value, so the last occurrence
                    // wins.
                    cancelSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelSuccess",
                            "cancelSuccess", reader)
                }
                1 -> {
                    modalContent = nullableCancelSuccessModalContentAdapter.fromJson(reader)
                }
                2 -> {
                    popupContent = nullableCancelFailurePopupContentAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader moves past the whole value,
                    // including any nested object or array, before reading the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the cancelSuccess key never appeared, missingProperty throws, while absent content
        // fields just stay null; for example, {"cancelSuccess":true} yields a response with
        // modalContent and popupContent both null.
        return CancelTripResponse(
                cancelSuccess = cancelSuccess ?: throw Util.missingProperty("cancelSuccess", "cancelSuccess", reader),
                modalContent = modalContent,
                popupContent = popupContent
        )
    }

    /**
     * A null response throws instead of producing JSON null, but null fields are still written
     * out, so a null modalContent becomes "modalContent":null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, value_: CancelTripResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cancelSuccess")
        booleanAdapter.toJson(writer, value_.cancelSuccess)
        writer.name("modalContent")
        nullableCancelSuccessModalContentAdapter.toJson(writer, value_.modalContent)
        writer.name("popupContent")
        nullableCancelFailurePopupContentAdapter.toJson(writer, value_.popupContent)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CancelTripResponse)"
    }
}
