/*
 * Converts an RtthAnalytics to and from a JSON object whose keys differ from the Kotlin property
 * names. The mapping is amr.event_label2 to labelTwo, amr.event_label3 to labelThree, and
 * amr.route_type to routeType. All three values are required, non-null strings. A null value fails
 * as soon as it is read, while a missing key fails once the object has been fully read. toJson
 * writes the dotted keys back, so the names on the wire survive a round trip.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
public class RtthAnalyticsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RtthAnalytics>() {
  /**
   * selectName compares each key literally, dot included. The dots therefore match flat key names
   * and do not stand for nested objects.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amr.event_label2",
      "amr.event_label3", "amr.route_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "labelTwo")

  public override fun toString(): String = "GeneratedJsonAdapter(RtthAnalytics)"

  public override fun fromJson(reader: JsonReader): RtthAnalytics {
    var labelTwo: String? = null
    var labelThree: String? = null
    var routeType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An error message carries both names, the property labelTwo and the JSON key
        // amr.event_label2, so either one can be traced.
        0 -> labelTwo = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("labelTwo", "amr.event_label2", reader)
        1 -> labelThree = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("labelThree", "amr.event_label3", reader)
        2 -> routeType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("routeType", "amr.route_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are discarded without causing an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in the order labelTwo, labelThree, routeType, so only the first one
    // absent is reported.
    return RtthAnalytics(
        labelTwo = labelTwo ?: throw Util.missingProperty("labelTwo", "amr.event_label2", reader),
        labelThree = labelThree ?: throw Util.missingProperty("labelThree", "amr.event_label3",
            reader),
        routeType = routeType ?: throw Util.missingProperty("routeType", "amr.route_type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RtthAnalytics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON keys must be written exactly as they appear in options, or the output could not be
    // read back by fromJson.
    writer.name("amr.event_label2")
    stringAdapter.toJson(writer, value_.labelTwo)
    writer.name("amr.event_label3")
    stringAdapter.toJson(writer, value_.labelThree)
    writer.name("amr.route_type")
    stringAdapter.toJson(writer, value_.routeType)
    writer.endObject()
  }
}
