/*
 * Converts the summary data model, which carries fares and brandInfos as untyped lists, to and
 * from JSON. Both properties share one list adapter that reads elements with Moshi's generic
 * object handling. As a result, fromJson keeps whatever structure the JSON has without mapping it
 * to model types, and toJson writes it back the same way.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** ktlint-disable max-line-length */
/** ktlint-disable no-blank-line-before-rbrace */
/** ktlint-disable no-consecutive-blank-lines */
/** ktlint-disable no-multi-spaces */
@Suppress("DEPRECATION", "ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "RedundantVisibilityModifier", "LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RegExpRedundantEscape", "UNCHECKED_CAST", "JSON_FORMAT_REDUNDANT", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class SummaryResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<SummaryResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fares", "brandInfos")

  /**
   * Elements become maps, lists, strings, booleans or doubles. For example, a fare {"id": 3} comes
   * back as a map whose id value is 3.0.
   */
  private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "fares")

  public override fun fromJson(reader: JsonReader): SummaryResponse.Data {
    var fares: List<Any>? = null
    var brandInfos: List<Any>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fares = nullableListOfAnyAdapter.fromJson(reader)
        1 -> brandInfos = nullableListOfAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key, such as a misspelled fares, is skipped with its value, leaving that
          // property null.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SummaryResponse.Data(
        fares = fares,
        brandInfos = brandInfos
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SummaryResponse.Data?) {
    // Only non-null models are accepted.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fares")
    nullableListOfAnyAdapter.toJson(writer, value_.fares)
    writer.name("brandInfos")
    nullableListOfAnyAdapter.toJson(writer, value_.brandInfos)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SummaryResponse.Data").append(')') }
}
