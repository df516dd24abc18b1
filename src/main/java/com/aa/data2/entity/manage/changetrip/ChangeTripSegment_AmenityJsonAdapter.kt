/*
 * Converts ChangeTripSegment.Amenity to and from a JSON object with two required string keys, name
 * and displayText. fromJson reads the keys in any order into local variables and builds the
 * Amenity after the object closes, while toJson writes both keys in that order through one shared
 * string adapter.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangeTripSegment_AmenityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripSegment.Amenity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "displayText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): ChangeTripSegment.Amenity {
    var name: String? = null
    var displayText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"name":"a","displayText":"b","icon":"x"}, icon gets -1 and is skipped, giving
      // Amenity(name = "a", displayText = "b").
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> displayText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayText",
            "displayText", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeTripSegment.Amenity(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        displayText = displayText ?: throw Util.missingProperty("displayText", "displayText",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChangeTripSegment.Amenity?): Unit {
    // A null Amenity is rejected here rather than written, so callers that need null output must
    // wrap this adapter with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("displayText")
    stringAdapter.toJson(writer, value_.displayText)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ChangeTripSegment.Amenity").append(')') }
}
