/*
 * Maps a QuestionsStatus to and from a JSON object with Moshi. Every property is optional, so
 * fromJson never fails for a missing key: it starts all four locals at null, assigns those whose
 * keys it meets, skips unknown keys and passes the result straight to the constructor. Nested
 * error objects go through the QuestionsError adapter Moshi resolves, so that adapter's rules,
 * such as a required type, still apply inside.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuestionsStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuestionsStatus>() {
    /**
     * Index order here fixes the when branches: 0 status, 1 error, 2 primaryButtonAction, 3
     * secondaryButtonAction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
            "error", "primaryButtonAction", "secondaryButtonAction")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    private val nullableQuestionsErrorAdapter: JsonAdapter<QuestionsError?> = moshi.adapter(QuestionsError::class.java,
            emptySet(), "error")

    /**
     * One adapter serves both button action properties.
     */
    private val nullableRTFButtonActionAdapter: JsonAdapter<RTFButtonAction?> = moshi.adapter(RTFButtonAction::class.java,
            emptySet(), "primaryButtonAction")

    override fun fromJson(reader: JsonReader): QuestionsStatus {
        var status: String? = null
        var error: QuestionsError? = null
        var primaryButtonAction: RTFButtonAction? = null
        var secondaryButtonAction: RTFButtonAction? = null
        reader.beginObject()
        // A repeated key is decoded again and its last value is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> error = nullableQuestionsErrorAdapter.fromJson(reader)
                2 -> primaryButtonAction = nullableRTFButtonActionAdapter.fromJson(reader)
                3 -> secondaryButtonAction = nullableRTFButtonActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields a QuestionsStatus with all four properties null.
        return QuestionsStatus(
                status = status,
                error = error,
                primaryButtonAction = primaryButtonAction,
                secondaryButtonAction = secondaryButtonAction
        )
    }

    /**
     * Keys are emitted in the same order as the reading list, each through the adapter that reads
     * it; a null value_ throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: QuestionsStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("error")
        nullableQuestionsErrorAdapter.toJson(writer, value_.error)
        writer.name("primaryButtonAction")
        nullableRTFButtonActionAdapter.toJson(writer, value_.primaryButtonAction)
        writer.name("secondaryButtonAction")
        nullableRTFButtonActionAdapter.toJson(writer, value_.secondaryButtonAction)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("QuestionsStatus").append(')') }
}
