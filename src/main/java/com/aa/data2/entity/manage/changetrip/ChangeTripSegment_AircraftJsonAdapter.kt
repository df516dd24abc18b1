/*
 * Converts ChangeTripSegment.Aircraft to and from a JSON object with five required string keys.
 * fromJson accepts the keys in any order, storing each value in a local variable, and builds the
 * Aircraft only after the whole object has been read. toJson writes the same five keys in a fixed
 * order. Both directions share one string adapter taken from the Moshi instance, and the options
 * table sets the index each key maps to in fromJson.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangeTripSegment_AircraftJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripSegment.Aircraft>() {
  /**
   * The order here sets the indices matched in fromJson: carrierCode is 0 and name is 4, so adding
   * or reordering a key means updating the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("carrierCode", "carrier",
      "flightNumber", "code", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "carrierCode")

  public override fun fromJson(reader: JsonReader): ChangeTripSegment.Aircraft {
    var carrierCode: String? = null
    var carrier: String? = null
    var flightNumber: String? = null
    var code: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null throws at once, while
      // an absent key is reported only after endObject.
      when (reader.selectName(options)) {
        0 -> carrierCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carrierCode",
            "carrierCode", reader)
        1 -> carrier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carrier",
            "carrier", reader)
        2 -> flightNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flightNumber",
            "flightNumber", reader)
        3 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key still null here was never seen. For example, an object without "code" is read in
    // full and then fails with a missing-property error for code.
    return ChangeTripSegment.Aircraft(
        carrierCode = carrierCode ?: throw Util.missingProperty("carrierCode", "carrierCode",
            reader),
        carrier = carrier ?: throw Util.missingProperty("carrier", "carrier", reader),
        flightNumber = flightNumber ?: throw Util.missingProperty("flightNumber", "flightNumber",
            reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChangeTripSegment.Aircraft?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("carrierCode")
    stringAdapter.toJson(writer, value_.carrierCode)
    writer.name("carrier")
    stringAdapter.toJson(writer, value_.carrier)
    writer.name("flightNumber")
    stringAdapter.toJson(writer, value_.flightNumber)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ChangeTripSegment.Aircraft").append(')') }
}
