/*
 * Converts TaxAndFeeInfo to and from a JSON object with two required keys, total and taxes. A
 * TaxItem adapter handles the total, and a separate list adapter handles taxes. fromJson skips
 * unknown keys and throws if either key is null or absent. toJson writes total before taxes.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [TaxAndFeeInfo].
 */
public class TaxAndFeeInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxAndFeeInfo>() {
  /**
   * Index 0 is total and index 1 is taxes, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "taxes")

  private val taxItemAdapter: JsonAdapter<TaxItem> = moshi.adapter(TaxItem::class.java, emptySet(),
      "total")

  private val listOfTaxItemAdapter: JsonAdapter<List<TaxItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TaxItem::class.java), emptySet(),
      "taxes")

  public override fun fromJson(reader: JsonReader): TaxAndFeeInfo {
    var total: TaxItem? = null
    var taxes: List<TaxItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = taxItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        // A later duplicate key replaces the earlier list, and an empty array passes.
        1 -> taxes = listOfTaxItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxes",
            "taxes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, including any nested object or array, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TaxAndFeeInfo(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        taxes = taxes ?: throw Util.missingProperty("taxes", "taxes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TaxAndFeeInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    taxItemAdapter.toJson(writer, value_.total)
    writer.name("taxes")
    listOfTaxItemAdapter.toJson(writer, value_.taxes)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(TaxAndFeeInfo)"
}
