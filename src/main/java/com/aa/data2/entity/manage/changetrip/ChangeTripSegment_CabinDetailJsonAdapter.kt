/*
 * Converts ChangeTripSegment.CabinDetail to and from a JSON object in which name, bookingCode and
 * cabinClass are strings and meals is an array of strings. fromJson gathers the four values in any
 * key order, skips unknown keys, and constructs the CabinDetail only once the object is closed.
 * toJson emits the keys in a fixed order. A string adapter and a List<String> adapter, both taken
 * from the Moshi instance at construction, handle the values.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ChangeTripSegment_CabinDetailJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripSegment.CabinDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "bookingCode", "meals",
      "cabinClass")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Built once from a parameterized List<String> type so the element type is known at runtime.
   * meals must be present and non-null, but an empty array is accepted as an empty list.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "meals")

  public override fun fromJson(reader: JsonReader): ChangeTripSegment.CabinDetail {
    var name: String? = null
    var bookingCode: String? = null
    var meals: List<String>? = null
    var cabinClass: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> bookingCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingCode",
            "bookingCode", reader)
        // An explicit "meals": null throws here, whereas "meals": [] yields an empty list that
        // passes the missing-property check below.
        2 -> meals = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meals",
            "meals", reader)
        3 -> cabinClass = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cabinClass",
            "cabinClass", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four keys are required. For example,
    // {"name":"Main","bookingCode":"Y","cabinClass":"COACH"} is read in full and then fails on
    // meals.
    return ChangeTripSegment.CabinDetail(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        bookingCode = bookingCode ?: throw Util.missingProperty("bookingCode", "bookingCode",
            reader),
        meals = meals ?: throw Util.missingProperty("meals", "meals", reader),
        cabinClass = cabinClass ?: throw Util.missingProperty("cabinClass", "cabinClass", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChangeTripSegment.CabinDetail?): Unit {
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

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ChangeTripSegment.CabinDetail").append(')') }
}
