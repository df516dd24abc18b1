/*
 * Converts WellnessDocsInfo to and from a JSON object keyed testDocumentStatus and
 * vaccineDocumentStatus. toJson hands both fields to the writer in a fixed order. fromJson reads
 * the object once, matching each name against options, and then builds the result.
 */
package com.aa.data2.entity.readytotravelhub.healthdocssubmission.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WellnessDocsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WellnessDocsInfo>() {
    /**
     * selectName returns the index in this list, so 0 means testDocumentStatus and 1 means
     * vaccineDocumentStatus. The branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("testDocumentStatus", "vaccineDocumentStatus")

    /**
     * Both fields are nullable strings, so one adapter serves both.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "testDocumentStatus")

    override fun toJson(writer: JsonWriter, instance: WellnessDocsInfo?) {
        // A null object is rejected here, so nullable values must be written through nullSafe().
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("testDocumentStatus")
        nullableStringAdapter.toJson(writer, instance.testDocumentStatus)
        writer.name("vaccineDocumentStatus")
        nullableStringAdapter.toJson(writer, instance.vaccineDocumentStatus)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): WellnessDocsInfo {
        // Both start as null, so a missing key or a JSON null leaves that field null without any
        // error. If a key appears twice, the later value wins.
        var testDocumentStatus: String? = null
        var vaccineDocumentStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> testDocumentStatus = nullableStringAdapter.fromJson(reader)

                1 -> vaccineDocumentStatus = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = WellnessDocsInfo(
                testDocumentStatus = testDocumentStatus,
                vaccineDocumentStatus = vaccineDocumentStatus
        )
        return result
    }

    override fun toString(): String = "GeneratedJsonAdapter(WellnessDocsInfo)"
}
