/*
 * Reads and writes SSROptionsResponse as a JSON object for Moshi. The constructor takes one child
 * adapter per field type from the supplied Moshi. fromJson and toJson pass each field's value to
 * those adapters, while this class handles the object braces and matches keys through a prebuilt
 * options table.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SSROptionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SSROptionsResponse>() {
  /**
   * The index order here must match the when branches in fromJson, from 0 for selectionModal to 3
   * for transactionId. Reordering the names without the branches would put values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selectionModal", "reviewModal",
      "popupContent", "transactionId")

  private val nullableSSRSelectionModalAdapter: JsonAdapter<SSRSelectionModal?> =
      moshi.adapter(SSRSelectionModal::class.java, emptySet(), "selectionModal")

  private val nullableSSRReviewModalAdapter: JsonAdapter<SSRReviewModal?> =
      moshi.adapter(SSRReviewModal::class.java, emptySet(), "reviewModal")

  private val nullableSSRPopupContentAdapter: JsonAdapter<SSRPopupContent?> =
      moshi.adapter(SSRPopupContent::class.java, emptySet(), "popupContent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transactionId")

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value. A transactionId
   * that is JSON null throws at once, while one that never appears throws only after the object is
   * closed.
   */
  public override fun fromJson(reader: JsonReader): SSROptionsResponse {
    var selectionModal: SSRSelectionModal? = null
    var reviewModal: SSRReviewModal? = null
    var popupContent: SSRPopupContent? = null
    var transactionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selectionModal = nullableSSRSelectionModalAdapter.fromJson(reader)
        1 -> reviewModal = nullableSSRReviewModalAdapter.fromJson(reader)
        2 -> popupContent = nullableSSRPopupContentAdapter.fromJson(reader)
        3 -> transactionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionId",
            "transactionId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unmatched key and skipValue consumes its
          // whole value, nested objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SSROptionsResponse(
        selectionModal = selectionModal,
        reviewModal = reviewModal,
        popupContent = popupContent,
        transactionId = transactionId ?: throw Util.missingProperty("transactionId", "transactionId",
            reader)
    )
  }

  /**
   * All four names are written in a fixed order. Whether a null section shows up in the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: SSROptionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selectionModal")
    nullableSSRSelectionModalAdapter.toJson(writer, value_.selectionModal)
    writer.name("reviewModal")
    nullableSSRReviewModalAdapter.toJson(writer, value_.reviewModal)
    writer.name("popupContent")
    nullableSSRPopupContentAdapter.toJson(writer, value_.popupContent)
    writer.name("transactionId")
    stringAdapter.toJson(writer, value_.transactionId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SSROptionsResponse").append(')') }
}
