/*
 * Converts JSON objects to SliceInfo.Segment.Aircraft values and back with Moshi, and treats all
 * five string properties as required. fromJson matches each key against a fixed name table and
 * reads its value with one shared String adapter. It builds the object only after the closing
 * brace. toJson writes the same five names in a fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SliceInfo_Segment_AircraftJsonAdapter(moshi: Moshi) :
    JsonAdapter<SliceInfo.Segment.Aircraft>() {
  /**
   * The position of each name here is the index selectName returns, so this list must stay in step
   * with the when branches in fromJson; for example, "code" is index 3. Keys not listed give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("carrierCode",
      "carrier", "flightNumber", "code", "name")

  /**
   * One String adapter serves all five properties; the "carrierCode" argument does not tie it to
   * that field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "carrierCode")

  /**
   * Reads one JSON object, and if a key appears twice the later value replaces the earlier one. A
   * JSON null for any listed key throws at once through unexpectedNull, while a key that never
   * appears throws through missingProperty after the object ends.
   */
  public override fun fromJson(reader: JsonReader): SliceInfo.Segment.Aircraft {
    reader.beginObject()
    var carrierCode: String? = null
    var carrier: String? = null
    var flightNumber: String? = null
    var code: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          carrierCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("carrierCode", "carrierCode", reader)
        }
        1 -> {
          carrier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carrier",
              "carrier", reader)
        }
        2 -> {
          flightNumber = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("flightNumber", "flightNumber", reader)
        }
        3 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        }
        4 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five locals must be non-null here, so an object lacking "flightNumber" fails even when
    // the other four are present.
    return SliceInfo.Segment.Aircraft(
        carrierCode = carrierCode ?: throw Util.missingProperty("carrierCode", "carrierCode",
            reader),
        carrier = carrier ?: throw Util.missingProperty("carrier", "carrier", reader),
        flightNumber = flightNumber ?: throw Util.missingProperty("flightNumber", "flightNumber",
            reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * Writes all five properties every time in the order carrierCode, carrier, flightNumber, code,
   * name, which need not match the key order of the JSON that was read.
   */
  public override fun toJson(writer: JsonWriter, value_: SliceInfo.Segment.Aircraft?) {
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

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SliceInfo.Segment.Aircraft").append(')') }
}
