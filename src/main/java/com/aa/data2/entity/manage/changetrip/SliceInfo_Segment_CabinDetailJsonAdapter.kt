/*
 * Converts JSON objects to SliceInfo.Segment.CabinDetail values and back with Moshi. name,
 * bookingCode and cabinClass are strings and meals is a list of strings, and all four are
 * required. Two child adapters obtained from the Moshi instance do the value work, one for String
 * and one for List<String>. fromJson collects values by name-table index and checks that each is
 * present after the object closes, and toJson writes the four names in table order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SliceInfo_Segment_CabinDetailJsonAdapter(moshi: Moshi) :
    JsonAdapter<SliceInfo.Segment.CabinDetail>() {
  /**
   * selectName returns each name's position here; for example, "meals" is 2, which branch 2 reads
   * with the list adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "bookingCode", "meals", "cabinClass")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * The parameterized type List<String> lets Moshi supply an adapter that reads a JSON array
   * element by element.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "meals")

  public override fun fromJson(reader: JsonReader): SliceInfo.Segment.CabinDetail {
    reader.beginObject()
    var name: String? = null
    var bookingCode: String? = null
    var meals: List<String>? = null
    var cabinClass: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          bookingCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingCode",
              "bookingCode", reader)
        }
        2 -> {
          // An empty array [] is accepted and yields an empty list; only a JSON null or an absent
          // key fails.
          meals = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meals",
              "meals", reader)
        }
        3 -> {
          cabinClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cabinClass",
              "cabinClass", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"a","bookingCode":"b","meals":[],"cabinClass":"c"} succeeds, while the
    // same object without "meals" throws missingProperty here.
    return SliceInfo.Segment.CabinDetail(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        bookingCode = bookingCode ?: throw Util.missingProperty("bookingCode", "bookingCode",
            reader),
        meals = meals ?: throw Util.missingProperty("meals", "meals", reader),
        cabinClass = cabinClass ?: throw Util.missingProperty("cabinClass", "cabinClass", reader)
    )
  }

  /**
   * The list is handed to listOfStringAdapter, so its elements are written as a JSON array between
   * the other string properties.
   */
  public override fun toJson(writer: JsonWriter, value_: SliceInfo.Segment.CabinDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("bookingCode")
    stringAdapter.toJson(writer, value_.bookingCode)
    writer.name("meals")
    listOfStringAdapter.toJson(writer, value_.meals)
    writer.name("cabinClass")
    stringAdapter.toJson(writer, value_.cabinClass)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SliceInfo.Segment.CabinDetail").append(')') }
}
