/*
 * Converts ResponseMetadata to and from a JSON object keyed searchType, sessionId and solutionSet.
 * fromJson reads the names in any order and sends each known one to an adapter obtained once from
 * Moshi. It skips unknown keys along with their values and builds the object after the closing
 * brace. toJson writes the three keys in that fixed order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The generated Moshi JsonAdapter for [ResponseMetadata].
 */
@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantSuspendModifier", "DEPRECATION", "USELESS_CAST", "REDUNDANT_PROJECTION", "RedundantRequireNotNullCall")
public class ResponseMetadataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResponseMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("searchType",
      "sessionId",
      "solutionSet")

  /**
   * Moshi's enum adapter matches the constant names Award and Revenue exactly, so any other string
   * under searchType makes reading fail.
   */
  private val nullableSearchTypeAdapter: JsonAdapter<ResponseMetadata.SearchType?> =
      moshi.adapter(ResponseMetadata.SearchType::class.java, emptySet(), "searchType")

  /**
   * This single string adapter serves both sessionId and solutionSet.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  public override fun toString(): String = "GeneratedJsonAdapter(ResponseMetadata)"

  public override fun fromJson(reader: JsonReader): ResponseMetadata {
    var searchType: ResponseMetadata.SearchType? = null
    var sessionId: String? = null
    var solutionSet: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key yields -1 and is skipped together with its whole value, nested objects
      // included, so extra fields do not stop parsing.
      when (reader.selectName(options)) {
        0 -> searchType = nullableSearchTypeAdapter.fromJson(reader)
        1 -> sessionId = nullableStringAdapter.fromJson(reader)
        2 -> solutionSet = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseMetadata(
        searchType = searchType,
        sessionId = sessionId,
        solutionSet = solutionSet
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ResponseMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchType")
    nullableSearchTypeAdapter.toJson(writer, value_.searchType)
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("solutionSet")
    nullableStringAdapter.toJson(writer, value_.solutionSet)
    writer.endObject()
  }
}
