/*
 * Reads and writes DocumentVerification as a JSON object with the keys result, wellnessVerifierRS
 * and errorResponse. fromJson collects each known key into a nullable local, skips unknown keys
 * along with their values, and builds the object after endObject. Only result is required, so a
 * missing result or a JSON null for it fails, while the other two stay null when absent. toJson
 * hands all three keys to their adapters in the same order.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class DocumentVerificationJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentVerification>() {
  /**
   * selectName returns 0, 1 or 2 in this order, and each index picks the matching when branch
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "wellnessVerifierRS",
      "errorResponse")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "result")

  private val nullableWellnessVerifierRSAdapter: JsonAdapter<WellnessVerifierRS?> =
      moshi.adapter(WellnessVerifierRS::class.java, setOf(), "wellnessVerifierRS")

  private val nullableDocumentsErrorResponseAdapter: JsonAdapter<DocumentsErrorResponse?> =
      moshi.adapter(DocumentsErrorResponse::class.java, setOf(), "errorResponse")

  override fun fromJson(reader: JsonReader): DocumentVerification {
    var result: String? = null
    var wellnessVerifierRS: WellnessVerifierRS? = null
    var errorResponse: DocumentsErrorResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        // There is no null check here, so a JSON null and a missing key both leave these fields
        // null.
        1 -> wellnessVerifierRS = nullableWellnessVerifierRSAdapter.fromJson(reader)
        2 -> errorResponse = nullableDocumentsErrorResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"result":"FAILURE","errorResponse":{...}} yields result FAILURE, errorResponse
    // set and wellnessVerifierRS null.
    return DocumentVerification(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        wellnessVerifierRS = wellnessVerifierRS,
        errorResponse = errorResponse
    )
  }

  override fun toJson(writer: JsonWriter, value: DocumentVerification?) {
    // Only a null top-level value throws; the nullable fields inside it go to their own adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    stringAdapter.toJson(writer, value.result)
    writer.name("wellnessVerifierRS")
    nullableWellnessVerifierRSAdapter.toJson(writer, value.wellnessVerifierRS)
    writer.name("errorResponse")
    nullableDocumentsErrorResponseAdapter.toJson(writer, value.errorResponse)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DocumentVerification)"
}
