/*
 * Converts JSON objects to SliceInfo.Segment.Amenity values and back with Moshi, and requires both
 * name and displayText as strings. fromJson looks each key up in the options table, reads values
 * with one shared String adapter and skips other keys. toJson writes the two names in that same
 * order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SliceInfo_Segment_AmenityJsonAdapter(moshi: Moshi) :
    JsonAdapter<SliceInfo.Segment.Amenity>() {
  /**
   * Index 0 is "name" and index 1 is "displayText", matching the when branches below; reordering
   * this list would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "displayText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): SliceInfo.Segment.Amenity {
    reader.beginObject()
    var name: String? = null
    var displayText: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here rather than leaving the field unset, so {"name": null} fails
          // before the missing-key check is reached.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          displayText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayText",
              "displayText", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"x"} alone reaches this point with displayText still null and throws
    // missingProperty for displayText.
    return SliceInfo.Segment.Amenity(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        displayText = displayText ?: throw Util.missingProperty("displayText", "displayText",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SliceInfo.Segment.Amenity?) {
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

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SliceInfo.Segment.Amenity").append(')') }
}
