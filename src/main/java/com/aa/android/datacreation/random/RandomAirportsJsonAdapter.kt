/*
 * Reads and writes RandomAirports as a JSON object with no properties, because the class has no
 * fields to store.
 */
package com.aa.android.datacreation.random

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RandomAirportsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RandomAirports>() {
  /**
   * With an empty options table, selectName returns -1 for every key, so the loop skips each name
   * and its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RandomAirports").append(')')
  }

  public override fun fromJson(reader: JsonReader): RandomAirports {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The input's content is discarded, so any well-formed object, such as {"x":1}, yields a fresh
    // instance.
    return RandomAirports()
  }

  public override fun toJson(writer: JsonWriter, value_: RandomAirports?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // For any non-null value, the output is always {}.
    writer.beginObject()
    writer.endObject()
  }
}
